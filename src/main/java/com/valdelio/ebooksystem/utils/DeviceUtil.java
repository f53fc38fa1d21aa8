/*
 * Gathers device and app facts for the rest of the app: a persistent random install identifier, a
 * phone identifier that falls back to it, the current connection class, package version, storage
 * roots, display size and build details. The identifier state lives in two static fields. getUUID
 * loads it from the private "id_conf" preferences or creates it, and getDeviceID uses it whenever
 * the phone-state permission is missing. Other lookups reach system services through the passed
 * Context or App.getInstance(), and several of them catch exceptions and return an empty or
 * default result.
 */
package com.valdelio.ebooksystem.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.storage.StorageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.valdelio.ebooksystem.common.App;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtil {

    /**
     * Cached install identifier. It stays null until getUUID(Context) or init loads or generates
     * it, and the no-argument getUUID only reads this field.
     */
    private static String uuid = null;
    /**
     * Cached phone identifier. Empty or null means getDeviceID will query again; without
     * READ_PHONE_STATE it holds the install uuid instead.
     */
    private static String deviceID = "";

    /**
     * Connection classes returned by getNetworkType. INVALID covers both no connection and types
     * other than wifi and mobile.
     */
    public final static int NETWORK_INVALID = 0;
    public final static int NETWORK_WAP = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public final static int NETWORK_WIFI = 4;

    /**
     * Assigns the field from getUUID's return value, so uuid is set even when generateUUID's
     * commit failed and that method left the field unset.
     */
    public static void init(Context context) {
        uuid = getUUID(context);
        if (uuid == null) {
            generateUUID(context);
        }
        initIDs(context);
    }

    /**
     * Fills only fields that are still null; an empty deviceID is left for getDeviceID to resolve
     * on its first call.
     */
    private static void initIDs(Context context) {
        if (uuid == null) {
            uuid = getUUID(context);
        }
        if (deviceID == null) {
            getDeviceID(context);
        }
    }

    /**
     * Returns the cached value when it is non-empty. Without READ_PHONE_STATE it caches and
     * returns the install uuid, which then stands until deviceID is overwritten. With the
     * permission it caches TelephonyManager.getDeviceId, and a null result there makes the next
     * call query again.
     */
    public static String getDeviceID(Context context) {
        if (!TextUtils.isEmpty(deviceID)) {
            return deviceID;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (deviceID == null || deviceID.equals("")) {
                deviceID = getUUID(context);
            }
            return deviceID;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceID = tm.getDeviceId();
        return deviceID;
    }

    /**
     * Resolves in order: the static cache, the "uuid" key in "id_conf", then a new random value.
     * An empty stored string counts as missing.
     */
    public static String getUUID(Context context) {
        if (uuid != null) {
            return uuid;
        }

        SharedPreferences preferences = context.getSharedPreferences("id_conf", Context.MODE_PRIVATE);
        uuid = preferences.getString("uuid", null);

        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        return generateUUID(context);
    }

    public static String getUUID() {
        return uuid;
    }

    /**
     * The local variable shadows the field, hence the qualified DeviceUtil.uuid. The value is
     * cached only when the synchronous commit succeeds, but it is returned either way.
     */
    private static String generateUUID(Context context) {

        String uuid = UUID.randomUUID().toString();

        SharedPreferences.Editor editor = context.getSharedPreferences("id_conf",
                Context.MODE_PRIVATE).edit();
        editor.putString("uuid", uuid);
        if (editor.commit()) {
            DeviceUtil.uuid = uuid;
        }
        return uuid;
    }


    /**
     * True when the API level is at least 14 and the system downloads provider is in its default
     * or enabled state. Any lookup failure, such as the package not existing, gives false.
     */
    public static boolean canUseSamaUpdate(Context context) {
        boolean enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (enabled) {
            try {
                int state = context.getPackageManager().getApplicationEnabledSetting(
                        "com.android.providers.downloads");
                enabled = (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                        state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            } catch (Exception e) {
                enabled = false;
            }
        }
        return enabled;
    }

    /**
     * Classifies the active connection by type name: absent or not connected gives INVALID, WIFI
     * gives WIFI, and MOBILE splits into WAP, 3G or 2G. Any other type name also falls through to
     * INVALID.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return NETWORK_INVALID;
        } else {
            String typeName = netInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                return NETWORK_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                // A proxy host means WAP; otherwise tell 2g from 3g.
                if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    return NETWORK_WAP;
                } else if (isFastMobileNetwork(context)) {
                    return NETWORK_3G;
                } else {
                    return NETWORK_2G;
                }
            }
            return NETWORK_INVALID;
        }
    }

    /**
     * 是否是wify
     *
     * @return true is wifi
     */
    public static boolean isWifiConnect() {
        // Checks only the type name and not isConnected, so an active wifi network that is still
        // connecting also returns true.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager
                .getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.getTypeName().equalsIgnoreCase("WIFI");
    }

    /**
     * Any type not listed, including unknown, counts as slow, and getNetworkType then reports it
     * as 2G.
     */
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false; // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true; // ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true; // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false; // ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true; // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true; // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true; // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true; // ~ 400-7000 kbps
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true; // ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true; // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true; // ~ 10-20 Mbps
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false; // ~25 kbps
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true; // ~ 10+ Mbps
            default:
                return false;
        }
    }

    /**
     * Overwrites "channel_saved_last_day" in "channel_log_status" with a synchronous commit whose
     * result is ignored.
     */
    public static void setChannelLoged(Context context, String lastLogDay) {
        SharedPreferences sPre = context.getSharedPreferences("channel_log_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPre.edit();
        editor.putString("channel_saved_last_day", lastLogDay);
        editor.commit();
    }

    /**
     * Reads this app's own package info and returns "" if it cannot be found.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Same lookup as getAppVersionName; -1 means the package info could not be read.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = -1;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Decides only from Build.MANUFACTURER, matched case-insensitively.
     */
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.equalsIgnoreCase("Xiaomi");
    }

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * getMethod throws when Build has no public hasSmartBar method, so the catch is the path that
     * returns false.
     */
    public static boolean isFlyme() {
        try {
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Volume roots from the hidden StorageManager.getVolumePaths, reached by reflection, come
     * first. From API 19 each non-null app-specific directory from getExternalFilesDirs is
     * appended. If reflection fails, only the second source is present, and entries are not
     * deduplicated.
     */
    public static List<String> getExternalStoragePaths() {
        List<String> paths = new ArrayList<String>();
        StorageManager sm = (StorageManager) App.getInstance().getSystemService(Context.STORAGE_SERVICE);
        try {
            Method method = StorageManager.class.getMethod("getVolumePaths");
            method.setAccessible(true);
            Object result = method.invoke(sm);
            paths = new ArrayList<String>();
            Collections.addAll(paths, (String[]) result);
        } catch (Exception e) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] dirs = App.getInstance().getExternalFilesDirs(null);
            if (dirs != null) {
                for (File dir : dirs) {
                    if (dir != null)
                        paths.add(dir.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * The last part is the name of whichever field getFields() lists at index SDK_INT. An
     * exception there, such as an index past the end, returns "" rather than a partial string.
     */
    public static String getDeviceModelDetail() {
        String devInfo = "";
        try {
            String sdkVersionName = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();
            //MANUFACTURER#MODEL#VERSION#SDK_INT_FIELD
            devInfo = Build.MANUFACTURER + "#" + Build.MODEL + "#" + Build.VERSION.RELEASE + "#" + sdkVersionName;
        } catch (Exception e) {
        }
        return devInfo;
    }

    //获取设备的实际分辨率
    public static DisplayMetrics getRealResolution() {
        // On failure the metrics keep their defaults, with zero width and height.
        DisplayMetrics dm = new DisplayMetrics();
        try {
            WindowManager windowManager = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(dm);
        } catch (Exception e) {
        }
        return dm;
    }

    /**
     * Requests READ_PHONE_STATE from the app's current activity. A full grant overwrites deviceID
     * with the telephony id, replacing any uuid fallback that getDeviceID cached. A permanent
     * denial opens the app's permission settings, and every outcome shows a toast.
     */
    private static void ApplyPermissions(Context context) {
        XXPermissions.with(App.getInstance().getCurrentActivity())
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            Toast.makeText(App.getInstance(), "获取权限成功", Toast.LENGTH_SHORT).show();
                            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            deviceID = tm.getDeviceId();
                        } else {
                            Toast.makeText(App.getInstance(), "获取权限成功，部分权限未正常授予", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            Toast.makeText(App.getInstance(), "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(App.getInstance());
                        } else {
                            Toast.makeText(App.getInstance(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

}
