/*
 * Wires ServeEvaluateActivity's rating bar, teacher name and title fields to their views in the
 * source, and routes taps on the back icon and the confirm button to setBack and setTeacherConfirm
 * through debouncing listeners that ignore repeat taps until the first is handled. Neither
 * clickable view is stored in a field. unbind nulls the three fields.
 */
package com.valdelio.ebooksystem.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class ServeEvaluateActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.order.ServeEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'title'");
    target.title = finder.castView(view, R.id.top_center_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.include_top_back_img, "method 'setBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.setBack();
        }
      });
    // The confirm listener is the only path to submitting, so a quick double tap sends one
    // submission rather than two.
    view = finder.findRequiredView(source, R.id.teacherConfirm, "method 'setTeacherConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.setTeacherConfirm();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ratingBar = null;
    target.teacherName = null;
    target.title = null;
  }
}
