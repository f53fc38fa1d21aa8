/*
 * Binds the eight widgets of one course list row to a row holder. bind finds each view by id
 * inside the row view given as source and stores it on the holder, cast to its widget type. unbind
 * nulls the same fields. No click listeners are set here, so taps on a row reach the list's
 * item-click handling instead.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.wefika.flowlayout.FlowLayout;

public class CachedAndRecordActivity$MyCourseListAdapter$ViewHolder$$ViewBinder<T extends CachedAndRecordActivity.MyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myCourseToggle, "field 'myCourseToggleBtn'");
    target.myCourseToggleBtn = (ImageView) finder.castView(view, R.id.myCourseToggle, "field 'myCourseToggleBtn'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = (ImageView) finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.coverMask, "field 'coverMask'");
    target.coverMask = (CheckedTextView) finder.castView(view, R.id.coverMask, "field 'coverMask'");
    // The title id also exists in the screen layout, but this lookup searches only the passed row
    // view. So this field gets the row's own title, not the screen title.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = (TextView) finder.castView(view, R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, R.id.info2, "field 'info2'");
    target.info2 = (TextView) finder.castView(view, R.id.info2, "field 'info2'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
  }

  /**
   * Clears all eight row fields, so the holder no longer references the row's widgets.
   */
  @Override public void unbind(T target) {
    target.myCourseToggleBtn = null;
    target.cover = null;
    target.coverMask = null;
    target.title = null;
    target.info1 = null;
    target.info2 = null;
    target.flowLayout = null;
    target.price = null;
  }
}
