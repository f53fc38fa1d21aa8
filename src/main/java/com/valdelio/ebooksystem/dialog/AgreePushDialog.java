/*
 * Shows the dialog_agree_push layout as a two-button dialog and reports which button was tapped to
 * a caller-supplied listener. onCreateView binds the views, onViewCreated applies the base-class
 * back-press and touch-cancel settings, and each button handler notifies the listener and then
 * calls tryHide. Callers set the listener before the user can tap; without one a tap only hides
 * the dialog.
 */
package com.valdelio.ebooksystem.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;

public class AgreePushDialog extends BaseFragmentDialog {
    /**
     * Callback for the two buttons; each handled tap calls one of the two methods.
     */
    public interface OnClickedListener{
        void onAgreeClicked();

        void onNotAgreeClicked();
    }

    @Bind(R.id.tv_des)
    TextView mDesView;
    @Bind(R.id.tv_not_agree)
    TextView mNotAgreeView;
    @Bind(R.id.tv_agree)
    TextView mAgreeView;

    private OnClickedListener mListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_agree_push;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableBackPress(true);
        setEnableTouchCancel(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the view; the three fields stay null until
        // this line, so the click handlers depend on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @OnClick(R.id.tv_not_agree)
    public void onNotAgreeView(View v) {
        if (mListener != null) {
            mListener.onNotAgreeClicked();
        }
        tryHide();
    }

    @OnClick(R.id.tv_agree)
    public void onAgreeViewClicked(View v) {
        if (mListener != null) {
            mListener.onAgreeClicked();
        }
        tryHide();
    }

    public void setOnClickListener(OnClickedListener listener) {
        mListener = listener;
    }
}
