/*
 * Screen where the user types an authorization code and submits it. add_coupon lowercases and
 * trims the text, rejects an empty result, and passes the code to ZaxueService.claimCard. It then
 * chooses a toast and a next step from the response status string. On success it opens
 * XXRFSPActivity when the launching intent carried a non-empty "xxr_type"; otherwise it posts a
 * sticky event and opens StudiedActivity. Either way it then finishes this screen. Every outcome
 * is reported through the shared ToastCommon instance with the toast_layout_root view group.
 */
package com.valdelio.ebooksystem.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.ToastCommon;
import com.valdelio.ebooksystem.event.ToMyStusdyEvent;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.mystudy.StudiedActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.XXRFSPActivity;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class AddNewCouponActivity extends BaseActivity {

    @Bind(R.id.include_top_back_img)
    ImageView includeTopBackImg;
    @Bind(R.id.add_new_coupon)
    TextView addNewCoupon;
    @Bind(R.id.add_et)
    EditText addEt;
    @Bind(R.id.add_btn)
    Button addBtn;
    @Bind(R.id.top_center_tv)
    TextView topCenterTv;
    /**
     * Read once in onCreate from the launching intent. It is null when the extra is absent, and
     * that sends a successful claim to StudiedActivity.
     */
    private String xxr_type;
    /**
     * Set in onCreate. add_coupon and both subscriber callbacks depend on it being non-null.
     */
    ToastCommon toastCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_coupon);
        // Binding must come after setContentView, because the generated binder searches this
        // layout for the ids.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        xxr_type = getIntent().getStringExtra("xxr_type");
        topCenterTv.setText("添加授权码");
        // 获取屏幕的宽高
        ScreenUtils.calcScreenSize(this);
        //1.创建Toast的管理类
        toastCommon = ToastCommon.getInstance();
    }

    @OnClick(R.id.add_btn)
    public void add_coupon() {
        // 授权码不区分大小写
        String coupon = addEt.getText().toString().toLowerCase().trim();
        // Input made only of whitespace trims to empty and is rejected here, so no request is
        // sent.
        if ("".equals(coupon)) {
            toastCommon.ToastShow(AddNewCouponActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), "添加失败", "不能为空");
            return;
        }

        // The first callback gets the parsed response. The second gets any error from the stream
        // and reports it as a network problem.
        ZaxueService.claimCard(coupon)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<Add_Coupon_Card_Data>() {
                    @Override
                    public void call(Add_Coupon_Card_Data data) {
                        // Status is compared as a string. A null status, or any value other than
                        // "-1", "-2" or "0", shows no toast and leaves the screen open.
                        if ("-1".equals(data.getStatus())) {
                            // 已授权
                            toastCommon.ToastShow(AddNewCouponActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), "已授权", data.getMsg());
                        } else if ("-2".equals(data.getStatus())) {
                            // 授权失败
                            toastCommon.ToastShow(AddNewCouponActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), "添加失败", data.getMsg());
                        } else if ("0".equals(data.getStatus())) {
                            // 授权成功
                            toastCommon.ToastShow(AddNewCouponActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), "添加成功", data.getMsg());
                            // Null and empty xxr_type both take the else branch.
                            if (xxr_type != null && !xxr_type.equals("")) {
                                Intent intent = new Intent(AddNewCouponActivity.this, XXRFSPActivity.class);
                                // The value is forwarded unchanged under a different extra key,
                                // "tn_xxr".
                                intent.putExtra("tn_xxr", xxr_type);
                                startActivity(intent);
                            } else {
                                // Posted as sticky, so a subscriber that registers after this call
                                // still receives the event.
                                EventBus.getDefault().postSticky(new ToMyStusdyEvent());
                                Intent intent = new Intent(AddNewCouponActivity.this, StudiedActivity.class);
                                startActivity(intent);
                                SharedPreferenceUtil.setAnimation(1);
                            }
                            // Only the success branch finishes the screen. Failures keep the form
                            // open so the user can edit the code and try again.
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // printStackTrace below only writes to the log; the user sees this fixed
                        // message instead of the error details.
                        toastCommon.ToastShow(AddNewCouponActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), "添加失败", "网络出问题了");
                        throwable.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.include_top_back_img)
    public void backTo() {
        // Called through the debounced click on the back image.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind assigned in onCreate.
        ButterKnife.unbind(this);
    }

}
