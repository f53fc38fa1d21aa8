/*
 * Stores the app's settings and remembered state, such as WiFi-only limits, cookies, the last
 * course and player state, in the "zaxue_settings" file. Each value has a fixed key, and every
 * read and write looks the file up again through App. Writes use apply, so later reads see them at
 * once.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valdelio.ebooksystem.common.App;

/**
 * The app's own settings and remembered state, each under its own key in one preferences file.
 * Texts read as "" when never set.
 */
public class SharedPreferenceUtil {

    /**
     * This is a separate file from the "app_settings" file that SharedPrefUtils uses, so values
     * written through one class cannot be read through the other.
     */
    private static final String PREFERENCES_NAME = "zaxue_settings";

    /**
     * These strings are the names under which values sit on the device. Renaming one makes earlier
     * saved values unreadable, and they fall back to their defaults.
     */
    private static final String KEY_ONLY_WIFI_DOWNLOAD = "only_wifi_download";
    private static final String KEY_ONLY_WIFI_PLAY = "only_wifi_play";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_FOCUS_TAG = "user_focus_tag";
    private static final String KEY_TOPPAGE_POP_INFO = "pop_info_id";
    private static final String KEY_POP_VIEW = "pop_view";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_LUA_USER_GUID = "luid";
    private static final String KEY_COURSE_POSITION = "course_position";
    private static final String KEY_TEL_PHONE = "tel_phone";
    private static final String KEY_AUDIO_COVER = "audio_cover";
    private static final String KEY_DATA_URL = "data_url";
    private static final String KEY_PLAY_COMPLETE = "play_complete";
    private static final String KEY_TIME_POSITION = "time_position";
    private static final String KEY_ANIMATION = "animation";
    private static final String KEY_LIVE_DATA = "live_data";

    /**
     * The file is fetched on every call instead of being cached, so App.getInstance() must already
     * be set whenever any accessor runs.
     */
    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // A missing key gives "", so callers test TextUtils.isEmpty rather than null.
        return preferences().getString(key, "");
    }

    private static void putString(String key, String value) {
        // Storing null leaves the value unset in effect, and the next read returns "".
        preferences().edit().putString(key, value).apply();
    }

    private static void putInt(String key, int value) {
        // All int values read back with a default of 0.
        preferences().edit().putInt(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** Caching only on WiFi; on until the user turns it off. */
    public static boolean isOnlyWifiDownload() {
        // The default of true means a fresh install caches only on WiFi until the setting is
        // stored as false.
        return preferences().getBoolean(KEY_ONLY_WIFI_DOWNLOAD, true);
    }

    public static void setOnlyWifiDownload(boolean onlyWifiDownload) {
        putBoolean(KEY_ONLY_WIFI_DOWNLOAD, onlyWifiDownload);
    }

    /** Playing only on WiFi; on until the user turns it off. */
    public static boolean isOnlyWifiPlay() {
        return preferences().getBoolean(KEY_ONLY_WIFI_PLAY, true);
    }

    public static void setOnlyWifiPlay(boolean onlyWifiPlay) {
        putBoolean(KEY_ONLY_WIFI_PLAY, onlyWifiPlay);
    }

    public static boolean isAutoPlay() {
        // The default is true, so audio plays on its own until the user switches this off.
        return preferences().getBoolean(KEY_AUTO_PLAY, true);
    }

    public static void setAutoPlay(boolean autoPlay) {
        putBoolean(KEY_AUTO_PLAY, autoPlay);
    }

    /** The user's chosen focus tags, sent in the user_focus_tag cookie. */
    public static String getFocusTag() {
        return getString(KEY_FOCUS_TAG);
    }

    public static void setFocusTag(String focusTag) {
        putString(KEY_FOCUS_TAG, focusTag);
    }

    public static boolean isFocusTagSelected() {
        // An empty or never-set tag counts as not chosen.
        return !TextUtils.isEmpty(getFocusTag());
    }

    /** The id of the home page pop-up last offered, sent in the pop_info_id cookie. */
    public static String getToppagePopInfo() {
        return getString(KEY_TOPPAGE_POP_INFO);
    }

    public static void setToppagePopInfo(String popInfoId) {
        putString(KEY_TOPPAGE_POP_INFO, popInfoId);
    }

    public static boolean isPoppageInfo() {
        // An empty or never-set id counts as no pop-up offered.
        return !TextUtils.isEmpty(getToppagePopInfo());
    }

    public static String getPopView() {
        return getString(KEY_POP_VIEW);
    }

    public static void setPopView(String popView) {
        putString(KEY_POP_VIEW, popView);
    }

    public static int getUserType() {
        // Returns 0 until setUserType stores a value.
        return preferences().getInt(KEY_USER_TYPE, 0);
    }

    public static void setUserType(int userType) {
        putInt(KEY_USER_TYPE, userType);
    }

    /** The "luid=...;" cookie kept across restarts. */
    public static String getLuaUserGuid() {
        return getString(KEY_LUA_USER_GUID);
    }

    public static void setLuaUserGuid(String luaUserGuid) {
        putString(KEY_LUA_USER_GUID, luaUserGuid);
    }

    /** The index of the course category the user picked. */
    public static int getCoursePosition() {
        // Returns 0, the first category, until a position is stored.
        return preferences().getInt(KEY_COURSE_POSITION, 0);
    }

    public static void setCoursePosition(int position) {
        putInt(KEY_COURSE_POSITION, position);
    }

    public static String getTelPhone() {
        return getString(KEY_TEL_PHONE);
    }

    public static void setTelPhone(String telPhone) {
        putString(KEY_TEL_PHONE, telPhone);
    }

    /** The cover image url of the audio course playing. */
    public static String getAudioCover() {
        return getString(KEY_AUDIO_COVER);
    }

    public static void setAudioCover(String audioCover) {
        putString(KEY_AUDIO_COVER, audioCover);
    }

    /** The url of the audio course opened last. */
    public static String getDataUrl() {
        return getString(KEY_DATA_URL);
    }

    public static void setDataUrl(String dataUrl) {
        putString(KEY_DATA_URL, dataUrl);
    }

    /** Whether the sleep timer stops playback when the current track completes. */
    public static boolean getPlayComplete() {
        // Returns false, meaning the timer does not wait for the track to end, until a value is
        // stored.
        return preferences().getBoolean(KEY_PLAY_COMPLETE, false);
    }

    /**
     * Despite its name, this stores the flag that getPlayComplete reads.
     */
    public static void isPlayComplete(boolean playComplete) {
        putBoolean(KEY_PLAY_COMPLETE, playComplete);
    }

    /** The sleep timer option picked last. */
    public static void setTimePositon(int position) {
        // Stored as an int under "time_position".
        putInt(KEY_TIME_POSITION, position);
    }

    public static void setAnimation(int animation) {
        // Stored as an int under "animation".
        putInt(KEY_ANIMATION, animation);
    }

    /** The live course opened last, as JSON. */
    public static void setLiveData(String liveData) {
        // Overwrites any earlier live course.
        putString(KEY_LIVE_DATA, liveData);
    }
}
