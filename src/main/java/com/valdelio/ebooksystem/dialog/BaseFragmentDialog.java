/*
 * Wraps DialogFragment so subclasses supply only a layout id. The two cancel flags live in fields,
 * and applyCancelRules pushes them onto the Dialog both when a setter runs and again in onStart,
 * because the Dialog does not yet exist when a setter is called before the fragment starts.
 */
package com.valdelio.ebooksystem.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's dialogs: a DialogFragment that shows the layout of getLayoutResId(), can be
 * made deaf to back press and to touches outside it, and is shown and hidden without throwing.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    private static final String TAG = BaseFragmentDialog.class.getSimpleName();

    private boolean disableBackPress;
    private boolean enableTouchCancel = true;

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the framework builds the Dialog, so the dialog gets no title
        // bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies flags that were set before the Dialog existed; until then applyCancelRules only
        // returns.
        applyCancelRules();
    }

    public void disableBackPress(boolean disable) {
        disableBackPress = disable;
        applyCancelRules();
    }

    public void setEnableTouchCancel(boolean enable) {
        enableTouchCancel = enable;
        applyCancelRules();
    }

    private void applyCancelRules() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(enableTouchCancel);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open; every other key,
                // and back when it is allowed, falls through to normal handling.
                return disableBackPress && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /** Shows the dialog unless it is already shown or the manager's state is saved. */
    public void tryShow(FragmentManager manager) {
        // isStateSaved keeps the show transaction from being committed after onSaveInstanceState,
        // which would throw; isAdded stops a second show of the same instance.
        if (manager == null || isAdded() || manager.isStateSaved()) {
            return;
        }
        try {
            // The simple class name is used as the fragment tag.
            show(manager, getClass().getSimpleName());
        } catch (Exception e) {
            Log.e(TAG, "[tryShow] error", e);
        }
    }

    public void tryHide() {
        if (isAdded()) {
            // Allowing state loss lets a hide go through even after the host's state was saved.
            dismissAllowingStateLoss();
        }
    }
}
