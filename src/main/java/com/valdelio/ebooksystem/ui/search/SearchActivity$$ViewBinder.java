/*
 * Connects SearchActivity's views to its fields and handlers through ButterKnife's Finder. bind
 * finds the query box, the clear button and the cancel button in the given source, and stores the
 * first two on the target. It then attaches listeners that call the activity's search,
 * queryTextChanged, clearSearchText and cancelSearch. unbind sets the two stored fields to null.
 */
package com.valdelio.ebooksystem.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class SearchActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the text names the field and methods
    // for that failure message.
    view = finder.findRequiredView(source, R.id.query, "field 'queryET', method 'search', and method 'queryTextChanged'");
    target.queryET = finder.castView(view, R.id.query, "field 'queryET'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Every editor action, whatever its action id or key event, runs search, and search's
        // return value tells the TextView whether the action was handled.
        return target.search();
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded; the other two TextWatcher callbacks are empty.
        target.queryTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.clearSearchText, "field 'clearSearchText' and method 'clearSearchText'");
    target.clearSearchText = finder.castView(view, R.id.clearSearchText, "field 'clearSearchText'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchText();
      }
    });
    view = finder.findRequiredView(source, R.id.cancelSearch, "method 'cancelSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
  }

  /**
   * Only the two stored fields are cleared; listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.queryET = null;
    target.clearSearchText = null;
  }
}
