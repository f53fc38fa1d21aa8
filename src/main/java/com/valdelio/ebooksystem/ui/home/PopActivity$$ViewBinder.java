/*
 * Binds PopActivity for ButterKnife. The content image is stored in contentImg and gets a
 * debounced click that calls setRouter; the cancel view only gets a click that calls setCancel.
 * unbind clears contentImg, and the click listeners stay on the views.
 */
package com.valdelio.ebooksystem.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class PopActivity$$ViewBinder<T extends PopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_img, "field 'contentImg' and method 'setRouter'");
    target.contentImg = finder.castView(view, R.id.content_img, "field 'contentImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.setRouter();
      }
    });
    // The local view variable is reused, so the cancel lookup happens only after the image
    // listener is attached.
    view = finder.findRequiredView(source, R.id.cancel, "method 'setCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.setCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentImg = null;
  }
}
