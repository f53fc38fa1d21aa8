package com.valdelio.ebooksystem.ui.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

/**
 * Binds the public-course fragment's single RecyclerView to its pubRcv field, failing if the view
 * is absent, and clears that field on unbind.
 */
public class PubCourseFragment$$ViewBinder<T extends com.valdelio.ebooksystem.ui.course.PubCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_rcv, "field 'pubRcv'");
    target.pubRcv = finder.castView(view, R.id.pub_rcv, "field 'pubRcv'");
  }

  @Override
  public void unbind(T target) {
    target.pubRcv = null;
  }
}
