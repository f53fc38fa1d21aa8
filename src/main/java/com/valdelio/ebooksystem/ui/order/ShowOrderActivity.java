/*
 * Shows a list of orders fetched from a URL passed in the launching intent. onCreate only stores
 * the URL and binds views; each onResume requests the data again through ZaxueService and, on
 * success, sets the title and a new ShowOrderListAdapter over the returned order array, so
 * returning to the screen refreshes the list.
 */
package com.valdelio.ebooksystem.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.commentOrder.ShowOrderData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;

import rx.functions.Action1;

public class ShowOrderActivity extends BaseActivity {
    @Bind(R.id.top_center_tv)
    TextView title;
    @Bind(R.id.include_top_back_img)
    ImageView backImg;
    @Bind(R.id.commentOrderListView)
    ListView commentListView;
    private ShowOrderListAdapter adapter;
    /**
     * Read only in initData; if the intent lacks it, null is passed to the request.
     */
    private String url;
    private ShowOrderData showOrderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_order);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        Intent intent = getIntent();
        //获取url
        url =intent.getStringExtra("url");
        // Binding here is early enough, because no data can arrive before initData first runs in
        // onResume.
        ButterKnife.bind(this);
    }

    private void initData(){
        ZaxueService.getCommentOrder(url).compose(RxUtil.mainAsync()).subscribe(new Action1<ShowOrderData>() {
            @Override
            public void call(final ShowOrderData showOrderData) {
                initView(showOrderData);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                // On failure the previous list, if any, stays shown and the title is left unset.
                throwable.printStackTrace();
            }
        });

    }

    private void initView(ShowOrderData showOrderData) {
        title.setText("我的订单");
        this.showOrderData = showOrderData;
        adapter = new ShowOrderListAdapter(ShowOrderActivity.this,showOrderData.getOrder_arr());
        commentListView.setAdapter(adapter);
    }


    @OnClick(R.id.include_top_back_img)
    public void setBackImg(){
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so each return to this screen starts a
        // new request.
        initData();
    }
}
