/*
 * Base activity: a subclass passes itself to one of the init overloads, and from then on the
 * lifecycle callbacks drive analytics session and page timing, optional EventBus registration and
 * optional ButterKnife binding. onCreate sets a dark status-bar font and reports app start to the
 * push agent for every subclass. onStart and onStop attach and detach the shared floating view.
 * init must run before onResume or analytics are skipped, and regEventBus must be set before
 * onStart for that start to register.
 */
package com.valdelio.ebooksystem.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.utils.Trace;
import com.valdelio.ebooksystem.utils.floatview.FloatingView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 子类Activity的基类：
 * 通过init()指定具体的子类实例，统一处理友盟统计、EventBus注册以及ButterKnife绑定
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Instance handed to the analytics calls; stays null until init runs, and while null onResume
     * and onPause skip all analytics.
     */
    BaseActivity subActivity;
    boolean regEventBus;
    private boolean enableUMPageAnalytics;

    /**
     * Chains to the two-argument overload, then sets the flag; binding looks up views at call
     * time, so the content view must already be set.
     */
    public void init(BaseActivity subActivity, boolean enableUMPageAnalytics, boolean regEventBus,
                     boolean bindButterKnife) {
        this.init(subActivity, enableUMPageAnalytics);
        this.regEventBus = regEventBus;
        if (bindButterKnife) {
            ButterKnife.bind(subActivity);
        }
    }

    /**
     * Same as the four-argument overload but never binds views.
     */
    public void init(BaseActivity subActivity, boolean enableUMPageAnalytics, boolean regEventBus) {
        this.init(subActivity, enableUMPageAnalytics);
        this.regEventBus = regEventBus;
    }

    /**
     * Leaves regEventBus as it was, so a flag set earlier by setRegEventBus survives.
     */
    public void init(BaseActivity subActivity, boolean enableUMPageAnalytics) {
        this.init(subActivity);
        this.enableUMPageAnalytics = enableUMPageAnalytics;
    }

    public void init(BaseActivity subActivity) {
        this.subActivity = subActivity;
    }

    /**
     * Logs an error on every call while unset, which means once per onResume and once per onPause
     * for an activity that never called init.
     */
    @Nullable
    public BaseActivity getSubActivity() {
        if (subActivity == null) {
            Trace.e("SubActivity Undefined " + this.getClass().getSimpleName());
        }
        return subActivity;
    }

    /**
     * Default page name is the simple class name, with an error log asking for an override;
     * onPageStart and onPageEnd both use it, so the same value must come back each time for the
     * pair to match.
     */
    public String getUMTag() {
        Trace.e("Tag Undefined in " + this.getClass().getSimpleName());
        return this.getClass().getSimpleName();
    }

    /**
     * Takes effect only at the next onStart, onStop or onDestroy; it does not register or
     * unregister by itself.
     */
    public void setRegEventBus(boolean regEventBus) {
        this.regEventBus = regEventBus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // base page initialized : immersionBar & umeng push
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSubActivity() != null) {
            // Activity's start time
            MobclickAgent.onResume(getSubActivity());
            if (enableUMPageAnalytics) {
                MobclickAgent.onPageStart(getSubActivity().getUMTag());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, even when init was never called.
        XGPushManager.onActivityStoped(this);
        if (getSubActivity() != null) {
            // Activity's end time
            MobclickAgent.onPause(getSubActivity());
            if (enableUMPageAnalytics) {
                MobclickAgent.onPageEnd(getSubActivity().getUMTag());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.regEventBus) {
            // onStop keeps the registration while the activity is not finishing, so a restart
            // reaches here still registered; the check avoids EventBus rejecting a second register
            // of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Attached on each start and detached in onStop, so only started activities hold the
        // floating view.
        FloatingView.get().attach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.regEventBus) {
            // Unregisters only when finishing, so a stopped but living activity keeps receiving
            // events; onDestroy removes any registration still left.
            if (this.isFinishing())
                EventBus.getDefault().unregister(this);
        }
        FloatingView.get().detach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.regEventBus) {
            // onStop may already have unregistered a finishing activity, so the check prevents a
            // second unregister.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * delay is in milliseconds, e.g. 500 finishes about half a second later; if a Handler cannot
     * be created on this thread, the catch finishes at once.
     */
    public void finishWithDelay(int delay) {
        try {
            // 在新建的Handler中创建Runnable 执行finish()
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, delay);
        } catch (Exception ex) {
            finish();
        }
    }
}
