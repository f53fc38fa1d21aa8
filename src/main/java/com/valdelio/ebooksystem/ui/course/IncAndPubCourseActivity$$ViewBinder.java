/*
 * Binds the course activity's views. bind looks up each required view by id in the source, casts
 * it into the matching field of the target, and gives the back image and the code text one shared
 * click path into target.onViewClicked. unbind clears the same five fields, so the target stops
 * holding the views once they are released.
 */
package com.valdelio.ebooksystem.ui.course;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class IncAndPubCourseActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.course.IncAndPubCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method so that a missing view can be reported by
    // the finder as a clear error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive in the same frame, so a
    // double tap on back cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.increase_viewpager, "field 'increaseViewpager'");
    target.increaseViewpager = finder.castView(view, R.id.increase_viewpager, "field 'increaseViewpager'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tv_pub_title, "field 'tvPubTitle'");
    target.tvPubTitle = finder.castView(view, R.id.tv_pub_title, "field 'tvPubTitle'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, in the same set, so no stale view reference outlives
    // the layout.
    target.ivBack = null;
    target.increaseViewpager = null;
    target.tvCode = null;
    target.tabLayout = null;
    target.tvPubTitle = null;
  }
}
