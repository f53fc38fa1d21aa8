/*
 * Binds ShowOrderActivity's back icon, title and order list fields to views found in the source,
 * and sends back-icon taps to setBackImg through a debouncing listener. The back icon is both
 * stored and clickable, so one lookup serves both. unbind nulls the three fields so no view
 * reference outlives the layout.
 */
package com.valdelio.ebooksystem.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class ShowOrderActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.order.ShowOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_top_back_img, "field 'backImg' and method 'setBackImg'");
    target.backImg = finder.castView(view, R.id.include_top_back_img, "field 'backImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.setBackImg();
        }
      });
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'title'");
    target.title = finder.castView(view, R.id.top_center_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.commentOrderListView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.commentOrderListView, "field 'commentListView'");
  }

  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.title = null;
    target.commentListView = null;
  }
}
