/*
 * Binds LoginActivity's views and click actions from a given source. bind stores the username,
 * password, login and forgot-password views in the target, then attaches debounced listeners that
 * call login, forgotPass, goBack and reg. unbind later clears the four stored fields.
 */
package com.valdelio.ebooksystem.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // The login view is both stored and wired to login(), so both uses depend on R.id.login.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    // The field is named forgotPassword, but the method it calls is forgotPass.
    view = finder.findRequiredView(source, R.id.forgotPass, "field 'forgotPassword' and method 'forgotPass'");
    target.forgotPassword = finder.castView(view, R.id.forgotPass, "field 'forgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgotPass();
      }
    });
    // back and reg get only listeners and no fields, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.reg, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg();
      }
    });
  }

  /**
   * Nulls the four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.password = null;
    target.login = null;
    target.forgotPassword = null;
  }
}
