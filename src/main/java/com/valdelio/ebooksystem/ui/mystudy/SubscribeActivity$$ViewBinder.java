/*
 * Connects SubscribeActivity's layout views to its fields and connects its back button to
 * onViewClicked. bind looks up each id in the source with findRequiredView, which fails with the
 * quoted field description if the view is absent, and then casts the view to the field's type.
 * unbind nulls the same five fields so the target stops holding the views.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SubscribeActivity$$ViewBinder<T extends SubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a click that comes right after another, so one quick double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rcv_live_list, "field 'rcvLiveList'");
    target.rcvLiveList = finder.castView(view, R.id.rcv_live_list, "field 'rcvLiveList'");
    view = finder.findRequiredView(source, R.id.refresh_live_list, "field 'refreshLiveList'");
    target.refreshLiveList = finder.castView(view, R.id.refresh_live_list, "field 'refreshLiveList'");
    view = finder.findRequiredView(source, R.id.pleaseLogin, "field 'pleaseLogin'");
    target.pleaseLogin = finder.castView(view, R.id.pleaseLogin, "field 'pleaseLogin'");
  }

  /**
   * Clears exactly the five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.rcvLiveList = null;
    target.refreshLiveList = null;
    target.pleaseLogin = null;
  }
}
