/*
 * Shows a confirm/cancel alert dialog and calls the optional AlertAction's positive or negative
 * method for the button pressed. When it is called off the main thread, it reschedules itself on
 * the Android main thread through RxJava and runs the same method again there.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AlertDialogUtil {
    public interface AlertAction {
        public void positive();

        public void negative();
    }

    public static void showAlert(final Context context, final String title, final String content, final AlertAction action) {
        // The main thread is recognised by its thread name "main", and any other thread takes the
        // else branch.
        if (Thread.currentThread().getName().equals("main")) {
            AlertDialog.Builder normalDialog =
                    new AlertDialog.Builder(context);
            normalDialog.setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The action may be null, in which case pressing either button
                                    // only dismisses the dialog.
                                    if (action!=null)
                                        action.positive();
                                }
                            });
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (action!=null)
                                action.negative();
                        }
                    });
            normalDialog.create().show();
        } else {
            // Re-post onto the main thread so the dialog is built there
            Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // This recursive call runs on the main thread, so it takes the first
                            // branch and builds the dialog.
                            showAlert(context,title,content,action);
                        }
                    }
            );
        }
    }
}
