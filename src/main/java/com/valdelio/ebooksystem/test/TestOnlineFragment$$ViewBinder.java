/*
 * Fills the view fields of a TestOnlineFragment from a layout root and hooks up its two click
 * handlers, matching that fragment's @Bind and @OnClick annotations. bind looks up each id as a
 * required view, casts it to the field's type and stores it. It then attaches debounced listeners
 * that call back into the fragment. unbind clears the same eight fields afterwards.
 */
package com.valdelio.ebooksystem.test;

import android.view.View;

import com.valdelio.ebooksystem.R;

public class TestOnlineFragment$$ViewBinder<T extends TestOnlineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.examTitle = finder.castView((View) finder.findRequiredView(source, R.id.examTitle, "field 'examTitle'"), R.id.examTitle, "field 'examTitle'");
        target.examName = finder.castView((View) finder.findRequiredView(source, R.id.examName, "field 'examName'"), R.id.examName, "field 'examName'");
        target.courseRcv = finder.castView((View) finder.findRequiredView(source, R.id.course_rcv, "field 'courseRcv'"), R.id.course_rcv, "field 'courseRcv'");
        target.courseSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.course_swipeRefreshLayout, "field 'courseSwipeRefreshLayout'"), R.id.course_swipeRefreshLayout, "field 'courseSwipeRefreshLayout'");
        target.top = finder.castView((View) finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
        target.examImg = finder.castView((View) finder.findRequiredView(source, R.id.examImg, "field 'examImg'"), R.id.examImg, "field 'examImg'");
        target.homeCategorySwitchContent = finder.castView((View) finder.findRequiredView(source, R.id.homeCategorySwitchContent, "field 'homeCategorySwitchContent'"), R.id.homeCategorySwitchContent, "field 'homeCategorySwitchContent'");
        // One listener variable and one view variable are reused for both click bindings, so each
        // listener must be attached before the variables are reassigned.
        butterknife.internal.DebouncingOnClickListener listener;
        View view;
        // The description names both the field and the method, so an error for a missing view
        // reports both users of this id.
        view = (View) finder.findRequiredView(source, R.id.gotoSearch, "field 'gotoSearch' and method 'showCodePage'");
        target.gotoSearch = finder.castView(view, R.id.gotoSearch, "field 'gotoSearch'");
        listener = new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showCodePage();
            }
        };
        view.setOnClickListener(listener);
        // The exam container is only clicked and never stored, so it gets no cast and has nothing
        // to clear in unbind.
        view = (View) finder.findRequiredView(source, R.id.examContainer, "method 'showSelectFavourite'");
        listener = new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showSelectFavourite();
            }
        };
        view.setOnClickListener(listener);
    }

    @Override
    public void unbind(T target) {
        target.examTitle = null;
        target.examName = null;
        target.courseRcv = null;
        target.courseSwipeRefreshLayout = null;
        target.top = null;
        target.examImg = null;
        target.homeCategorySwitchContent = null;
        target.gotoSearch = null;
    }
}
