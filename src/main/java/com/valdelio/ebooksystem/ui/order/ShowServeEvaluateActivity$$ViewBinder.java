/*
 * Binds ShowServeEvaluateActivity's views: it sets the top title, the teacher-name text and the
 * rating bar fields by id, and sends taps on the top back image to setBack through a debouncing
 * listener. unbind clears only the three fields, and the click listener stays on the view.
 */
package com.valdelio.ebooksystem.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ShowServeEvaluateActivity$$ViewBinder<T extends ShowServeEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title field maps to the top bar's centre text id, not to an id of its own.
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'title'");
    target.title = finder.castView(view, R.id.top_center_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherNameView'");
    target.teacherNameView = finder.castView(view, R.id.teacherName, "field 'teacherNameView'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    // The back image is looked up only to attach the listener, and no field keeps it.
    view = finder.findRequiredView(source, R.id.include_top_back_img, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.teacherNameView = null;
    target.ratingBar = null;
  }
}
