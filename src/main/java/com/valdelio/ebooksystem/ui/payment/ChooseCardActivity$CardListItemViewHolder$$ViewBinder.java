/*
 * Binds the card row's CheckedTextView with id cardName into CardListItemViewHolder.cardName and
 * clears it on unbind. The row's click listener is set by the holder itself, not here.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class ChooseCardActivity$CardListItemViewHolder$$ViewBinder<T extends ChooseCardActivity.CardListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardName, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.cardName, "field 'cardName'");
  }

  @Override
  public void unbind(T target) {
    target.cardName = null;
  }
}
