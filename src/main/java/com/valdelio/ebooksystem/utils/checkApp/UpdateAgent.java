/*
 * Fetches the latest app version info and compares its version_code with getCurrentVersion. If
 * hasUpdate accepts it under the caller's forceHint, the UpdateInfo is posted on the default
 * EventBus for a subscriber to act on. An optional TextView shows "checking" and then the result.
 * Versions the user chose to skip are stored in the "Update" preferences, and they count only when
 * forceHint is true.
 */
package com.valdelio.ebooksystem.utils.checkApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.model.update.UpdateInfo;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Check if an update is available
 */
public class UpdateAgent {

  private static final String IGNORE_VERSION = "ignore_version";
  public static final int UPDATE_NOTIFY_ID = 989;

  public static void checkUpdate(TextView stateView, final boolean forceHint) {

    if (null != stateView) {
      stateView.setText("检查中");
    }

    // A weak reference lets the view be collected if its screen goes away while the request runs,
    // so get() may return null in the callbacks.
    final WeakReference<TextView> checkUpdateStateRef = new WeakReference<TextView>(stateView);

    ZaxueService.getUpdateInfo("zaxue_android", "default")
            .compose(RxUtil.<UpdateInfo>mainAsync())
            .subscribe(new Action1<UpdateInfo>() {
              @Override
              public void call(UpdateInfo updateInfo) {
                // With forceHint true, any newer version is posted; with false, versions at or
                // below the stored ignore value are not.
                if (hasUpdate(updateInfo, forceHint)) {
                  EventBus.getDefault().post(updateInfo);
                }
                //for component check detail
                TextView componentText = checkUpdateStateRef.get();
                // Passing true asks whether any newer version exists, ignoring the skip setting.
                if (hasUpdate(updateInfo, true)) {
                  // A newer version exists but was skipped and not forced. Nothing was posted, so
                  // the chain moves on here.
                  if (!hasUpdate(updateInfo, forceHint)) {
                    CheckAppManager.next();
                  }
                  if (componentText != null) {
                    componentText.setText("有新版本");
                  }
                } else {
                  // The chain continues when no update event is posted; a posted update stops
                  // it.
                  CheckAppManager.next();
                  if (componentText != null) {
                    componentText.setText("已经是最新版本");
                    App.showToast("已经是最新版本");
                  } else {
                    // With no view, the toast appears only for a forced check, so the startup
                    // check (forceHint false) stays quiet.
                    if (forceHint) {
                      App.showToast("已经是最新版本");
                    }
                  }
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // The error path never calls next(), so the startup chain stops on a failed update
                // check.
                ErrorManager.handle(throwable);
                //for component check detail
                TextView componentText = checkUpdateStateRef.get();
                if (componentText != null) {
                  componentText.setText("检查更新失败");
                }
              }
            });
  }

  public static boolean hasUpdate(UpdateInfo updateInfo, boolean forceHint) {
    int currVersionCode = getCurrentVersion();
    if (forceHint) {
      return updateInfo.getVersion_code() > currVersionCode;
    } else {
      return (updateInfo.getVersion_code() > currVersionCode)
              && !isVersionIgnore(updateInfo.getVersion_code());
    }
  }

  /**
   * The default of -1 means nothing is ignored for any non-negative code. Storing 1010 ignores
   * 1010 and every lower code, but not 1011.
   */
  public static boolean isVersionIgnore(int versionCode) {
    SharedPreferences pref = App.getInstance().getSharedPreferences("Update", Context.MODE_PRIVATE);
    int ignore = pref.getInt(IGNORE_VERSION, -1);
    return ignore >= versionCode;
  }

  public static void setIgnoreVersion(int versionCode) {
    SharedPreferences.Editor pref = App.getInstance().getSharedPreferences("Update", Context.MODE_PRIVATE).edit();
    // apply() writes to disk in the background, but later reads through SharedPreferences see the
    // new value at once.
    pref.putInt(IGNORE_VERSION, versionCode).apply();
  }

  /**
   * The compared version is the constant 1009, so a server code of 1010 counts as newer and 1009
   * does not.
   */
  public static int getCurrentVersion() {
    return 1009;
  }
}
