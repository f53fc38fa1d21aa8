/*
 * Connects the course detail screen's views to the activity's fields and wires click handlers to
 * its methods, then clears those fields again on unbind. bind resolves each id in the source
 * through the Finder, casts the view to the field's declared type and stores it on the target. For
 * clickable ids it also attaches a listener that forwards the tap to the matching activity method.
 * bind must run after the layout is inflated, and unbind only nulls fields; the click listeners
 * stay on the views.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

/**
 * Binder type parameterised on the activity, so subclasses of CourseDetailActivity can reuse the
 * same field and method wiring.
 */
public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, and the quoted
   * description goes into that error message; castView fails the same way if the view's class does
   * not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.onSale, "field 'onSale'");
    target.onSale = finder.castView(view, R.id.onSale, "field 'onSale'");
    view = finder.findRequiredView(source, R.id.priceAndBuy, "field 'priceAndBuy'");
    target.priceAndBuy = finder.castView(view, R.id.priceAndBuy, "field 'priceAndBuy'");
    view = finder.findRequiredView(source, R.id.videoHolder, "field 'videoHolder'");
    target.videoHolder = finder.castView(view, R.id.videoHolder, "field 'videoHolder'");
    // One view serves both as a field and as a click source, which is why the description names
    // both the field and reloadData.
    view = finder.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'reloadData'");
    target.errorLayout = finder.castView(view, R.id.errorLayout, "field 'errorLayout'");
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // fast double tap on the error layout starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reloadData();
      }
    });
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.originPrice, "field 'originPrice'");
    target.originPrice = finder.castView(view, R.id.originPrice, "field 'originPrice'");
    view = finder.findRequiredView(source, R.id.buyContainer, "field 'buyContainer'");
    target.buyContainer = finder.castView(view, R.id.buyContainer, "field 'buyContainer'");
    view = finder.findRequiredView(source, R.id.alBuyContainer, "field 'alBuyContainer'");
    target.alBuyContainer = finder.castView(view, R.id.alBuyContainer, "field 'alBuyContainer'");
    // The view with id buy is stored in the field authByPayLayout, and its tap calls buy().
    view = finder.findRequiredView(source, R.id.buy, "field 'authByPayLayout' and method 'buy'");
    target.authByPayLayout = finder.castView(view, R.id.buy, "field 'authByPayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy();
      }
    });
    // Tapping the code layout calls authByCode(), the coupon/code path that runs beside the pay
    // path above.
    view = finder.findRequiredView(source, R.id.auth_by_code_layout, "field 'authByCodeLayout' and method 'authByCode'");
    target.authByCodeLayout = finder.castView(view, R.id.auth_by_code_layout, "field 'authByCodeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.authByCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up'");
    target.tv_sign_up = finder.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'");
    view = finder.findRequiredView(source, R.id.iv_live_cover, "field 'iv_live_cover'");
    target.iv_live_cover = finder.castView(view, R.id.iv_live_cover, "field 'iv_live_cover'");
    view = finder.findRequiredView(source, R.id.rl_live_info, "field 'rl_live_info'");
    target.rl_live_info = finder.castView(view, R.id.rl_live_info, "field 'rl_live_info'");
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'");
    target.tv_live_title = finder.castView(view, R.id.tv_live_title, "field 'tv_live_title'");
    view = finder.findRequiredView(source, R.id.tv_is_sign_up, "field 'tv_is_sign_up'");
    target.tv_is_sign_up = finder.castView(view, R.id.tv_is_sign_up, "field 'tv_is_sign_up'");
    view = finder.findRequiredView(source, R.id.tep_custom, "field 'tepCustom'");
    target.tepCustom = finder.castView(view, R.id.tep_custom, "field 'tepCustom'");
    // buy_message_custom and message_custom below both call setMessageCustom, so either view opens
    // the same customer chat.
    view = finder.findRequiredView(source, R.id.buy_message_custom, "field 'buyMessageCustom' and method 'setMessageCustom'");
    target.buyMessageCustom = finder.castView(view, R.id.buy_message_custom, "field 'buyMessageCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMessageCustom();
      }
    });
    view = finder.findRequiredView(source, R.id.tep1_custom, "field 'tep1Custom'");
    target.tep1Custom = finder.castView(view, R.id.tep1_custom, "field 'tep1Custom'");
    // sendComment is both a field and the trigger for go2Comment.
    view = finder.findRequiredView(source, R.id.sendComment, "field 'sendComment' and method 'go2Comment'");
    target.sendComment = finder.castView(view, R.id.sendComment, "field 'sendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2Comment();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The back arrow is stored as ivBack and its tap goes to onViewClicked, which closes the
    // screen.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_sign_start, "field 'tv_sign_start'");
    target.tv_sign_start = finder.castView(view, R.id.tv_sign_start, "field 'tv_sign_start'");
    view = finder.findRequiredView(source, R.id.tv_sign_end, "field 'tv_sign_end'");
    target.tv_sign_end = finder.castView(view, R.id.tv_sign_end, "field 'tv_sign_end'");
    view = finder.findRequiredView(source, R.id.tv_live_start, "field 'tv_live_start'");
    target.tv_live_start = finder.castView(view, R.id.tv_live_start, "field 'tv_live_start'");
    view = finder.findRequiredView(source, R.id.tv_live_end, "field 'tv_live_end'");
    target.tv_live_end = finder.castView(view, R.id.tv_live_end, "field 'tv_live_end'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'rl_sign'");
    target.rl_sign = finder.castView(view, R.id.rl_sign, "field 'rl_sign'");
    view = finder.findRequiredView(source, R.id.iv_live_share, "field 'iv_live_share'");
    target.iv_live_share = finder.castView(view, R.id.iv_live_share, "field 'iv_live_share'");
    // message_custom is bound only for its click; no field is assigned, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.message_custom, "method 'setMessageCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMessageCustom();
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity no longer holds the views; listeners set
   * in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.onSale = null;
    target.priceAndBuy = null;
    target.videoHolder = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.price = null;
    target.originPrice = null;
    target.buyContainer = null;
    target.alBuyContainer = null;
    target.authByPayLayout = null;
    target.authByCodeLayout = null;
    target.tv_sign_up = null;
    target.iv_live_cover = null;
    target.rl_live_info = null;
    target.tv_live_title = null;
    target.tv_is_sign_up = null;
    target.tepCustom = null;
    target.buyMessageCustom = null;
    target.tep1Custom = null;
    target.sendComment = null;
    target.container = null;
    target.ivBack = null;
    target.title = null;
    target.tv_sign_start = null;
    target.tv_sign_end = null;
    target.tv_live_start = null;
    target.tv_live_end = null;
    target.rl_sign = null;
    target.iv_live_share = null;
  }
}
