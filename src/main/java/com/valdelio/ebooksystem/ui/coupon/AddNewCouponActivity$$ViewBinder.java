/*
 * Wires views from AddNewCouponActivity's layout into the activity's fields, and sends taps on the
 * back image to backTo and taps on the add button to add_coupon. bind looks every id up in the
 * source view tree, so it only works after the activity has set its content view. unbind clears
 * the same five fields that bind assigned.
 */
package com.valdelio.ebooksystem.ui.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class AddNewCouponActivity$$ViewBinder<T extends AddNewCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each of these ids must exist in activity_add_new_coupon.
    view = finder.findRequiredView(source, R.id.include_top_back_img, "field 'includeTopBackImg' and method 'backTo'");
    target.includeTopBackImg = finder.castView(view, R.id.include_top_back_img, "field 'includeTopBackImg'");
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps on
    // the back image calls backTo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backTo();
      }
    });
    view = finder.findRequiredView(source, R.id.add_new_coupon, "field 'addNewCoupon'");
    target.addNewCoupon = finder.castView(view, R.id.add_new_coupon, "field 'addNewCoupon'");
    view = finder.findRequiredView(source, R.id.add_et, "field 'addEt'");
    target.addEt = finder.castView(view, R.id.add_et, "field 'addEt'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'add_coupon'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    // The same debouncing applies to the add button, which keeps a double tap from sending two
    // claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_coupon();
      }
    });
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'topCenterTv'");
    target.topCenterTv = finder.castView(view, R.id.top_center_tv, "field 'topCenterTv'");
  }

  /**
   * Nulls each field that bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.includeTopBackImg = null;
    target.addNewCoupon = null;
    target.addEt = null;
    target.addBtn = null;
    target.topCenterTv = null;
  }
}
