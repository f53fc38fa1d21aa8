/*
 * Starts CommonWebPageActivity on the one protocol URL with one of two titles, and keeps a
 * shared-preference flag so that the automatic privacy page opens at most once.
 */
package com.valdelio.ebooksystem.ui.privacy;

import android.app.Activity;
import android.content.Intent;

import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;
import com.valdelio.ebooksystem.utils.SharedPrefUtils;

/**
 * Opens the user agreement and the privacy policy (one page, Def.Urls.USER_PROTOCOL_URL) in the
 * app's web page.
 */
public class PrivacyManager {

    /**
     * Preference key that only showPrivacyForTheFirstTime reads and writes; nothing here sets it
     * back to false.
     */
    private static final String KEY_PRIVACY_SHOWN = "HAVE_SHOW_PRIVACY_PAGE";

    public static void showUserAgreement(Activity activity) {
        showPage(activity, "用户协议");
    }

    public static void showPrivacy(Activity activity) {
        showPage(activity, "隐私政策");
    }

    /** Shows the privacy policy once; later calls do nothing. */
    public static void showPrivacyForTheFirstTime(Activity activity) {
        if (activity == null || SharedPrefUtils.getInstance().getBoolean(KEY_PRIVACY_SHOWN)) {
            return;
        }
        // The flag is written before the page is started, so a second call made while the page is
        // still opening already returns early.
        SharedPrefUtils.getInstance().putBoolean(KEY_PRIVACY_SHOWN, true);
        showPrivacy(activity);
    }

    /**
     * The title is the only thing that differs between the two pages. The activity must be
     * non-null here.
     */
    private static void showPage(Activity activity, String title) {
        Intent intent = new Intent(activity, CommonWebPageActivity.class);
        intent.putExtra("url", Def.Urls.USER_PROTOCOL_URL);
        intent.putExtra("title", title);
        intent.putExtra("need_titlebar", UrlOperation.ShowHeadType.SHOW_ALL);
        activity.startActivity(intent);
    }
}
