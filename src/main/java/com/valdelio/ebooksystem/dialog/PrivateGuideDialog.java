/*
 * Shows the privacy guide dialog, whose description holds two tappable titles that open the user
 * agreement and the privacy page through PrivacyManager, and reports the accept or decline choice
 * to a listener. onCreateView binds the views, onViewCreated applies the base-class back-press and
 * touch-cancel settings, and onResume rebuilds the description's spans each time the dialog
 * resumes. The button handlers notify the listener, if one is set, and then call tryHide.
 */
package com.valdelio.ebooksystem.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.privacy.PrivacyManager;

public class PrivateGuideDialog extends BaseFragmentDialog {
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
        return R.layout.dialog_private_guide;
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
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The string resource must contain both bracketed titles; indexOf returns -1 for a missing
        // one, and setSpan rejects a negative start.
        String content = getString(R.string.string_private_guide_des);

        final SpannableString spannableString = new SpannableString(content);

        // Spans are placed by character index: if the title began at index 10, its span would
        // cover 10 to 16, since the title is six chars long.
        int agreementStart = content.indexOf("《用户协议》");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Exceptions from opening the page are caught and logged at debug level, so a
                // failing tap leaves the dialog open and usable.
                try {
                    PrivacyManager.showUserAgreement(getActivity());
                } catch (Exception e) {
                    LogUtils.d("[showUserAgreement] error",e);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        // The inclusive end only matters when text is inserted, and a SpannableString's characters
        // cannot change, so the flag has no effect here.
        spannableString.setSpan(agreementSpan, agreementStart, agreementStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        int privacyStart = content.indexOf("《隐私政策》");
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    PrivacyManager.showPrivacy(getActivity());
                } catch (Exception e) {
                    LogUtils.d("[showPrivacy] error",e);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacySpan, privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each title also gets a ForegroundColorSpan in the same colorPrimary that its clickable
        // span sets on the paint.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.colorPrimary)), agreementStart,
                agreementStart+"《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.colorPrimary)), privacyStart,
                privacyStart+"《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mDesView.setText(spannableString);
        // LinkMovementMethod makes the TextView pass taps on to its ClickableSpans; without it the
        // titles would be colored but not clickable.
        mDesView.setMovementMethod(LinkMovementMethod.getInstance());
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
