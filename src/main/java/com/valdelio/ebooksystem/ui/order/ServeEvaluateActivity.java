/*
 * Collects a score for one teacher on one order and submits it. onCreate fills a
 * ServerEvaluatePrepareJson with the order id and teacher guid from the intent and a default
 * score, the rating bar listener overwrites the score on each change, and the confirm button
 * builds the JSON and sends it through ZaxueService. The reply status decides the outcome: success
 * shows a toast, closes this screen and posts a sticky event that also closes
 * SearchTeacherActivity; -1 shows the server's message; -2 hands a redirect to Router.
 */
package com.valdelio.ebooksystem.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.FinishServeEvaluateEvent;
import com.valdelio.ebooksystem.model.order.ServerEvaluateData;
import com.valdelio.ebooksystem.model.order.ServerEvaluatePrepareJson;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ServeEvaluateActivity extends BaseActivity {
    @Bind(R.id.ratingBar)
    SimpleRatingBar ratingBar;
    @Bind(R.id.top_center_tv)
    TextView title;
    @Bind(R.id.teacherName)
    TextView teacherName;
    /**
     * Holds the pending submission; its fields are filled in onCreate and on rating changes, and
     * read only when confirm is pressed.
     */
    private ServerEvaluatePrepareJson json = new ServerEvaluatePrepareJson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_evaluate);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        Intent intent = getIntent();
        json.setOrder_id(intent.getStringExtra("orderId"));
        json.setKefu_guid(intent.getStringExtra("teacherId"));
        // Default, so a submission without touching the bar still sends a score.
        json.setKefu_score("5");
        teacherName.setText(intent.getStringExtra("kefu_nick_name"));

        title.setText("服务评价");
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The float becomes text by concatenation, so a rating of 4 is sent as "4.0" and
                // 3.5 as "3.5".
                json.setKefu_score(rating + "");
            }
        });
    }

    private void ServeEvaluate(String jsonArray) {
        ZaxueService.ServeEvaluate(jsonArray).debounce(300, TimeUnit.MILLISECONDS)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<ServerEvaluateData>() {
                    @Override
                    public void call(final ServerEvaluateData serverEvaluateData) {
                        // A status other than these three values does nothing.
                        switch (serverEvaluateData.getStatus()) {
                            case "0":
                                App.showToast("评价成功");
                                finish();
                                // Sticky, so SearchTeacherActivity receives it when it registers
                                // again in onStart, even though it was stopped and unregistered
                                // while this screen was on top.
                                EventBus.getDefault().postSticky(new FinishServeEvaluateEvent());
                                break;
                            case "-1":
                                App.showToast(serverEvaluateData.getMsg());
                                break;
                            case "-2":
                                //转向其他页面
                                new Router(serverEvaluateData.getRedirect_url(),
                                        serverEvaluateData.getRedirect_url_op()).action(ServeEvaluateActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are dropped silently: the screen stays open and the score can be
                    // submitted again.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @OnClick(R.id.include_top_back_img)
    public void setBack() {
        finish();
    }

    @OnClick(R.id.teacherConfirm)
    public void setTeacherConfirm() {
        //评论提交
        ServeEvaluate(json.buildJson());
    }
}
