/*
 * Connects IntroduceBookActivity's view fields to the inflated layout. bind looks up each required
 * view by id, casts it to the field's type, and routes clicks on the back image to onViewClicked.
 * unbind clears the same three fields so the activity no longer holds the views.
 */
package com.valdelio.ebooksystem.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.ms.banner.Banner;

public class IntroduceBookActivity$$ViewBinder<T extends IntroduceBookActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field in the error message.
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.headerView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.headerView, "field 'headerView'"), R.id.headerView, "field 'headerView'");
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.banner = null;
        target.headerView = null;
        target.iv_back = null;
    }
}
