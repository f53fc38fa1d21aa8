/*
 * Attaches the nine widgets of one course list row to a CourseListItemHolder. bind finds each
 * required view by id under the given source, which is the row's item view as the holder's
 * constructor passes it, casts it and assigns it; unbind resets the same nine fields to null. No
 * click listeners are installed, so a row reacts to no taps through this binding.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class PurchaseActivity$CourseListAdapter$CourseListItemHolder$$ViewBinder<T extends PurchaseActivity.CourseListAdapter.CourseListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Every lookup is required, so the row layout must contain all nine ids, including those that
    // onBindViewHolder never fills.
    target.coverPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.coverPic, "field 'coverPic'"), R.id.coverPic, "field 'coverPic'");
    target.watchCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.watchCount, "field 'watchCount'"), R.id.watchCount, "field 'watchCount'");
    target.courseTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.courseTitle, "field 'courseTitle'"), R.id.courseTitle, "field 'courseTitle'");
    target.courseTagHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.courseTagHolder, "field 'courseTagHolder'"), R.id.courseTagHolder, "field 'courseTagHolder'");
    target.score = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.score, "field 'score'"), R.id.score, "field 'score'");
    target.length = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.length, "field 'length'"), R.id.length, "field 'length'");
    target.price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.priceOrigin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.priceOrigin, "field 'priceOrigin'"), R.id.priceOrigin, "field 'priceOrigin'");
    target.priceSpecial = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.priceSpecial, "field 'priceSpecial'"), R.id.priceSpecial, "field 'priceSpecial'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's fields are reset; the item view and its children are left as they are.
    target.coverPic = null;
    target.watchCount = null;
    target.courseTitle = null;
    target.courseTagHolder = null;
    target.score = null;
    target.length = null;
    target.price = null;
    target.priceOrigin = null;
    target.priceSpecial = null;
  }
}
