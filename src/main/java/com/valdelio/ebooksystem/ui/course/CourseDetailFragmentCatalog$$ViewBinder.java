/*
 * Binds the fragment's catalog field to the view with id catalog, cast to the field's type, and
 * clears it on unbind so the fragment no longer holds that view.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CourseDetailFragmentCatalog$$ViewBinder<T extends CourseDetailFragmentCatalog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
  }

  @Override public void unbind(T target) {
    target.catalog = null;
  }
}
