/*
 * Binds six views of the favourite-course fragment's layout to its fields and wires three click
 * handlers. The back image goes to onBackButtonClick, the error layout to setErrolayout and the
 * next button to setNextBtn. unbind nulls all six fields; the fragment calls it from
 * onDestroyView.
 */
package com.valdelio.ebooksystem.ui.selectfavourite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class SelectFavouriteFragment$$ViewBinder<T extends com.valdelio.ebooksystem.ui.selectfavourite.SelectFavouriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_top_back_true, "field 'mBackImg' and method 'onBackButtonClick'");
    target.mBackImg = finder.castView(view, R.id.include_top_back_true, "field 'mBackImg'");
    // The debouncing listener ignores rapid repeat clicks, so one tap triggers one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'centerTv'");
    target.centerTv = finder.castView(view, R.id.top_center_tv, "field 'centerTv'");
    // The error layout itself is clickable, and a tap rebuilds the fragment's content through
    // setErrolayout.
    view = finder.findRequiredView(source, R.id.errorLayout, "field 'errolayout' and method 'setErrolayout'");
    target.errolayout = finder.castView(view, R.id.errorLayout, "field 'errolayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setErrolayout();
      }
    });
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadinglayout'");
    target.loadinglayout = finder.castView(view, R.id.loadingLayout, "field 'loadinglayout'");
    view = finder.findRequiredView(source, R.id.selectFlowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.selectFlowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.go_to_next_btn, "field 'nextBtn' and method 'setNextBtn'");
    target.nextBtn = finder.castView(view, R.id.go_to_next_btn, "field 'nextBtn'");
    // Attaching this listener makes the button clickable. The fragment turns clickability off
    // again after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBackImg = null;
    target.centerTv = null;
    target.errolayout = null;
    target.loadinglayout = null;
    target.mFlowLayout = null;
    target.nextBtn = null;
  }
}
