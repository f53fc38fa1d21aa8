/*
 * Binds ForgotPasswordActivity's views and click actions from a given source. bind looks up each
 * required view by id, stores it in the matching target field, and attaches debounced click
 * listeners that call the activity's submit, send-captcha and back methods. unbind clears the
 * stored view fields afterwards. bind must run before the activity reads any of these fields.
 */
package com.valdelio.ebooksystem.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text describes what the view is needed for, so a missing id can be reported
    // against the right field or method.
    view = finder.findRequiredView(source, R.id.mobile, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.mobile, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    // This one view is both stored as submit and given the forgotPassword listener, so both uses
    // depend on R.id.submit.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'forgotPassword'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap cannot start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.captcha, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.captcha, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.send_captcha, "field 'sendCaptcha' and method 'sendCaptcha'");
    target.sendCaptcha = finder.castView(view, R.id.send_captcha, "field 'sendCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    // The back view is looked up only to attach goBack; it has no field, which is why unbind
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Nulls exactly the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.newPassword = null;
    target.submit = null;
    target.captcha = null;
    target.sendCaptcha = null;
  }
}
