/*
 * Wires the purchase screen's views into a PurchaseActivity. bind looks up every required view by
 * resource id in the given source, casts it to the field's widget type and stores it on the
 * target; unbind later sets the same fields back to null. Four views also get a debouncing click
 * listener that forwards to the target's back, chooseCard, buy and selectPayType methods, so those
 * handlers can only fire after bind has run. The source object is passed to the finder untouched,
 * so the same code serves whatever root the caller supplies.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

/**
 * T is bounded by PurchaseActivity, so each assignment compiles directly against that class's
 * package-visible fields in this same package.
 */
public class PurchaseActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.payment.PurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView does not hand back null for a missing id; the description string names the
    // field in the error it raises, and castView reports a wrong widget type the same way.
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // One local is reused for each view that also takes a listener, so a single lookup feeds both
    // the field and setOnClickListener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    // The listener captures target, which is why the parameter is final; debouncing collapses a
    // burst of quick taps into a single back() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.courseList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.courseList, "field 'courseList'"), R.id.courseList, "field 'courseList'");
    view = (View) finder.findRequiredView(source, R.id.chooseCard, "field 'chooseCard' and method 'chooseCard'");
    target.chooseCard = (TextView) finder.castView(view, R.id.chooseCard, "field 'chooseCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard();
      }
    });
    target.totalPriceName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalPriceName, "field 'totalPriceName'"), R.id.totalPriceName, "field 'totalPriceName'");
    target.totalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'"), R.id.totalPrice, "field 'totalPrice'");
    target.cardDiscountName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cardDiscountName, "field 'cardDiscountName'"), R.id.cardDiscountName, "field 'cardDiscountName'");
    target.cardDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cardDiscount, "field 'cardDiscount'"), R.id.cardDiscount, "field 'cardDiscount'");
    target.zxCoinName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zxCoinName, "field 'zxCoinName'"), R.id.zxCoinName, "field 'zxCoinName'");
    target.zxCoin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zxCoin, "field 'zxCoin'"), R.id.zxCoin, "field 'zxCoin'");
    target.priceDetail = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.priceDetail, "field 'priceDetail'"), R.id.priceDetail, "field 'priceDetail'");
    target.money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
    view = (View) finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'buy'");
    target.buy = (Button) finder.castView(view, R.id.buy, "field 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    target.chooseCardState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chooseCardState, "field 'chooseCardState'"), R.id.chooseCardState, "field 'chooseCardState'");
    target.card = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'");
    target.payTypeState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payTypeState, "field 'payTypeState'"), R.id.payTypeState, "field 'payTypeState'");
    // selectPayType has a listener but no field, so this view is looked up only to attach the
    // click handler and unbind never touches it.
    view = (View) finder.findRequiredView(source, R.id.selectPayType, "method 'selectPayType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayType();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners stay on the views and keep a reference to target
    // until those views are discarded.
    target.title = null;
    target.back = null;
    target.courseList = null;
    target.chooseCard = null;
    target.totalPriceName = null;
    target.totalPrice = null;
    target.cardDiscountName = null;
    target.cardDiscount = null;
    target.zxCoinName = null;
    target.zxCoin = null;
    target.priceDetail = null;
    target.money = null;
    target.buy = null;
    target.chooseCardState = null;
    target.card = null;
    target.payTypeState = null;
  }
}
