/*
 * Launcher activity that swaps fragments into android.R.id.content. On first creation it adds
 * SplashFragment, and a sticky SplashEvent of type SPLASH_END replaces it with MainFragment under
 * TAG_MAIN. onNewIntent stores the new intent and asks the MainFragment to react to it. An
 * UpdateInfo event shows a dialog that opens the version URL through Router.
 */
package com.valdelio.ebooksystem.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.SplashEvent;
import com.valdelio.ebooksystem.model.update.UpdateInfo;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.splash.SplashFragment;
import com.valdelio.ebooksystem.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: shows SplashFragment, then MainFragment once the splash posts SPLASH_END. Kept as
 * one instance (singleTask); a new start hands its intent to MainFragment. Offers the update that
 * UpdateAgent posts.
 */
public class MainActivity extends BaseActivity {

    /**
     * Lets later calls find the MainFragment after it replaced the splash.
     */
    private static final String TAG_MAIN = "main_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this, true, true);
        // After a recreation, the fragment manager restores whatever fragment was showing, so the
        // splash is not added again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SplashFragment()).commit();
        }
    }

    @Override
    public String getUMTag() {
        return "main_activity";
    }

    /**
     * Sticky, so a SPLASH_END posted before this subscriber registers is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SplashEvent event) {
        if (event.getType() != SplashEvent.SplashEventType.SPLASH_END) {
            return;
        }
        // Removed so the same sticky event is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        // Skips the swap if a MainFragment already exists, for example one restored after
        // recreation.
        if (getSupportFragmentManager().findFragmentByTag(TAG_MAIN) == null) {
            UIUtil.setStatusBarVisibility(this, true);
            // The event can arrive after the state has been saved, when a plain commit would throw
            // IllegalStateException.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainFragment(), TAG_MAIN).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls see the data of the new start.
        setIntent(intent);
        Fragment main = getSupportFragmentManager().findFragmentByTag(TAG_MAIN);
        // Only forwarded once the MainFragment's view exists; during the splash the call is
        // skipped.
        if (main instanceof MainFragment && main.getView() != null) {
            ((MainFragment) main).showMyCourseIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpdateInfo updateInfo) {
        // No dialog is built for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + updateInfo.getVersion_name())
                .setMessage(updateInfo.getVersion_desc())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the version URL through Router with SYSTEM_BROWSER as the default
                        // type.
                        new Router(updateInfo.getVersion_url(), null)
                                .setDefaultType(Router.Type.SYSTEM_BROWSER).action(MainActivity.this);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
