/*
 * Binds the course-tab picker's back arrow, title and list views onto the activity's fields, and
 * clears them again. bind finds each required view by id, casts it into the matching field and
 * routes back-arrow clicks to onViewClicked. unbind sets the same three fields back to null.
 */
package com.valdelio.ebooksystem.ui.selectfavourite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class CourseTabSelectActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.selectfavourite.CourseTabSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so
    // activity_course_tab_select must contain all three ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rcv_select, "field 'rcvSelect'");
    target.rcvSelect = finder.castView(view, R.id.rcv_select, "field 'rcvSelect'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.rcvSelect = null;
  }
}
