/*
 * Connects the register screen's layout views to RegisterActivity. bind looks up each view by id
 * in the source, casts it into the matching field of the target, and hooks click handlers for
 * register, sending the captcha and going back. unbind nulls the same fields afterwards so the
 * activity stops holding its views. Both methods cover the same seven fields, so a field added to
 * the activity must be added to both.
 */
package com.valdelio.ebooksystem.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every id looked
    // up this way must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which only
    // forwards to the activity's register().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.captcha, "field 'captcha'");
    target.captcha = finder.castView(view, R.id.captcha, "field 'captcha'");
    view = finder.findRequiredView(source, R.id.send_captcha, "field 'sendCaptcha' and method 'sendCaptcha'");
    target.sendCaptcha = finder.castView(view, R.id.send_captcha, "field 'sendCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    // The back view only gets a click handler and is never stored in a field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.password = null;
    target.confirmPassword = null;
    target.register = null;
    target.userName = null;
    target.captcha = null;
    target.sendCaptcha = null;
  }
}
