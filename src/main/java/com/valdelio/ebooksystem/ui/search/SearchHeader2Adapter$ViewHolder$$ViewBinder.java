/*
 * Binds the CheckedTextView with ID text into a SearchHeader2Adapter.ViewHolder's tagTitle field,
 * requiring that view to exist, and clears the field on unbind.
 */
package com.valdelio.ebooksystem.ui.search;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class SearchHeader2Adapter$ViewHolder$$ViewBinder<T extends SearchHeader2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'tagTitle'");
    target.tagTitle = finder.castView(view, R.id.text, "field 'tagTitle'");
  }

  @Override public void unbind(T target) {
    target.tagTitle = null;
  }
}
