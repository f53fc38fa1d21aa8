/*
 * Displays dialog_private_guide_not_agree as a two-button dialog and hands the tapped choice to an
 * OnClickedListener. Views are bound in onCreateView, onViewCreated calls disableBackPress and
 * setEnableTouchCancel from the base class, and the onResume and onDestroyView overrides only call
 * the base class. Either button notifies the listener when one is set and then calls tryHide.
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

public class PrivateGuideNotAgreeDialog extends BaseFragmentDialog {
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
     * Replaced on each setOnClickListener call, so only the latest listener gets the callbacks.
     */
    private OnClickedListener mListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_private_guide_not_agree;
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
        // The binder fills mDesView, mNotAgreeView and mAgreeView here, so they are null before
        // onCreateView.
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
        // With a null listener the tap only hides the dialog.
        if (mListener != null) {
            mListener.onAgreeClicked();
        }
        tryHide();
    }

    public void setOnClickListener(OnClickedListener listener) {
        mListener = listener;
    }
}
