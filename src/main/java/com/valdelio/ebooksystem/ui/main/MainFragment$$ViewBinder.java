/*
 * Wires MainFragment's layout views into its fields and sends four navigation taps to
 * naviButtonOnClick. ButterKnife.bind calls bind with the inflated root, and unbind clears the
 * same fields. Each lookup uses findRequiredView, so a layout that lacks any listed id fails at
 * bind time rather than leaving a field null.
 */
package com.valdelio.ebooksystem.ui.main;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.dividerLine = view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.bubbleImg, "field 'bubbleImg'");
    target.bubbleImg = finder.castView(view, R.id.bubbleImg, "field 'bubbleImg'");
    // The category, home, course and userCenter views each get their own debouncing listener,
    // which drops a second click that arrives before the first one has been handled.
    view = finder.findRequiredView(source, R.id.category, "method 'naviButtonOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into a CheckedTextView and fails with a message naming
        // naviButtonOnClick if the view is of another type.
        target.naviButtonOnClick(finder.<CheckedTextView>castParam(p0, "doClick", 0, "naviButtonOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.home, "method 'naviButtonOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviButtonOnClick(finder.<CheckedTextView>castParam(p0, "doClick", 0, "naviButtonOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.course, "method 'naviButtonOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviButtonOnClick(finder.<CheckedTextView>castParam(p0, "doClick", 0, "naviButtonOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.userCenter, "method 'naviButtonOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviButtonOnClick(finder.<CheckedTextView>castParam(p0, "doClick", 0, "naviButtonOnClick", 0));
      }
    });
    // The list order category, course, userCenter gives each button its index, and
    // naviButtonOnClick and syncNaviButtonState match that index to pager positions 0, 1 and 2.
    // The home view is not in this list.
    target.naviButtons = ButterKnife.Finder.listOf(
        finder.<CheckedTextView>findRequiredView(source, R.id.category, "field 'naviButtons'"), 
        finder.<CheckedTextView>findRequiredView(source, R.id.course, "field 'naviButtons'"), 
        finder.<CheckedTextView>findRequiredView(source, R.id.userCenter, "field 'naviButtons'"));
  }

  /**
   * Only the fields are cleared; click listeners already set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.dividerLine = null;
    target.tabLayout = null;
    target.bubbleImg = null;
    target.naviButtons = null;
  }
}
