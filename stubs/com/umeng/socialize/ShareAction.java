// Stand-in for Umeng share's ShareAction (com.umeng.socialize): not served. Hands the text and the
// image URL to the system share intent (ACTION_SEND); the chooser lists the apps of the display
// list first when they are installed, then every other app that takes text.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage image;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    /**
     * Umeng's open shows its own share board styled by config; here config gives only the chooser
     * title, and the image goes as its URL inside the text, not as a picture.
     */
    public void open(ShareBoardConfig config) {
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (image != null && image.getUrl() != null) {
            body.append(body.length() > 0 ? "\n" : "").append(image.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (text != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, text);
        }
        List<Intent> platforms = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        for (SHARE_MEDIA media : displayList) {
            Intent target = new Intent(send).setPackage(media.getPackageName());
            if (!pm.queryIntentActivities(target, 0).isEmpty() && !contains(platforms, media.getPackageName())) {
                platforms.add(target);
            }
        }
        Intent chooser = Intent.createChooser(send, config == null ? null : config.getTitle());
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, platforms.toArray(new Intent[0]));
        activity.startActivity(chooser);
    }

    private static boolean contains(List<Intent> intents, String packageName) {
        for (Intent intent : intents) {
            if (packageName.equals(intent.getPackage())) {
                return true;
            }
        }
        return false;
    }
}
