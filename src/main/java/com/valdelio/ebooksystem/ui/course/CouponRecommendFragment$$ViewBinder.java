/*
 * Connects the couponrecommend_lv list view in the inflated layout to the fragment's
 * couponRecommendLv field when binding, and clears that field to null on unbind.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class CouponRecommendFragment$$ViewBinder<T extends com.valdelio.ebooksystem.ui.course.CouponRecommendFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, quoting the field description in its
        // message.
        view = finder.findRequiredView(source, R.id.couponrecommend_lv, "field 'couponRecommendLv'");
        target.couponRecommendLv = finder.castView(view, R.id.couponrecommend_lv, "field 'couponRecommendLv'");
    }

    @Override public void unbind(T target) {
        target.couponRecommendLv = null;
    }
}
