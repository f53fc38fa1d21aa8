/*
 * Shows a cancelable, untitled loading dialog whose loadingCircle view pulses between a 20dp and a
 * 35dp square without end, over a transparent window that does not dim the screen behind it. The
 * constructor builds everything through init, so the dialog is ready before show is called.
 * showWithTimeout shows it and dismisses it from a separate thread once the delay has passed.
 */
package com.valdelio.ebooksystem.ui.web;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.utils.ResizeAnimation;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;

public class CommonProgressDialog extends Dialog {


    public CommonProgressDialog(Context context) {
        super(context);
        init(context);
    }



    public void init(Context context) {
        setCancelable(true);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_progress_dialog);

        int smallSize = ScreenDensityUtil.dip2px(context, 20.0);
        int bigSize = ScreenDensityUtil.dip2px(context, 35.0);
        ResizeAnimation stretchAnimation = new ResizeAnimation(findViewById(R.id.loadingCircle), smallSize,smallSize,bigSize,bigSize);
        stretchAnimation.setDuration(500);
        // With REVERSE and INFINITE, one 500 ms pass grows the circle and the next shrinks it, so
        // a full pulse takes 1000 ms and repeats while the dialog is shown.
        stretchAnimation.setRepeatMode(Animation.REVERSE);
        stretchAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.loadingCircle).startAnimation(stretchAnimation);


        // A ColorDrawable of 0 is fully transparent, so only the layout's own content is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }



    /**
     * The timeout is in milliseconds. If the sleeping thread is interrupted, the trace is printed
     * and the dialog is dismissed at once instead of after the full delay.
     */
    public void showWithTimeout(final int timeoutInMs) {
        show();
        final CommonProgressDialog dialog = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeoutInMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        }).start();
    }
}
