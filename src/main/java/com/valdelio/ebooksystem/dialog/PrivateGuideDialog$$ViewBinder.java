/*
 * Binds PrivateGuideDialog's description, decline and accept text views by id and forwards taps on
 * the two buttons to onNotAgreeView and onAgreeViewClicked. The description field must be filled
 * here before the dialog's onResume sets spanned text on it. Each castView converts the found View
 * to the field's TextView type, and unbind resets the fields to null.
 */
package com.valdelio.ebooksystem.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class PrivateGuideDialog$$ViewBinder<T extends PrivateGuideDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mDesView'");
    target.mDesView = finder.castView(view, R.id.tv_des, "field 'mDesView'");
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
    // Debounced, so a rapid second tap is ignored until the first has run and the accept callback
    // fires once per burst.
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
