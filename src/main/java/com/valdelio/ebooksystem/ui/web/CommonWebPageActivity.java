/*
 * Hosts a CommonWebPageFragment in an activity that reads orientation, title bar type, url, title
 * and go-back type from the launching intent's extras. It applies the orientation itself, passes
 * the title bar type, url and go-back type to the fragment, and puts the title in the title text
 * view. Every key press goes to the fragment's myOnKeyDown. onPause reports the page end and pause
 * to MobclickAgent, and finishWithDelay closes the activity after a delay.
 */
package com.valdelio.ebooksystem.ui.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.xinge.utils.XGUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class CommonWebPageActivity extends BaseActivity {
    private static final String TAG = CommonWebPageActivity.class.getSimpleName();
    private static final String TAG_CH = "国开乐学Web页";
    /**
     * Null when the need_titlebar extra is absent, and passed to the fragment as it is.
     */
    private UrlOperation.ShowHeadType titleBar;
    private String url;
    private CommonWebPageFragment commonWebPageFragment = null;
    private ImageView img_back;
    private TextView titleTextView;
    private String title;
    private String gobackType;
    /**
     * Kept visible only when the url ends in "jpg"; it is hidden in every other case.
     */
    private RelativeLayout rl_zz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //init ImmersionBar
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .init();


        // 获取上一个页面中传递的数据
        try {
            // All extras are read inside one try, so a failing cast logs the error and leaves
            // every later field null. Fields that were already read keep their values.
            Intent intent = getIntent();

            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // Only "portrait" or "landscape", in any letter case, changes the orientation; any
                // other value leaves the default in place.
                if ((bundle != null) && bundle.containsKey("orientation")) {
                    String orientation = bundle.getString("orientation");
                    if ((orientation != null) && (orientation.equalsIgnoreCase("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    else if ((orientation != null) && (orientation.equalsIgnoreCase("landscape"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                if ((bundle != null) && (bundle.containsKey("need_titlebar"))) {
                    titleBar = (UrlOperation.ShowHeadType) bundle.get("need_titlebar");
                }

                if ((bundle != null) && (bundle.containsKey("url"))) {
                    url = bundle.getString("url");
                }
                if ((bundle != null) && (bundle.containsKey("title"))) {
                    title = (String) bundle.get("title");
                }
                if ((bundle != null) && (bundle.containsKey("go_back_type"))) {
                    gobackType = (String) bundle.get("go_back_type");
                }
            }
        }
        catch (Exception e) {
            Log.e(TAG, "onCreate() error", e);
        }
        setContentView(R.layout.common_web_page_activity);
        rl_zz = findViewById(R.id.rl_zz);
        String urlSuffix = "";
        if (url != null && url.length() >= 3) {
            urlSuffix = url.substring(url.length() - 3, url.length());
        }
        if (!"jpg".equals(urlSuffix)) {
            rl_zz.setVisibility(View.GONE);
        }

        // A new fragment is built and added when savedInstanceState is null; after a restore this
        // field is set to the fragment the manager restored.
        commonWebPageFragment = CommonWebPageFragment.getInstance(titleBar, url,gobackType);
        if (savedInstanceState == null) {
            // 切换fragment界面
            getSupportFragmentManager().beginTransaction().add(R.id.container, commonWebPageFragment)
                    .commit();
        }
        else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonWebPageFragment) {
            // If the container holds some other kind of fragment, the field keeps the fresh
            // instance, which was never added to the manager.
            commonWebPageFragment = (CommonWebPageFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebPageActivity.this.finish();
            }
        });
        titleTextView = findViewById(R.id.title_text);
        if (titleTextView != null) {
            // A null or empty title leaves the text that the layout already shows.
            if (title != null && !title.isEmpty()) {
                titleTextView.setText(title);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, Back included, goes to the fragment and is reported as handled. The activity
        // therefore never runs its default key handling, such as finishing on Back, and the
        // fragment decides what happens.
        commonWebPageFragment.myOnKeyDown(keyCode);
        return true;
    }

    @Override
    public void onPause() {

        super.onPause();
        try {
            // A failure here is only logged, so the analytics calls below still run.
            XGUtil.onAcitivtyStop(this);
        }
        catch (Exception e) {
            Log.e(TAG, "onPause() error", e);
        }
        //友盟统计:Web页
        MobclickAgent.onPageEnd(TAG_CH);
        // The page end is reported before the session pause, using the fixed page name TAG_CH.
        MobclickAgent.onPause(this);
    }

    /** 延迟退出 */
    @Override
    public void finishWithDelay(int delay) {
        try {
            // The Handler is tied to the looper of the calling thread, and the delay is in
            // milliseconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonWebPageActivity.this.finish();
                }
            }, delay);
        }
        catch (Exception e) {
            // If the delayed post cannot be set up, the activity finishes at once instead.
            finish();
        }
    }
}
