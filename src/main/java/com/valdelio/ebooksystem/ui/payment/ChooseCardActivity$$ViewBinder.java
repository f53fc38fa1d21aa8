/*
 * Binds ChooseCardActivity's clear-selection text, card RecyclerView and cancel text to its
 * fields. It attaches debouncing click listeners so that clearSelect and cancel call the target
 * methods of the same names. unbind nulls the three fields.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class ChooseCardActivity$$ViewBinder<T extends ChooseCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view is both the field and the click source, so a single lookup serves both.
    view = finder.findRequiredView(source, R.id.clearSelect, "field 'clearSelect' and method 'clearSelect'");
    target.clearSelect = finder.castView(view, R.id.clearSelect, "field 'clearSelect'");
    // The debouncing listener drops rapid repeat clicks before it calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.cardList, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.cardList, "field 'cardList'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.clearSelect = null;
    target.cardList = null;
    target.cancel = null;
  }
}
