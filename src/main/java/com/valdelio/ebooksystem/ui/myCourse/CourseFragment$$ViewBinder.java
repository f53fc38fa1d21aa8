/*
 * Connects CourseFragment's fields and click handlers to the views of its inflated layout, the
 * bind-and-unbind work that ButterKnife's @Bind and @OnClick annotations ask for. bind looks up
 * each view by resource id, casts it into the matching fragment field and, for three views, adds a
 * debounced click listener that forwards to a fragment method. unbind nulls the same fields so the
 * fragment stops holding views after they are released. bind must run before the fragment touches
 * any of these fields.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.customview.refresh.MySwipeRefreshLayout;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The examTitle view is both stored in a field and given a click listener, so one lookup is
    // shared by both steps.
    view = finder.findRequiredView(source, R.id.examTitle, "field 'examTitle' and method 'clickTitle'");
    target.examTitle = finder.castView(view, R.id.examTitle, "field 'examTitle'");
    // DebouncingOnClickListener drops taps that arrive too close together, so a quick double tap
    // calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    target.examName = finder.castView(finder.findRequiredView(source, R.id.examName, "field 'examName'"), R.id.examName, "field 'examName'");
    target.courseRcv = finder.castView(finder.findRequiredView(source, R.id.course_rcv, "field 'courseRcv'"), R.id.course_rcv, "field 'courseRcv'");
    target.courseSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.course_swipeRefreshLayout, "field 'courseSwipeRefreshLayout'"), R.id.course_swipeRefreshLayout, "field 'courseSwipeRefreshLayout'");
    target.top = finder.castView(finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
    target.examImg = finder.castView(finder.findRequiredView(source, R.id.examImg, "field 'examImg'"), R.id.examImg, "field 'examImg'");
    target.homeCategorySwitchContent = finder.castView(finder.findRequiredView(source, R.id.homeCategorySwitchContent, "field 'homeCategorySwitchContent'"), R.id.homeCategorySwitchContent, "field 'homeCategorySwitchContent'");
    view = finder.findRequiredView(source, R.id.gotoSearch, "field 'gotoSearch' and method 'showCodePage'");
    target.gotoSearch = finder.castView(view, R.id.gotoSearch, "field 'gotoSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCodePage();
      }
    });
    // examContainer gets a listener but is never stored in a field, which is why unbind below does
    // not clear it.
    view = finder.findRequiredView(source, R.id.examContainer, "method 'showSelectFavourite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectFavourite();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners stay attached to views that are being discarded
    // with the fragment's view.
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
