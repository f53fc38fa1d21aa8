/*
 * Binds a category content fragment's four views with ButterKnife. bind looks up the banner, the
 * hot course row, its holder and the tag group holder by id and stores each in the fragment's
 * fields. unbind sets all four back to null.
 */
package com.valdelio.ebooksystem.ui.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.home.SimpleImageBanner;

public class CategoryFragmentContent$$ViewBinder<T extends CategoryFragmentContent> implements ButterKnife.ViewBinder<T> {
  /**
   * No listeners are set here; the fragment attaches its own click handlers once data arrives.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topBanner, "field 'topBanner'");
    target.topBanner = finder.castView(view, R.id.topBanner, "field 'topBanner'");
    view = finder.findRequiredView(source, R.id.hotCourse, "field 'hotCourse'");
    target.hotCourse = finder.castView(view, R.id.hotCourse, "field 'hotCourse'");
    view = finder.findRequiredView(source, R.id.hotCourseHolder, "field 'hotCourseHolder'");
    target.hotCourseHolder = finder.castView(view, R.id.hotCourseHolder, "field 'hotCourseHolder'");
    view = finder.findRequiredView(source, R.id.categoryTagGroupsHolder, "field 'categoryTagGroupsHolder'");
    target.categoryTagGroupsHolder = finder.castView(view, R.id.categoryTagGroupsHolder, "field 'categoryTagGroupsHolder'");
  }

  /**
   * With these fields null, the fragment's null checks on topBanner skip the scroll calls after
   * the views are gone.
   */
  @Override public void unbind(T target) {
    target.topBanner = null;
    target.hotCourse = null;
    target.hotCourseHolder = null;
    target.categoryTagGroupsHolder = null;
  }
}
