/*
 * Binds six view fields of the discovery fragment to views looked up by id in the given source,
 * and wires two of them, the search row and the code text, to the fragment's onViewClicked. unbind
 * sets the same six fields back to null, so the fragment no longer holds its views.
 */
package com.valdelio.ebooksystem.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.customview.refresh.MySwipeRefreshLayout;

public class DiscoveryFragment$$ViewBinder<T extends com.valdelio.ebooksystem.ui.discovery.DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the inflated layout; castView then casts to the field's type.
    view = finder.findRequiredView(source, R.id.homeCategorySwitch, "field 'homeCategorySwitch'");
    target.homeCategorySwitch = finder.castView(view, R.id.homeCategorySwitch, "field 'homeCategorySwitch'");
    view = finder.findRequiredView(source, R.id.rl_dis_search, "field 'rlDisSearch' and method 'onViewClicked'");
    target.rlDisSearch = finder.castView(view, R.id.rl_dis_search, "field 'rlDisSearch'");
    // The debouncing listener drops rapid repeat clicks; both clickable views reach the one
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dis_swipeRefreshLayout, "field 'disSwipeRefreshLayout'");
    target.disSwipeRefreshLayout = finder.castView(view, R.id.dis_swipeRefreshLayout, "field 'disSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.dis_rcv, "field 'disRcv'");
    target.disRcv = finder.castView(view, R.id.dis_rcv, "field 'disRcv'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, callbacks that arrive late see null fields, which is what the fragment's null
    // checks on its refresh layout rely on.
    target.homeCategorySwitch = null;
    target.rlDisSearch = null;
    target.disSwipeRefreshLayout = null;
    target.disRcv = null;
    target.top = null;
    target.tvCode = null;
  }
}
