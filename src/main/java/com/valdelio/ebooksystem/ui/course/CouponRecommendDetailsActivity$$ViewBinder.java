/*
 * Connects CouponRecommendDetailsActivity to its layout. bind looks up each required view in the
 * source by resource id, casts it to the type of the matching field and stores it on the target.
 * It then attaches click listeners that call the activity's back, buy and customer-contact
 * methods. unbind clears the stored view fields so the target no longer references those views,
 * while the listeners set in bind stay on the views.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class CouponRecommendDetailsActivity$$ViewBinder<T extends CouponRecommendDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the source, so every view listed here must exist in the layout. castView then
        // converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.top_center_tv, "field 'topCenterTv'");
        target.topCenterTv = finder.castView(view, R.id.top_center_tv, "field 'topCenterTv'");
        view = finder.findRequiredView(source, R.id.couponRecommend_lv, "field 'couponRecommendLv'");
        target.couponRecommendLv = finder.castView(view, R.id.couponRecommend_lv, "field 'couponRecommendLv'");
        view = finder.findRequiredView(source, R.id.priceAndBuy, "field 'buyLayout'");
        target.buyLayout = finder.castView(view, R.id.priceAndBuy, "field 'buyLayout'");
        view = finder.findRequiredView(source, R.id.alBuyContainer, "field 'alBuyContainer'");
        target.alBuyContainer = finder.castView(view, R.id.alBuyContainer, "field 'alBuyContainer'");
        view = finder.findRequiredView(source, R.id.buyContainer, "field 'buyContainer'");
        target.buyContainer = finder.castView(view, R.id.buyContainer, "field 'buyContainer'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.originPrice, "field 'originPrice'");
        target.originPrice = finder.castView(view, R.id.originPrice, "field 'originPrice'");
        // The onSale view is stored in buyTime, the countdown that initBuy starts and onDestroy
        // stops.
        view = finder.findRequiredView(source, R.id.onSale, "field 'buyTime'");
        target.buyTime = finder.castView(view, R.id.onSale, "field 'buyTime'");
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.include_top_back_img, "method 'finishActivity'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // has just handled, so a double tap on back, buy or contact reaches the target method
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.finishActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.buy, "method 'setBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setBuy();
            }
        });
        view = finder.findRequiredView(source, R.id.message_custom, "method 'connectCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.connectCustomer();
            }
        });
    }

    /**
     * Only the nine fields are cleared. The three click views are never held by the target, and
     * their listeners are not removed.
     */
    @Override public void unbind(T target) {
        target.topCenterTv = null;
        target.couponRecommendLv = null;
        target.buyLayout = null;
        target.alBuyContainer = null;
        target.buyContainer = null;
        target.price = null;
        target.originPrice = null;
        target.buyTime = null;
        target.loadingLayout = null;
    }
}
