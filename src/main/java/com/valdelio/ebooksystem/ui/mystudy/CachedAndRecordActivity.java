/*
 * Shows one of three course lists, chosen by a numeric type extra: the FOCUS list fetched from the
 * server, the play history, or the offline downloads. The user can select and delete entries in
 * it. initData loads the data for the current type and passes it to initView, which stores it in
 * the shared myCourseData field and builds a new adapter. The inner adapter reads that same field
 * on every call, so replacing the field and calling notifyDataSetChanged is enough to redraw. Edit
 * mode is toggled by the edit label or an EditCourseListEvent; it shows per-row toggles and the
 * select-all and delete panel, whose labels updateEditPanel keeps in step with the checked count.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.EditCourseListEvent;
import com.valdelio.ebooksystem.event.RefreshOfflineEntityEvent;
import com.valdelio.ebooksystem.model.detail.CollectResult;
import com.valdelio.ebooksystem.model.myCourse.MyCourseData;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.loading.LoadingActivity;
import com.valdelio.ebooksystem.ui.loading.LoadingControl;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseOfflineManageActivity;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseType;
import com.valdelio.ebooksystem.ui.radio.FMDetailActivity;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.wefika.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class CachedAndRecordActivity extends LoadingActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.myCourseList)
    ListView courseListView;

    @Bind(R.id.selectAllOrCancel)
    TextView selectAllOrCancel;

    @Bind(R.id.delete)
    TextView delete;

    @Bind(R.id.editLayout)
    LinearLayout editLayout;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.noDataText)
    TextView noDataText;

    @Bind(R.id.errorLayout)
    LinearLayout errorLayout;

    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @Bind(R.id.pleaseLogin)
    TextView pleaseLogin;

    /**
     * Which list this screen shows. When it is null, initData loads nothing.
     */
    private MyCourseType type;
    /**
     * The list currently shown. The adapter reads rows from here directly, and the check flags
     * live on its entries, so replacing this object also replaces the selection.
     */
    private MyCourseData myCourseData;
    private MyCourseListAdapter listAdapter;
    /**
     * True while rows show their check toggles. getView, onItemClick and the refresh event handler
     * all read it.
     */
    private boolean editing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cache);
        // Binding must follow setContentView, because every bound view is a required lookup in the
        // inflated layout.
        ButterKnife.bind(this);
        super.init(this, true, true, true);
        setBelowLayoutId(R.id.rl_all);
        // The type arrives as a string extra and is parsed to an int before being mapped to a list
        // type.
        int typeInt = Integer.parseInt(getIntent().getStringExtra("type"));
        type = MyCourseType.fromInt(typeInt);

        // The title depends on the numeric type: 1 sets the cache title and 2 sets the history
        // title. Any other value keeps the layout's own title.
        if (typeInt == 1) {
            title.setText("我的缓存");
        } else if (typeInt == 2) {
            title.setText("历史记录");
        }
        initData();
        //沉浸状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Loads the list for the current type. The FOCUS list is requested from the server and handed
     * to initView in the success callback. The history and offline lists are built locally and
     * passed to initView at once. This method is called again after deletes, after taps on the
     * empty or error views, and from onErrorViewClick, so it may run while a list is already
     * shown.
     */
    private void initData() {
        if (null == type) {
            return;
        }

        switch (type) {
            case FOCUS:
                // Only a first load, with no list yet, shows the loading state. A reload keeps the
                // current list on screen until the new data arrives.
                if (myCourseData == null) {
                    setLoadingState(LoadingControl.LoadingState.START);
                }
                ZaxueService.getMyCourseFocusData("index.php?c=collect_ctrl&m=get_focus_resource")
                        .compose(RxUtil.<MyCourseData>mainAsync())
                        .subscribe(new Action1<MyCourseData>() {
                            @Override
                            public void call(MyCourseData data) {
                                pleaseLogin.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.GONE);
                                setLoadingState(LoadingControl.LoadingState.SUCCESS);
                                initView(data);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure, any earlier list stays in myCourseData; only the
                                // loading state switches to error.
                                ErrorManager.handle(throwable);
                                pleaseLogin.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.GONE);
                                setLoadingState(LoadingControl.LoadingState.ERROR);
                            }
                        });
                break;
            case HISTORY:
                setLoadingState(LoadingControl.LoadingState.START);
                initView(MyCourseData.getMyCoursePlayHistoryData());
                break;
            case OFFLINE:
                setLoadingState(LoadingControl.LoadingState.START);
                initView(MyCourseData.getMyCourseOfflineResourceData());
                break;
            default:
                break;
        }
    }

    /**
     * Stores the loaded data, then chooses among the login prompt, the empty message and the list.
     */
    private void initView(MyCourseData myCourseData) {
        this.myCourseData = myCourseData;
        // Returning here builds no adapter, so any earlier list stays attached, and the loading
        // state is left unchanged.
        if (this.myCourseData != null && this.myCourseData.getStatus() != null && "-1".equals(this.myCourseData.getStatus())) {
            // 未登录，显示登录提示
            pleaseLogin.setVisibility(View.VISIBLE);
            return;
        }
        // Separately from the status check, the sign-in check can show the login prompt from its
        // unSign callback. The list below is still built either way.
        UserInfo.getCurrentIsSign(new UserInfo.IsSignCallBac() {
            @Override
            public void sign() {

            }

            @Override
            public void unSign() {
                pleaseLogin.setVisibility(View.VISIBLE);
            }

            @Override
            public void error() {

            }
        });
        if (myCourseData != null) {
            // A new adapter is created for every load. Its constructor also removes some rows from
            // myCourseData before getCount is first read.
            listAdapter = new MyCourseListAdapter(this);
            courseListView.setAdapter(listAdapter);
            courseListView.setOnItemClickListener(this);
            // If the list is empty after that filtering, a type-specific empty message appears.
            // The message can be tapped to reload.
            if (listAdapter.getCount() == 0) {
                switch (type) {
                    case FOCUS:
                        noDataText.setText("没有已学的课程");
                        break;
                    case HISTORY:
                        noDataText.setText("没有历史播放记录");
                        break;
                    case OFFLINE:
                        noDataText.setText("没有缓存记录");
                        break;
                    default:
                        break;
                }

                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
                setLoadingState(LoadingControl.LoadingState.SUCCESS);
            }

        }
        // Reached for any data, including null, so the loading state always ends here when the
        // method gets this far.
        setLoadingState(LoadingControl.LoadingState.SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into myCourseData, which matches the adapter's rows because
        // both read the same list.
        MyCourseData.ResArrEntity item = myCourseData.getRes_arr().get(position);
        // In edit mode, a tap only flips the row's check flag and refreshes the panel counts;
        // nothing is opened.
        if (isEditing()) {
            item.setChecked(!item.isChecked());
            notifyDataSetChanged();
        } else {
            switch (type) {
                case FOCUS:
                case HISTORY:
                    // Rows with form_type "1" open the detail screen with their url and set the
                    // global offline flag to false. Every other form goes through the router, with
                    // the course page as its default type.
                    if (item.getForm_type().equals("1")) {
                        Intent intent1 = new Intent(this, FMDetailActivity.class);
                        intent1.putExtra("data_url", item.getUrl());
                        Def.isOffline = false;
                        startActivity(intent1);
                    } else {
                        Router router = new Router(item.getUrl(), item.getUrl_op(), null, null);
                        router.setDefaultType(Router.Type.COURSE_PAGE);
                        router.action(this);
                    }
                    break;
                case OFFLINE:
                    // Offline rows open the management screen for that download group, keyed by
                    // the entry's course id.
                    Intent intent = new Intent(this, MyCourseOfflineManageActivity.class);
                    intent.putExtra("resource_group_id", item.getCourseId());
                    startActivity(intent);
                    break;
            }

        }
    }

    /**
     * Checks or clears every row based on the current label. If the label reads the select-all
     * text, all rows become checked; otherwise all are cleared. updateEditPanel sets that label:
     * with 2 of 3 rows checked it still shows select-all, so a tap checks all 3 and the label
     * turns to cancel-all.
     */
    @OnClick(R.id.selectAllOrCancel)
    public void selectAllOrCancel() {
        if (myCourseData != null && myCourseData.getRes_arr() != null) {
            boolean checked = selectAllOrCancel.getText().equals("全选");
            for (MyCourseData.ResArrEntity item : myCourseData.getRes_arr()) {
                item.setChecked(checked);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Deletes every checked row from the store for the current type, reloads the list, then posts
     * an event that ends edit mode.
     */
    @OnClick(R.id.delete)
    public void delete() {
        // The analytics event is recorded before any check, so it is logged even when nothing is
        // selected.
        MobclickAgent.onEvent(this, "course_del");
        if (myCourseData != null && myCourseData.getRes_arr() != null) {
            for (MyCourseData.ResArrEntity item : myCourseData.getRes_arr()) {
                if (item.isChecked()) {
                    switch (type) {
                        case FOCUS:
                            // The server delete runs in parallel with the initData reload just
                            // below, so that reload may still show rows the server has not yet
                            // removed; each completed delete reloads the list again.
                            ZaxueService.toggleCollect("index.php?c=collect_ctrl&m=del_focus_resource&res_id=" + item.getCourseId())
                                    .compose(RxUtil.<CollectResult>mainAsync()).subscribe(new Action1<CollectResult>() {
                                        @Override
                                        public void call(CollectResult result) {
                                            initData();
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                            // The edit label is reset for each deleted row. With no row checked,
                            // the label is left as it was.
                            edit.setText("编辑");
                            break;
                        case HISTORY:
                            // History and offline deletes are keyed by the entry's course id, just
                            // as the server request is for FOCUS.
                            VideoPlayRecord.deleteAllByCourseId(item.getCourseId());
                            edit.setText("编辑");
                            break;
                        case OFFLINE:
                            OfflineResourceManager.deleteGroup(item.getCourseId());
                            edit.setText("编辑");
                            break;
                    }
                }
            }
            // One reload after the loop, for every type, but only when a list exists.
            initData();
        }
        // The event carries a null type, so if this screen receives it, the handler below sets
        // editing to false. A null type never equals this screen's type.
        EventBus.getDefault().post(new EditCourseListEvent(null, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOfflineEntityEvent event) {
        // Rebuilds from offline data and replaces the current list with it; screens of other types
        // ignore the event.
        if (type != MyCourseType.OFFLINE) {
            return;
        }
        // Rebuilt from local offline data each time, so the download status and size shown in each
        // row come from this new object.
        MyCourseData data = MyCourseData.getMyCourseOfflineResourceData();
        // In edit mode, check marks are copied onto the rebuilt entries by course id. For example,
        // if ids a and c were checked and both still exist, their new entries are checked and the
        // delete count stays 2. An entry that was removed simply drops out of the count.
        if (editing) {
            if (myCourseData != null && myCourseData.getRes_arr() != null && data != null && data.getRes_arr() != null) {
                Map<String, MyCourseData.ResArrEntity> checkedResourceMap = new HashMap<>();
                for (MyCourseData.ResArrEntity item : myCourseData.getRes_arr()) {
                    if (null != item && item.isChecked()) {
                        checkedResourceMap.put(item.getCourseId(), item);
                    }
                }

                for (MyCourseData.ResArrEntity item : data.getRes_arr()) {
                    if (null != item && item.getCourseId() != null && checkedResourceMap.containsKey(item.getCourseId())) {
                        item.setChecked(true);
                    }
                }
            }
        }

        // The adapter reads this field, so assigning it and notifying below swaps the rows without
        // building a new adapter.
        this.myCourseData = data;

        notifyDataSetChanged();
    }

    /**
     * Edit mode turns on only for an event of this screen's type that asks for editing. Any other
     * event turns it off, including one for another type or with a null type.
     */
    @Subscribe
    public void onEventMainThread(EditCourseListEvent event) {
        setEditing(event != null && event.getType() != null && event.getType() == type && event.isEditing());
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Redraws the rows so the toggles appear or vanish, and shows the edit panel only while
     * editing. On leaving edit mode, it clears every row's check flag so the next session starts
     * with nothing selected.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
        editLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        if (!editing) {
            if (myCourseData != null && myCourseData.getRes_arr() != null) {
                for (MyCourseData.ResArrEntity item : myCourseData.getRes_arr()) {
                    item.setChecked(false);
                }
            }
        }
    }

    /**
     * Counts the checked rows and sets the panel labels from that count. The select-all label
     * switches to cancel-all only when there is at least one row and every row is checked. The
     * delete label adds the count in brackets: 3 checked gives the delete text followed by (3) and
     * an enabled button, while 0 checked gives the plain text and a disabled button.
     */
    private void updateEditPanel() {
        if (myCourseData == null || myCourseData.getRes_arr() == null) {
            return;
        }
        int count = 0;
        for (MyCourseData.ResArrEntity item : myCourseData.getRes_arr()) {
            if (item.isChecked()) {
                ++count;
            }
        }
        if (count > 0 && count == myCourseData.getRes_arr().size()) {
            selectAllOrCancel.setText("取消全选");
        } else {
            selectAllOrCancel.setText("全选");
        }

        delete.setEnabled(count > 0);
        delete.setText("删除" + (count > 0 ? "(" + count + ")" : ""));
    }

    /**
     * Used for every check or mode change so the list and the panel labels stay in step. Before
     * any adapter exists, only the panel is updated.
     */
    private void notifyDataSetChanged() {
        if (null != listAdapter) {
            listAdapter.notifyDataSetChanged();
        }

        updateEditPanel();
    }

    /**
     * Retries the load when the error view is tapped, after the base class has handled the click.
     */
    @Override
    public void onErrorViewClick() {
        super.onErrorViewClick();
        initData();
    }

    /**
     * Row adapter that reads the activity's myCourseData field on every call instead of keeping
     * its own copy. It therefore always shows whichever list the activity currently holds.
     */
    public class MyCourseListAdapter extends BaseAdapter {
        private final Context context;

        public MyCourseListAdapter(Context context) {
            this.context = context;

            // 列表中隐藏该标题的课程
            if (myCourseData != null && myCourseData.getRes_arr() != null) {
                // Removes matching rows from the shared list in place. i is decremented after each
                // removal so the element that shifts into slot i is checked too. For rows [A, X,
                // B] with X matching, X is removed at i = 1, and B is then checked at i = 1.
                for (int i = 0; i < myCourseData.getRes_arr().size(); i++) {
                    if (myCourseData.getRes_arr().get(i).getTitle().contains("肖秀荣四套卷文字解析")) {
                        myCourseData.getRes_arr().remove(i);
                        i--;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // Counts the shared list, so the adapter must only be created once myCourseData is
            // non-null, as initView ensures.
            return myCourseData.getRes_arr().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entry; onItemClick reads the entry from myCourseData
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and bound once, and recycled rows get their holder back from
            // the tag. So every widget below must be set on each call to overwrite values left
            // from an earlier row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.my_course_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MyCourseData.ResArrEntity data = myCourseData.getRes_arr().get(position);
            if (data != null) {
                if (isEditing()) {
                    viewHolder.myCourseToggleBtn.setVisibility(View.VISIBLE);
                    // The toggle's enabled state carries the row's check mark, so its look follows
                    // isChecked.
                    viewHolder.myCourseToggleBtn.setEnabled(data.isChecked());
                } else {
                    viewHolder.myCourseToggleBtn.setVisibility(View.GONE);
                }

                viewHolder.title.setText(data.getTitle());
                String info1 = "";
                String info2 = "";
                boolean isBought = false;
                boolean isFree = false;
                boolean showPrice = false;
                // Loads the cover with Picasso and falls back to the default course image if
                // loading fails.
                Picasso.with(context).load(data.getImg_src()).error(R.mipmap.bg_course_default).into(viewHolder.cover);
                switch (type) {
                    case FOCUS:
                        boolean showUpdateFlag = CourseOpenRecord.showUpdate(data.getNotifyTime(), data.getCourseId());

                        // is_bought "0" shows the price, "1" adds the bought tag and "2" adds the
                        // free tag. Any other value shows neither.
                        switch (data.getIs_bought()) {
                            case "0":
                                showPrice = true;
                                break;
                            case "1":
                                isBought = true;
                                break;
                            case "2":
                                isFree = true;
                                break;
                        }

                        // The tag row is cleared before tags are added, because a recycled row may
                        // still hold tags from another course.
                        if (showUpdateFlag || isBought || isFree) {
                            viewHolder.flowLayout.setVisibility(View.VISIBLE);
                            viewHolder.flowLayout.removeAllViews();
                        } else {
                            viewHolder.flowLayout.setVisibility(View.GONE);
                        }

                        if (showUpdateFlag) {

                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.orange_item, viewHolder.flowLayout, false);
                            tv.setText("有更新");
                            viewHolder.flowLayout.addView(tv);
                        }
                        if (isBought) {
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.gray_item, viewHolder.flowLayout, false);
                            tv.setText("已购买");
                            viewHolder.flowLayout.addView(tv);
                        }

                        if (isFree) {
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.gray_item, viewHolder.flowLayout, false);
                            tv.setText("免费");
                            viewHolder.flowLayout.addView(tv);
                        }
                        // Showing the price also removes the tags. So for is_bought "0", the
                        // update tag is dropped even when showUpdateFlag is true, and the tag row
                        // stays visible but empty.
                        if (showPrice) {
                            viewHolder.price.setVisibility(View.VISIBLE);
                            viewHolder.price.setText(data.getPrice());
                            viewHolder.flowLayout.removeAllViews();
                        } else {
                            viewHolder.price.setVisibility(View.GONE);
                        }
                        break;
                    case HISTORY:
                        // A video count of 0 leaves the lecture text empty. Otherwise the count is
                        // shown, e.g. 5 gives 第5讲.
                        if (data.getVideoCount() != 0) {
                            info1 = "第" + data.getVideoCount() + "讲";
                        }
                        info2 = data.getVideoPlayProgressStr();

                        // Rows with form_type "1" hide the progress text with INVISIBLE, which
                        // keeps its space in the layout.
                        if (myCourseData.getRes_arr().get(position).getForm_type().equals("1")) {
                            viewHolder.info2.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.info2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case OFFLINE:
                        info1 = data.getDownloadStatusStr();
                        info2 = StringUtils.byte2KB2MB(data.totalSize);

                        // A running download shows a checked mask, and a pending or paused one
                        // shows an unchecked mask, each with its own label. Any other status hides
                        // the mask with INVISIBLE.
                        if (data.getDownloadStatus() == OfflineEntity.Status.DOWNLOAD_RUNNING) {
                            viewHolder.coverMask.setVisibility(View.VISIBLE);
                            viewHolder.coverMask.setText("下载中");
                            viewHolder.coverMask.setChecked(true);
                        } else if (data.getDownloadStatus() == OfflineEntity.Status.DOWNLOAD_PENDING) {
                            viewHolder.coverMask.setVisibility(View.VISIBLE);
                            viewHolder.coverMask.setText("等待中");
                            viewHolder.coverMask.setChecked(false);
                        } else if (data.getDownloadStatus() == OfflineEntity.Status.DOWNLOAD_PAUSED) {
                            viewHolder.coverMask.setVisibility(View.VISIBLE);
                            viewHolder.coverMask.setText("已暂停");
                            viewHolder.coverMask.setChecked(false);
                        } else {
                            viewHolder.coverMask.setVisibility(View.INVISIBLE);
                        }
                        break;
                }

                // Set for every type, so FOCUS rows, which leave both strings empty, clear any
                // text left on a recycled row.
                viewHolder.info1.setText(info1);
                viewHolder.info2.setText(info2);


            }

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.myCourseToggle)
            ImageView myCourseToggleBtn;
            @Bind(R.id.cover)
            ImageView cover;
            @Bind(R.id.coverMask)
            CheckedTextView coverMask;
            @Bind(R.id.title)
            TextView title;
            @Bind(R.id.info1)
            TextView info1;
            @Bind(R.id.info2)
            TextView info2;
            @Bind(R.id.flowLayout)
            FlowLayout flowLayout;
            @Bind(R.id.price)
            TextView price;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Handles clicks on these five views, telling them apart by id.
     */
    @OnClick({R.id.iv_back, R.id.edit, R.id.noDataText, R.id.errorLayout, R.id.pleaseLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.edit:
                // Flips edit mode and shows the cancel text on the edit label while editing, and
                // the edit text otherwise.
                setEditing(!editing);
                edit.setText(editing ? "取消" : "编辑");
                break;
            // Tapping the empty message or the error layout reloads the current list.
            case R.id.noDataText:
                initData();
                break;
            case R.id.errorLayout:
                initData();
                break;
            // The login prompt is bound for clicks but does nothing here.
            case R.id.pleaseLogin:
                break;
        }
    }
}
