/*
 * Shows the stored push notifications in a list and lets the user tick and delete them. On
 * creation, Gson parses the JSON saved under KEY_XG_PUSH_MESSAGE in the XG_PUSH_MESSAGE
 * preferences into list, and every XGPushInfo is marked read. list is then handed to
 * MessageCenterAdapter, which keeps the same list object and owns a map from row position to
 * Boolean tick. The edit, select-all and delete handlers read and change that shared map and list,
 * then refresh the adapter. The adapter posts MessageIsSelectAllEvent after each row tap, and
 * event() updates the labels from it. Deletions are written back to the same preference key.
 */
package com.valdelio.ebooksystem.ui.messageCenter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.MessageCenterBubbleShow;
import com.valdelio.ebooksystem.event.MessageIsSelectAllEvent;
import com.valdelio.ebooksystem.event.MyBubbleCheck;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.xinge.bean.XGNotification;
import com.valdelio.ebooksystem.xinge.bean.XGPushInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageCenterActivity extends BaseActivity {

    @Bind(R.id.include_top_back_img)
    ImageView includeTopBackImg;
    @Bind(R.id.top_center_tv)
    TextView topCenterTv;
    @Bind(R.id.messageCenterLv)
    ListView messageCenterLv;
    @Bind(R.id.emptyTV)
    TextView emptyTV;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.include_top_back_true)
    ImageView includeTopBackTrue;
    @Bind(R.id.add_new_coupon)
    TextView addNewCoupon;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.gotoSearch_img)
    ImageView gotoSearchImg;
    @Bind(R.id.gotoSearch_tv)
    TextView gotoSearchTv;
    @Bind(R.id.add_coupon_right)
    LinearLayout addCouponRight;
    @Bind(R.id.close_all)
    ImageView closeAll;
    @Bind(R.id.titleBar)
    RelativeLayout titleBar;
    @Bind(R.id.selectAllOrCancel)
    CheckedTextView selectAllOrCancel;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.editLayout)
    LinearLayout editLayout;

    private List<XGNotification> list = new ArrayList<>();
    private String xg_push_message;
    private MessageCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this, true,true);
        setContentView(R.layout.activity_message_center);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, and every later step uses the bound fields.
        ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();

        tv_edit.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("XG_PUSH_MESSAGE", MODE_PRIVATE);
        xg_push_message = sharedPreferences.getString("KEY_XG_PUSH_MESSAGE", "");
        // An empty stored string means nothing was saved, so list stays the empty ArrayList from
        // its initializer.
        if (xg_push_message != null && !xg_push_message.equalsIgnoreCase("")) {
            list = new Gson().fromJson(xg_push_message, new TypeToken<ArrayList<XGNotification>>(){}.getType());
        }

        // initData runs before initView, so the read flags and bubble events are posted before the
        // list is built.
        initData();
        initView();
    }

    private void initView() {
        topCenterTv.setText("消息中心");
        messageCenterLv.setDividerHeight(0);
        if (list == null || list.size() <= 0) {
            emptyTV.setVisibility(View.VISIBLE);
        }
        adapter = new MessageCenterAdapter(list, this);
        messageCenterLv.setAdapter(adapter);
    }

    @OnClick(R.id.include_top_back_img)
    public void back() {
        finish();
    }

    private void initData() {
        // Opened messages count as read, so the next bubble check agrees with the hidden bubble.
        for (XGPushInfo info : XGPushInfo.getXGPushInfo()) {
            info.setRead(true);
            info.save();
        }
        // Sticky posts keep the latest event, so subscribers that register later still receive the
        // hidden-bubble state.
        EventBus.getDefault().postSticky(new MessageCenterBubbleShow(false));
        EventBus.getDefault().postSticky(new MyBubbleCheck());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Toggles edit mode and first recounts the ticked rows for the delete label. With map {0=true,
     * 1=false, 2=true}, selectNum is 2 and the label becomes 删除(2), enabled. With nothing ticked
     * it is plain 删除, disabled.
     */
    @OnClick(R.id.tv_edit)
    public void onViewClicked() {

        Map map = adapter.getMap();
        int selectNum = 0;
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i) != null && (boolean) map.get(i) == true) {
                selectNum++;
            }
        }
        if (selectNum > 0){
            delete.setEnabled(true);
        }else {
            delete.setEnabled(false);
        }
        delete.setText("删除"+(selectNum>0?("(" +selectNum+ ")"):""));

        if (editLayout.getVisibility() == View.VISIBLE){
            editLayout.setVisibility(View.GONE);
            tv_edit.setText("编辑");
            adapter.setEdit(false);
        }else {
            editLayout.setVisibility(View.VISIBLE);
            tv_edit.setText("取消");
            adapter.setEdit(true);
        }

        // The label reads 全选 as soon as one row is unticked, and 取消全选 only if every non-null entry
        // is ticked. With an empty list it is left as it was.
        for (int i = 0; i < list.size(); i++) {
            if (map.get(i) != null){
                boolean isCheck = (boolean)map.get(i);
                if (!isCheck){
                    selectAllOrCancel.setText("全选");
                    break;
                }else {
                    selectAllOrCancel.setText("取消全选");
                }
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Handles the select-all toggle and the delete button, and uses the select-all label text as
     * the current mode.
     */
    @OnClick({R.id.selectAllOrCancel, R.id.delete})
    public void onViewClicked(View view) {
        Map map = adapter.getMap();
        switch (view.getId()) {
            case R.id.selectAllOrCancel:
                // Ticks every index from 0 to list.size()-1, so with 3 rows the delete label
                // becomes 删除(3). map is the adapter's own object, so setMap hands back the same
                // map.
                if (selectAllOrCancel.getText().equals("全选")) {
                    for (int i = 0; i < list.size(); i++) {
                        map.put(i, true);
                        adapter.setMap(map);
                    }
                    delete.setEnabled(true);
                    delete.setText("删除"+(list.size()>0?("(" + list.size() + ")"):""));
                    selectAllOrCancel.setText("取消全选");
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        map.put(i, false);
                        adapter.setMap(map);
                    }
                    delete.setEnabled(false);
                    delete.setText("删除");
                    selectAllOrCancel.setText("全选");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                // When everything is ticked, the list and map are cleared in place, and the
                // adapter, which holds this same list, becomes empty too. onViewClicked() then
                // flips edit mode and recounts, and the stored key is removed rather than
                // overwritten.
                if (selectAllOrCancel.getText().equals("取消全选")) {
                    list.clear();
                    map.clear();
                    onViewClicked();
                    SharedPreferences.Editor editor = getSharedPreferences("XG_PUSH_MESSAGE",MODE_PRIVATE).edit();
                    editor.remove("KEY_XG_PUSH_MESSAGE");
                    editor.commit();
                }else {
                    // Going from the highest index down keeps the lower positions valid while rows
                    // are removed. With ticks at 0 and 2 of 3 rows, index 2 goes first, then index
                    // 0, leaving the former row 1.
                    for (int i = list.size(); i >=0; i--) {
                        if (map.get(i)!=null&&(boolean)map.get(i)==true){
                            map.put(i,false);
                            list.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The remaining rows are saved as JSON under the key read in onCreate, so the
                    // next open shows only them.
                    SharedPreferences sharedPreferences = getSharedPreferences("XG_PUSH_MESSAGE", MODE_PRIVATE);
                    String collectionsJsonStr = new Gson().toJson(list);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("KEY_XG_PUSH_MESSAGE", String.valueOf(collectionsJsonStr));
                    editor.commit();
                }
                delete.setEnabled(false);
                delete.setText("删除");

                break;
        }
    }

    /**
     * Runs when the adapter reports a row tap. The event's map is counted the same way as in
     * onViewClicked() to set the delete button's count and enabled state.
     */
    @Subscribe
    public void event(MessageIsSelectAllEvent event) {
        if (event.isSelectAll()){
            selectAllOrCancel.setText("取消全选");
        }else {
            selectAllOrCancel.setText("全选");
        }
        int selectNum = 0;
        for (int i = 0; i < event.getMap().size(); i++) {
            if (event.getMap().get(i) != null && (boolean) event.getMap().get(i) == true) {
                selectNum++;
            }
        }
        if (selectNum > 0){
            delete.setEnabled(true);
        }else {
            delete.setEnabled(false);
        }
        delete.setText("删除" + (selectNum>0?("(" + selectNum + ")"):""));
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.messageCenterLv)
    public void itemClick(int postion) {
    }
}
