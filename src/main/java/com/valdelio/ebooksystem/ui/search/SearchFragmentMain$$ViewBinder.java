/*
 * Looks up the views of a SearchFragmentMain by resource ID and assigns them to its fields,
 * casting each to the field's type. It also wires the clear-history button to the fragment's
 * clearSearchHistory. findRequiredView treats each of the five views as mandatory, and unbind
 * nulls the four stored fields afterwards.
 */
package com.valdelio.ebooksystem.ui.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.customview.FlowLayout;

public class SearchFragmentMain$$ViewBinder<T extends SearchFragmentMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotQueryLayoutHolder, "field 'hotQueryLayoutHolder'");
    target.hotQueryLayoutHolder = view;
    view = finder.findRequiredView(source, R.id.queryHistoryLayoutHolder, "field 'queryHistoryLayoutHolder'");
    target.queryHistoryLayoutHolder = view;
    view = finder.findRequiredView(source, R.id.hotQueryLayout, "field 'hotQueryLayout'");
    target.hotQueryLayout = finder.castView(view, R.id.hotQueryLayout, "field 'hotQueryLayout'");
    view = finder.findRequiredView(source, R.id.queryHistoryList, "field 'queryHistoryList'");
    target.queryHistoryList = finder.castView(view, R.id.queryHistoryList, "field 'queryHistoryList'");
    // The description names a method rather than a field because this view is not stored on the
    // target; it only receives the click listener.
    view = finder.findRequiredView(source, R.id.clearSearchHistory, "method 'clearSearchHistory'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap gives
    // one clearSearchHistory call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearSearchHistory();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the clear button is not held by the target, so nothing
   * here removes its listener.
   */
  @Override public void unbind(T target) {
    target.hotQueryLayoutHolder = null;
    target.queryHistoryLayoutHolder = null;
    target.hotQueryLayout = null;
    target.queryHistoryList = null;
  }
}
