/*
 * Looks up each of the activity's six views in the inflated layout, casts it to the field's type
 * and stores it on the target activity, and attaches click handlers to the back image and the
 * add-coupon layout. bind has to run before the activity touches any of these fields, and unbind
 * clears them afterwards so the target holds no views.
 */
package com.valdelio.ebooksystem.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class CouponMangerActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.coupon.CouponMangerActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when the id is missing from the
   * layout. A layout without any one of these six ids therefore stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'topCenterTv'");
    target.topCenterTv = finder.castView(view, R.id.top_center_tv, "field 'topCenterTv'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.tab_coupon_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_coupon_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tab_vp, "field 'tabVp'");
    target.tabVp = finder.castView(view, R.id.tab_vp, "field 'tabVp'");
    view = finder.findRequiredView(source, R.id.include_top_back_img, "field 'includeTopBackImg' and method 'FinshThisActivity'");
    target.includeTopBackImg = finder.castView(view, R.id.include_top_back_img, "field 'includeTopBackImg'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. A quick double tap on the back image calls finish once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.FinshThisActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.add_coupon_right, "field 'addCouponRight' and method 'setAddNewCoupon'");
    target.addCouponRight = finder.castView(view, R.id.add_coupon_right, "field 'addCouponRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setAddNewCoupon();
      }
    });
  }

  /**
   * Nulls exactly the six fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.topCenterTv = null;
    target.loadingLayout = null;
    target.tabLayout = null;
    target.tabVp = null;
    target.includeTopBackImg = null;
    target.addCouponRight = null;
  }
}
