/*
 * Wires a DeleteAccountDialog to its layout by filling the description and two button fields from
 * their ids and attaching tap handlers that call onNotAgreeView and onAgreeViewClicked. The view
 * variable is reused for each lookup, so each listener goes on the view just found. unbind clears
 * the three fields but leaves the listeners on the views.
 */
package com.valdelio.ebooksystem.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class DeleteAccountDialog$$ViewBinder<T extends DeleteAccountDialog> implements ButterKnife.ViewBinder<T> {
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
    // A layout without tv_agree makes this lookup throw rather than leave the field null.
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
