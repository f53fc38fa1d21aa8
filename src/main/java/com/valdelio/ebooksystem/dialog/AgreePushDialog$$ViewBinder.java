/*
 * Connects an AgreePushDialog's three text views to its fields and routes taps on its two buttons
 * to its handler methods; ButterKnife.bind finds this class through the target's class name. bind
 * must run on the inflated layout before any field or handler is used, and unbind only clears the
 * fields.
 */
package com.valdelio.ebooksystem.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class AgreePushDialog$$ViewBinder<T extends AgreePushDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mDesView'");
    target.mDesView = finder.castView(view, R.id.tv_des, "field 'mDesView'");
    view = finder.findRequiredView(source, R.id.tv_not_agree, "field 'mNotAgreeView' and method 'onNotAgreeView'");
    target.mNotAgreeView = finder.castView(view, R.id.tv_not_agree, "field 'mNotAgreeView'");
    // The debouncing wrapper ignores a second tap until the first has been handled, so a quick
    // double tap reaches onNotAgreeView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotAgreeView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'mAgreeView' and method 'onAgreeViewClicked'");
    target.mAgreeView = finder.castView(view, R.id.tv_agree, "field 'mAgreeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mDesView = null;
    target.mNotAgreeView = null;
    target.mAgreeView = null;
  }
}
