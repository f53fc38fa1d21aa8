/*
 * Wraps DeviceUtil behind one static call, so code that builds requests gets the device id without
 * handling DeviceUtil itself; it keeps no state.
 */
package com.valdelio.ebooksystem.common;

import android.content.Context;

import com.valdelio.ebooksystem.utils.DeviceUtil;

/**
 * Identity of this installation as the server sees it.
 */
public class AppInfo {

    /**
     * The device id sent in the zaxue_did cookie: DeviceUtil's device id (the installation's UUID
     * where the phone id can't be read); null without a context.
     */
    public static String zaxueDeviceId(Context context) {
        return context == null ? null : DeviceUtil.getDeviceID(context);
    }
}
