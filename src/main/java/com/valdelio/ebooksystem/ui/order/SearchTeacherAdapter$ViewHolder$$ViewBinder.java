/*
 * Fills a row holder's teacherName field from the view with that id in the given row, and unbind
 * clears it; findRequiredView fails if the row layout lacks that view.
 */
package com.valdelio.ebooksystem.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class SearchTeacherAdapter$ViewHolder$$ViewBinder<T extends com.valdelio.ebooksystem.ui.order.SearchTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
  }

  @Override
  public void unbind(T target) {
    target.teacherName = null;
  }
}
