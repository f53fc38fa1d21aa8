/*
 * Attaches MyPayedCourseActivityFragment's title, back and course-list views from the inflated
 * fragment layout passed as source, and sends back clicks to the fragment's back method through a
 * debouncing listener; unbind nulls the three fields. The back view is both stored in a field and
 * wired for clicks, so one lookup serves both.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class MyPayedCourseActivityFragment$$ViewBinder<T extends MyPayedCourseActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.courseList, "field 'courseList'");
    target.courseList = finder.castView(view, R.id.courseList, "field 'courseList'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.courseList = null;
  }
}
