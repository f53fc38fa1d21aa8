/*
 * Binds ReportActivity's back icon, three text inputs and submit view by resource id, and routes
 * taps on the back icon and on the submit view to the activity's onBackClicked and
 * onFeedBackClicked. bind must run after the activity's layout is set, because each lookup is
 * required and fails when the id is absent. unbind later clears the five view fields.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class ReportActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.userCenter.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both stored and given a listener, so it is looked up once and kept in the
    // view local.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onBackClicked'");
    target.mBackView = finder.castView(view, R.id.iv_back, "field 'mBackView'");
    // A debouncing listener drops repeat taps that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mFeedBackEditText = finder.castView(finder.findRequiredView(source, R.id.edt_feed_back, "field 'mFeedBackEditText'"), R.id.edt_feed_back, "field 'mFeedBackEditText'");
    target.mFeedBackEmail = finder.castView(finder.findRequiredView(source, R.id.edt_email, "field 'mFeedBackEmail'"), R.id.edt_email, "field 'mFeedBackEmail'");
    target.mPhoneView = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'mPhoneView'"), R.id.edt_phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.tv_submission, "field 'mSubmissionView' and method 'onFeedBackClicked'");
    target.mSubmissionView = finder.castView(view, R.id.tv_submission, "field 'mSubmissionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBackClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mBackView = null;
    target.mFeedBackEditText = null;
    target.mFeedBackEmail = null;
    target.mPhoneView = null;
    target.mSubmissionView = null;
  }
}
