/*
 * Connects a CourseDetailFragmentInfo to its inflated views. bind looks up the list and the live
 * button by id, stores them in the target's fields, and makes taps on the button call goToLive.
 * unbind clears both fields so the target stops holding the views.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CourseDetailFragmentInfo$$ViewBinder<T extends CourseDetailFragmentInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalogListView, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.catalogListView, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.goToLive, "field 'goToLive' and method 'goToLive'");
    target.goToLive = finder.castView(view, R.id.goToLive, "field 'goToLive'");
    // Debounced, so rapid repeat taps are dropped instead of each starting its own goToLive
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLive();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the click listener stays attached to the button view
    // itself.
    target.stickyListHeadersListView = null;
    target.goToLive = null;
  }
}
