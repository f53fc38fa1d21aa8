/*
 * Connects a SearchFragmentResult to its inflated layout. bind looks up ten views by id, casts
 * each one to the declared field type and stores it on the target. It also attaches click handlers
 * to four of those views that call back into the fragment, and unbind clears the same ten fields.
 * bind must run after the layout exists and before any field is read; unbind runs once those views
 * are discarded.
 */
package com.valdelio.ebooksystem.ui.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class SearchFragmentResult$$ViewBinder<T extends SearchFragmentResult> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder.findRequiredView, which fails with the quoted description if
   * the id is absent from source, so every id here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header2_gridview, "field 'header2Gridview'");
    target.header2Gridview = finder.castView(view, R.id.header2_gridview, "field 'header2Gridview'");
    view = finder.findRequiredView(source, R.id.header2, "field 'header2' and method 'setSelfGone'");
    target.header2 = finder.castView(view, R.id.header2, "field 'header2'");
    // Tapping the filter panel's own area calls setSelfGone; DebouncingOnClickListener swallows
    // rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setSelfGone();
        }
      });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.study_stage_tv, "field 'studyStageTv'");
    target.studyStageTv = finder.castView(view, R.id.study_stage_tv, "field 'studyStageTv'");
    view = finder.findRequiredView(source, R.id.study_stage_rl, "field 'studyStageRl' and method 'setStudyStage'");
    target.studyStageRl = finder.castView(view, R.id.study_stage_rl, "field 'studyStageRl'");
    // The three filter tabs follow the same pattern, and each one opens the option grid through
    // its matching fragment method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setStudyStage();
        }
      });
    view = finder.findRequiredView(source, R.id.update_stage_tv, "field 'updateStageTv'");
    target.updateStageTv = finder.castView(view, R.id.update_stage_tv, "field 'updateStageTv'");
    view = finder.findRequiredView(source, R.id.update_stage_rl, "field 'updateStageRl' and method 'setUpdateStage'");
    target.updateStageRl = finder.castView(view, R.id.update_stage_rl, "field 'updateStageRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setUpdateStage();
        }
      });
    view = finder.findRequiredView(source, R.id.payment_types_tv, "field 'paymentTypesTv'");
    target.paymentTypesTv = finder.castView(view, R.id.payment_types_tv, "field 'paymentTypesTv'");
    view = finder.findRequiredView(source, R.id.payment_types_rl, "field 'paymentTypesRl' and method 'setPaymentTypes'");
    target.paymentTypesRl = finder.castView(view, R.id.payment_types_rl, "field 'paymentTypesRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setPaymentTypes();
        }
      });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so the target keeps no references into a discarded
   * view tree; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.header2Gridview = null;
    target.header2 = null;
    target.tabLayout = null;
    target.studyStageTv = null;
    target.studyStageRl = null;
    target.updateStageTv = null;
    target.updateStageRl = null;
    target.paymentTypesTv = null;
    target.paymentTypesRl = null;
    target.viewpager = null;
  }
}
