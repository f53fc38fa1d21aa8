/*
 * Connects a category fragment to its layout through ButterKnife. bind looks up each view by id,
 * stores the list and back image in the fragment's fields, and routes list taps, back taps and
 * search taps to the fragment's methods. unbind clears those fields.
 */
package com.valdelio.ebooksystem.ui.category;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method in the error raised when this id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.categoryList, "field 'categoryList' and method 'showCategoryContent'");
    target.categoryList = finder.castView(view, R.id.categoryList, "field 'categoryList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped row's position, which indexes the fragment's first-level tag list.
        target.showCategoryContent(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'backImg' and method 'finshActivity'");
    target.backImg = finder.castView(view, R.id.back, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finshActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.query, "method 'gotoSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoSearch();
      }
    });
  }

  /**
   * The query view has no field, so only these two references need clearing.
   */
  @Override public void unbind(T target) {
    target.categoryList = null;
    target.backImg = null;
  }
}
