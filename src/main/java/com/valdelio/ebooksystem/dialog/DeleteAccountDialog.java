/*
 * Presents the dialog_delete_account layout as a two-choice dialog and passes the user's choice to
 * an OnClickedListener. Views are bound in onCreateView, the back-press and touch-cancel options
 * are set in onViewCreated, and either button notifies the listener and then calls tryHide.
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

public class DeleteAccountDialog extends BaseFragmentDialog {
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

    /**
     * Set through setOnClickListener; may stay null, in which case a tap only hides the dialog.
     */
    private OnClickedListener mListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_delete_account;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // disableBackPress and setEnableTouchCancel come from BaseFragmentDialog and are applied
        // once the view exists, after the base setup in super.onViewCreated.
        disableBackPress(true);
        setEnableTouchCancel(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @OnClick(R.id.tv_not_agree)
    public void onNotAgreeView(View v) {
        // The listener hears the choice before tryHide is called.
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
