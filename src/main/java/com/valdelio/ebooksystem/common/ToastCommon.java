/*
 * Shows a long, vertically centered custom toast with two text lines from the toast_common layout,
 * through one lazily created shared instance.
 */
package com.valdelio.ebooksystem.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelio.ebooksystem.R;

public class ToastCommon {
    /**
     * Holds the most recently built toast. Each ToastShow call replaces it without cancelling the
     * earlier one.
     */
    private Toast toast;
    private static ToastCommon toastCommon;

    private ToastCommon() {
    }

    public static ToastCommon getInstance() {
        if (toastCommon == null) {
            toastCommon = new ToastCommon();
        }
        return toastCommon;
    }

    public void ToastShow(Context context, ViewGroup group, String text1, String text2) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastRoot = inflater.inflate(R.layout.toast_common, group);
        // Sets 20 on every side, in raw pixels rather than dp.
        toastRoot.setPadding(20, 20, 20, 20);
        TextView toastview1 = (TextView) toastRoot.findViewById(R.id.toast_top1);
        TextView toastview2 = (TextView) toastRoot.findViewById(R.id.toast_top2);
        toastview1.setText(text1);
        toastview1.setGravity(Gravity.CENTER_HORIZONTAL);
        toastview2.setText(text2);

        // The cast requires toast_top1 to sit in a LinearLayout. Its width is forced to
        // App.mScreenWidth so the centered first line spans the screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toastview1.getLayoutParams();
        params.width = App.mScreenWidth;
        toastview1.setLayoutParams(params);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        toast.show();
    }
}
