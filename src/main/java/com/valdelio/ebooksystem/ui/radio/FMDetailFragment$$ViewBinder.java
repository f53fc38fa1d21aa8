/*
 * Binds and unbinds FMDetailFragment's sticky-header list for ButterKnife: bind finds the required
 * view with id catalogListView in the source, casts it and stores it in the target field, and
 * unbind sets that field back to null.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FMDetailFragment$$ViewBinder<T extends FMDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalogListView, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = (StickyListHeadersListView) finder.castView(view, R.id.catalogListView, "field 'stickyListHeadersListView'");
  }

  @Override public void unbind(final T target) {
    target.stickyListHeadersListView = null;
  }
}
