/*
 * Connects MyStudyFragment's view fields to views found by id in a given source, and routes clicks
 * on five rows to the fragment's onViewClicked. bind runs each lookup as findRequiredView followed
 * by castView, so an id missing from the layout fails at bind time with the quoted field
 * description. Five of the ten views also get a DebouncingOnClickListener that forwards the
 * clicked view. unbind sets all ten fields back to null, so the fragment must not touch them
 * between unbind and the next bind.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class MyStudyFragment$$ViewBinder<T extends com.valdelio.ebooksystem.ui.mystudy.MyStudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own cast, while view still holds that row.
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_time_tag0, "field 'tvTimeTag0'");
    target.tvTimeTag0 = finder.castView(view, R.id.tv_time_tag0, "field 'tvTimeTag0'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.tv_time_tag1, "field 'tvTimeTag1'");
    target.tvTimeTag1 = finder.castView(view, R.id.tv_time_tag1, "field 'tvTimeTag1'");
    // The description names both the field and the click method, so a missing rl_studied reports
    // every binding that needs it.
    view = finder.findRequiredView(source, R.id.rl_studied, "field 'rlStudied' and method 'onViewClicked'");
    target.rlStudied = finder.castView(view, R.id.rl_studied, "field 'rlStudied'");
    // The debouncing listener filters rapid repeated taps before calling doClick, so a double tap
    // does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment's switch on getId can tell the five rows
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cached, "field 'rlCached' and method 'onViewClicked'");
    target.rlCached = finder.castView(view, R.id.rl_cached, "field 'rlCached'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = finder.castView(view, R.id.rl_record, "field 'rlRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bougth, "field 'rlBougth' and method 'onViewClicked'");
    target.rlBougth = finder.castView(view, R.id.rl_bougth, "field 'rlBougth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_subscribe, "field 'rlSubscribe' and method 'onViewClicked'");
    target.rlSubscribe = finder.castView(view, R.id.rl_subscribe, "field 'rlSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; click listeners already set on the views stay attached
   * to them.
   */
  @Override
  public void unbind(T target) {
    target.top = null;
    target.tvTime = null;
    target.tvTimeTag0 = null;
    target.llTime = null;
    target.tvTimeTag1 = null;
    target.rlStudied = null;
    target.rlCached = null;
    target.rlRecord = null;
    target.rlBougth = null;
    target.rlSubscribe = null;
  }
}
