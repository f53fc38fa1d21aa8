/*
 * Binds the payment row's CheckedTextView into PayTypeHolder.payName. It reuses the card row's
 * cardName id, and unbind clears the field.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class PayTypeAdapter$PayTypeHolder$$ViewBinder<T extends PayTypeAdapter.PayTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardName, "field 'payName'");
    target.payName = finder.castView(view, R.id.cardName, "field 'payName'");
  }

  @Override
  public void unbind(T target) {
    target.payName = null;
  }
}
