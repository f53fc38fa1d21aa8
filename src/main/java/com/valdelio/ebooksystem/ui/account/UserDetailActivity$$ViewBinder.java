/*
 * Wires UserDetailActivity to its layout. The four value text views are looked up and stored in
 * the target's fields, and each gets a click handler that calls the matching modify method. The
 * back and logout views are optional and only get handlers when the layout contains them. unbind
 * clears the four fields again.
 */
package com.valdelio.ebooksystem.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as both the displayed value and the click target, so tapping a value
    // starts its modify method.
    view = finder.findRequiredView(source, R.id.username_value, "field 'username' and method 'modifyUsername'");
    target.username = finder.castView(view, R.id.username_value, "field 'username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyUsername();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname_value, "field 'nickname' and method 'modifyNickname'");
    target.nickname = finder.castView(view, R.id.nickname_value, "field 'nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_value, "field 'mobile' and method 'modifyMobile'");
    target.mobile = finder.castView(view, R.id.mobile_value, "field 'mobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.email_value, "field 'email' and method 'modifyEmail'");
    target.email = finder.castView(view, R.id.email_value, "field 'email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyEmail();
      }
    });
    // findOptionalView returns null for a missing id instead of failing, so a layout without back
    // or logout still binds; the null check keeps setOnClickListener off a missing view.
    view = finder.findOptionalView(source, R.id.back, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.logout, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.logout();
        }
      });
    }
  }

  /**
   * Only the four stored fields are cleared; the back and logout views were never stored.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.nickname = null;
    target.mobile = null;
    target.email = null;
  }
}
