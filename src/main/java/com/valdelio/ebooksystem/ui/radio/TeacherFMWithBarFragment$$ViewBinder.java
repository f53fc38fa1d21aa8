/*
 * Binds the tab layout and view pager fields of a TeacherFMWithBarFragment to views found by id in
 * the given source, and sets both fields back to null on unbind.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class TeacherFMWithBarFragment$$ViewBinder<T extends TeacherFMWithBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is absent, using the quoted field name in
    // its message. castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
