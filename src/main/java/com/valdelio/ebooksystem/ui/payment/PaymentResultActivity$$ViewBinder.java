/*
 * Wires the payment result screen's views and click handlers into an activity instance. bind looks
 * up each view by resource id in source, casts it to the matching field's type and stores it on
 * the target. For four of those views, and for one view that has no field, it also attaches a
 * debouncing click listener that calls a method on the target. unbind undoes only the field
 * assignments, nulling every bound reference. bind must run after the layout has been set, because
 * every lookup is required and fails when an id is missing.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

/**
 * Generic over the activity type, so the binder also serves subclasses; it writes the view fields
 * directly, so those fields must stay visible to this package.
 */
public class PaymentResultActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.payment.PaymentResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern: findRequiredView throws when the id is absent from
   * source, and castView converts the view to the field's declared type. Both use the quoted
   * description in their error message, so a broken layout names the field concerned. The local
   * view variable is reused, so each listener goes on the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.include_top_back_img, "field 'includeTopBackImg' and method 'goBack'");
    target.includeTopBackImg = finder.castView(view, R.id.include_top_back_img, "field 'includeTopBackImg'");
    // The anonymous listener captures target as final; DebouncingOnClickListener suppresses rapid
    // repeated clicks, so a double tap on the back arrow calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'topCenterTv'");
    target.topCenterTv = finder.castView(view, R.id.top_center_tv, "field 'topCenterTv'");
    view = finder.findRequiredView(source, R.id.add_new_coupon, "field 'addNewCoupon'");
    target.addNewCoupon = finder.castView(view, R.id.add_new_coupon, "field 'addNewCoupon'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    view = finder.findRequiredView(source, R.id.position_pay_text, "field 'positionPayText'");
    target.positionPayText = finder.castView(view, R.id.position_pay_text, "field 'positionPayText'");
    view = finder.findRequiredView(source, R.id.time_latter, "field 'timeLatter'");
    target.timeLatter = finder.castView(view, R.id.time_latter, "field 'timeLatter'");
    // Same field-plus-handler pattern as the back arrow: the view is stored as directEnter, and a
    // tap calls setDirectEnter.
    view = finder.findRequiredView(source, R.id.direct_enter, "field 'directEnter' and method 'setDirectEnter'");
    target.directEnter = finder.castView(view, R.id.direct_enter, "field 'directEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDirectEnter();
      }
    });
    view = finder.findRequiredView(source, R.id.top_time, "field 'topTime'");
    target.topTime = finder.castView(view, R.id.top_time, "field 'topTime'");
    view = finder.findRequiredView(source, R.id.position_time_count, "field 'positionTimeCount'");
    target.positionTimeCount = finder.castView(view, R.id.position_time_count, "field 'positionTimeCount'");
    view = finder.findRequiredView(source, R.id.course_tile, "field 'courseTile'");
    target.courseTile = finder.castView(view, R.id.course_tile, "field 'courseTile'");
    view = finder.findRequiredView(source, R.id.course_price, "field 'coursePrice'");
    target.coursePrice = finder.castView(view, R.id.course_price, "field 'coursePrice'");
    view = finder.findRequiredView(source, R.id.used_zaxue, "field 'usedZaxue'");
    target.usedZaxue = finder.castView(view, R.id.used_zaxue, "field 'usedZaxue'");
    view = finder.findRequiredView(source, R.id.favourable_price, "field 'favourablePrice'");
    target.favourablePrice = finder.castView(view, R.id.favourable_price, "field 'favourablePrice'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'");
    target.payPrice = finder.castView(view, R.id.pay_price, "field 'payPrice'");
    view = finder.findRequiredView(source, R.id.postion_detail, "field 'postionDetail'");
    target.postionDetail = finder.castView(view, R.id.postion_detail, "field 'postionDetail'");
    // The resource id and the handler share the name myPayedCourse, while the field is
    // PayedCourse; the description string records both uses.
    view = finder.findRequiredView(source, R.id.myPayedCourse, "field 'PayedCourse' and method 'myPayedCourse'");
    target.PayedCourse = finder.castView(view, R.id.myPayedCourse, "field 'PayedCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPayedCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    // The view is stored as contactCustomerTv, and a tap calls contactCustomer.
    view = finder.findRequiredView(source, R.id.contact_customer, "field 'contactCustomerTv' and method 'contactCustomer'");
    target.contactCustomerTv = finder.castView(view, R.id.contact_customer, "field 'contactCustomerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactCustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.include_top_back_true, "field 'includeTopBackImgTrue'");
    target.includeTopBackImgTrue = finder.castView(view, R.id.include_top_back_true, "field 'includeTopBackImgTrue'");
    // Only a handler is bound here; no field holds this view, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.myOrder, "method 'setMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyOrder();
      }
    });
  }

  /**
   * Nulls each of the 23 fields set in bind. It does not remove click listeners, so those still
   * reference target for as long as the views exist.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.includeTopBackImg = null;
    target.topCenterTv = null;
    target.addNewCoupon = null;
    target.rightImg = null;
    target.icon = null;
    target.resultTv = null;
    target.positionPayText = null;
    target.timeLatter = null;
    target.directEnter = null;
    target.topTime = null;
    target.positionTimeCount = null;
    target.courseTile = null;
    target.coursePrice = null;
    target.usedZaxue = null;
    target.favourablePrice = null;
    target.payPrice = null;
    target.postionDetail = null;
    target.PayedCourse = null;
    target.loadingLayout = null;
    target.contentTv = null;
    target.contactCustomerTv = null;
    target.includeTopBackImgTrue = null;
  }
}
