/*
 * Static bridge to XGPushManager, so that screens without the shared base class can report leaving
 * the foreground.
 */
package com.valdelio.ebooksystem.xinge.utils;

import android.app.Activity;

import com.tencent.android.tpush.XGPushManager;

/**
 * XG push calls that screens outside BaseActivity make.
 */
public class XGUtil {

    /**
     * Tells XG push the activity went to the background, as BaseActivity does on pause.
     */
    public static void onAcitivtyStop(Activity activity) {
        XGPushManager.onActivityStoped(activity);
    }
}
