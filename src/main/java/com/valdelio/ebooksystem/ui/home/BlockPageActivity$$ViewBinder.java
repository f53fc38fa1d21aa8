/*
 * Wires BlockPageActivity's views for ButterKnife. bind finds the title TextView and the back
 * image in the source, stores the first in the activity and sends debounced back clicks to
 * setBack. unbind clears only the title field.
 */
package com.valdelio.ebooksystem.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class BlockPageActivity$$ViewBinder<T extends BlockPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // hold both views.
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'topCenterTv'");
    target.topCenterTv = finder.castView(view, R.id.top_center_tv, "field 'topCenterTv'");
    view = finder.findRequiredView(source, R.id.include_top_back_img, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.setBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.topCenterTv = null;
  }
}
