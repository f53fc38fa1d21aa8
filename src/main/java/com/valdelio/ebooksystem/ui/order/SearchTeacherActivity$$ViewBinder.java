/*
 * Connects SearchTeacherActivity's annotated fields and handlers to views found in the given
 * source. bind looks up each required view by id, casts it into the target's field, and attaches
 * listeners that forward list-row taps, clear-icon taps and back-icon taps to the activity's
 * methods. unbind nulls the four view fields but leaves the listeners on the views. bind must run
 * before the activity touches any of those fields.
 */
package com.valdelio.ebooksystem.ui.order;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class SearchTeacherActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.order.SearchTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'title'");
    target.title = finder.castView(view, R.id.top_center_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    // One lookup serves both the stored list field and its item listener, and the description
    // string names both uses for the error a missing view raises.
    view = finder.findRequiredView(source, R.id.searchTeacherListView, "field 'resultListView' and method 'onItemSelected'");
    target.resultListView = finder.castView(view, R.id.searchTeacherListView, "field 'resultListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        // Only the row position is forwarded; the parent, row view and id are dropped.
        target.onItemSelected(position);
      }
    });
    view = finder.findRequiredView(source, R.id.clearSearchText, "field 'clearSearchText' and method 'clearSearchText'");
    target.clearSearchText = finder.castView(view, R.id.clearSearchText, "field 'clearSearchText'");
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so clearSearchText runs once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.clearSearchText();
        }
      });
    // The back icon is looked up only for its click handler and no field keeps it, so unbind has
    // nothing to clear for it.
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
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.query = null;
    target.resultListView = null;
    target.clearSearchText = null;
  }
}
