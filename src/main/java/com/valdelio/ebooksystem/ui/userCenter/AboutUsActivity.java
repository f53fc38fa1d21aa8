package com.valdelio.ebooksystem.ui.userCenter;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.privacy.PrivacyManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;

import rx.functions.Action1;

public class AboutUsActivity extends BaseActivity {
    private final String TAG = AboutUsActivity.class.getSimpleName();

    @Bind(R.id.top_center_tv)
    TextView title;
    @Bind(R.id.versionName)
    TextView versionName;
    @Bind(R.id.website)
    TextView website;
    @Bind(R.id.weibo)
    TextView weibo;
    @Bind(R.id.wechat)
    TextView wechat;
    @Bind(R.id.qq)
    TextView qq;
    @Bind(R.id.copyright_cn)
    TextView copyrightCn;
    @Bind(R.id.copyright_en)
    TextView copyrightEn;
    /**
     * Stays null when the extra is absent, and is passed as is to ZaxueService.aboutUs.
     */
    private String aboutUsUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // The extras are read inside try so that a failure here is only logged, and the screen
        // still loads with a null URL.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("about_us_url")) {
                    aboutUsUrl = bundle.getString("about_us_url");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate() error", e);
        }
        title.setText(R.string.about_us);
        //显示当前版本
        versionName.setText("1.0.0.9");

        initData();
    }

    private void initData() {
        ZaxueService.aboutUs(aboutUsUrl)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<AboutUsData>() {
                               @Override
                               public void call(AboutUsData aboutUsData) {
                                   AboutUsData.ContentEntity content = aboutUsData.getContent();
                                   // Mapping: official_weichat fills the wechat view and
                                   // official_cooperate fills the qq view.
                                   website.setText(content.getOfficial_website());
                                   weibo.setText(content.getOfficial_weibo());
                                   wechat.setText(content.getOfficial_weichat());
                                   qq.setText(content.getOfficial_cooperate());
                                   copyrightCn.setText(content.getCopyright_cn());
                                   copyrightEn.setText(content.getCopyright_en());
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }


    @OnClick(R.id.include_top_back_true)
    public void setBack() {
        finish();
    }

    @OnClick(R.id.privacy_policy)
    public void showPrivacy() {
        // A failure opening the privacy page is logged instead of ending the activity.
        try {
            PrivacyManager.showPrivacy(this);
        } catch (Exception e) {
            Log.e(TAG, "[showPrivacy] error", e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls the binder's unbind, which nulls the eight view fields; the click listeners remain
        // on the views.
        ButterKnife.unbind(this);
    }
}
