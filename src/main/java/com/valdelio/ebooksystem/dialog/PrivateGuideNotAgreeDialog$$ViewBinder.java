/*
 * Hooks PrivateGuideNotAgreeDialog up to its layout by looking up tv_des, tv_not_agree and
 * tv_agree, storing them in the dialog's fields and attaching debounced click listeners that call
 * the matching handler methods. Every lookup is required, so a layout lacking any of these ids
 * fails in bind instead of leaving a null field. unbind sets the fields back to null and leaves
 * the listeners on the views.
 */
package com.valdelio.ebooksystem.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class PrivateGuideNotAgreeDialog$$ViewBinder<T extends PrivateGuideNotAgreeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mDesView'");
    target.mDesView = finder.castView(view, R.id.tv_des, "field 'mDesView'");
    // The quoted description is used only in the error message when the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_not_agree, "field 'mNotAgreeView' and method 'onNotAgreeView'");
    target.mNotAgreeView = finder.castView(view, R.id.tv_not_agree, "field 'mNotAgreeView'");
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
