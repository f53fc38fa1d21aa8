/*
 * Binds 29 view fields of FMDetailActivity to views found by id in the given source, and attaches
 * seven debounced click listeners that call six of its handler methods, because two ids share
 * setMessageCustom. bind must run before the activity uses any of these fields, and unbind sets
 * every one of them back to null.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

/**
 * T is bounded by FMDetailActivity, so bind can assign the activity's package-private view fields
 * and call its click handlers directly.
 */
public class FMDetailActivity$$ViewBinder<T extends FMDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the ids that get both a field and a click listener, so the view found once is
    // both cast into the field and wired.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener captures the final target and forwards to onViewClicked.
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.edit = finder.castView(finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
    target.ivMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
    target.ivFmBg = finder.castView(finder.findRequiredView(source, R.id.iv_fm_bg, "field 'ivFmBg'"), R.id.iv_fm_bg, "field 'ivFmBg'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvPlayNum = finder.castView(finder.findRequiredView(source, R.id.tv_play_num, "field 'tvPlayNum'"), R.id.tv_play_num, "field 'tvPlayNum'");
    target.tvLessonNum = finder.castView(finder.findRequiredView(source, R.id.tv_lesson_num, "field 'tvLessonNum'"), R.id.tv_lesson_num, "field 'tvLessonNum'");
    target.tv_time_update = finder.castView(finder.findRequiredView(source, R.id.tv_time_update, "field 'tv_time_update'"), R.id.tv_time_update, "field 'tv_time_update'");
    target.onSale = finder.castView(finder.findRequiredView(source, R.id.onSale, "field 'onSale'"), R.id.onSale, "field 'onSale'");
    target.priceAndBuy = finder.castView(finder.findRequiredView(source, R.id.priceAndBuy, "field 'priceAndBuy'"), R.id.priceAndBuy, "field 'priceAndBuy'");
    // A tap on the error layout calls reloadData, which starts the detail request again.
    view = finder.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'reloadData'");
    target.errorLayout = finder.castView(view, R.id.errorLayout, "field 'errorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    target.loadingLayout = finder.castView(finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'"), R.id.loadingLayout, "field 'loadingLayout'");
    target.price = finder.castView(finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.originPrice = finder.castView(finder.findRequiredView(source, R.id.originPrice, "field 'originPrice'"), R.id.originPrice, "field 'originPrice'");
    target.buyContainer = finder.castView(finder.findRequiredView(source, R.id.buyContainer, "field 'buyContainer'"), R.id.buyContainer, "field 'buyContainer'");
    target.alBuyContainer = finder.castView(finder.findRequiredView(source, R.id.alBuyContainer, "field 'alBuyContainer'"), R.id.alBuyContainer, "field 'alBuyContainer'");
    // The id buy feeds the field authByPayLayout and the handler buy, so the id, field and method
    // names differ here.
    view = finder.findRequiredView(source, R.id.buy, "field 'authByPayLayout' and method 'buy'");
    target.authByPayLayout = finder.castView(view, R.id.buy, "field 'authByPayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = finder.findRequiredView(source, R.id.auth_by_code_layout, "field 'authByCodeLayout' and method 'authByCode'");
    target.authByCodeLayout = finder.castView(view, R.id.auth_by_code_layout, "field 'authByCodeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authByCode();
      }
    });
    target.tvCollection = finder.castView(finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'"), R.id.tv_collection, "field 'tvCollection'");
    target.tvShare = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    target.tvDownload = finder.castView(finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'"), R.id.tv_download, "field 'tvDownload'");
    target.tempCustom = finder.castView(finder.findRequiredView(source, R.id.temp_custom, "field 'tempCustom'"), R.id.temp_custom, "field 'tempCustom'");
    // message_custom and buy_message_custom, bound just below, each get their own listener, yet
    // both call setMessageCustom.
    view = finder.findRequiredView(source, R.id.message_custom, "field 'messageCustom' and method 'setMessageCustom'");
    target.messageCustom = finder.castView(view, R.id.message_custom, "field 'messageCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMessageCustom();
      }
    });
    target.tepCustom = finder.castView(finder.findRequiredView(source, R.id.tep_custom, "field 'tepCustom'"), R.id.tep_custom, "field 'tepCustom'");
    view = finder.findRequiredView(source, R.id.buy_message_custom, "field 'buyMessageCustom' and method 'setMessageCustom'");
    target.buyMessageCustom = finder.castView(view, R.id.buy_message_custom, "field 'buyMessageCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMessageCustom();
      }
    });
    target.tep1Custom = finder.castView(finder.findRequiredView(source, R.id.tep1_custom, "field 'tep1Custom'"), R.id.tep1_custom, "field 'tep1Custom'");
    view = finder.findRequiredView(source, R.id.sendComment, "field 'sendComment' and method 'go2Comment'");
    target.sendComment = finder.castView(view, R.id.sendComment, "field 'sendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Comment();
      }
    });
    // container is the view that the activity fills with the detail fragment once data has loaded.
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
  }

  /**
   * Nulls the same 29 fields that bind set; the listeners attached in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.title = null;
    target.edit = null;
    target.ivMore = null;
    target.ivFmBg = null;
    target.tvTitle = null;
    target.tvPlayNum = null;
    target.tvLessonNum = null;
    target.tv_time_update = null;
    target.onSale = null;
    target.priceAndBuy = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.price = null;
    target.originPrice = null;
    target.buyContainer = null;
    target.alBuyContainer = null;
    target.authByPayLayout = null;
    target.authByCodeLayout = null;
    target.tvCollection = null;
    target.tvShare = null;
    target.tvDownload = null;
    target.tempCustom = null;
    target.messageCustom = null;
    target.tepCustom = null;
    target.buyMessageCustom = null;
    target.tep1Custom = null;
    target.sendComment = null;
    target.container = null;
  }
}
