/*
 * Binds three views of a HomeFragmentContent from a source view: the course list, the refresh
 * layout and the floating image view. Taps on the image view go through a debouncing listener to
 * setAdsorptionView. unbind sets the same three fields back to null, so the fragment stops holding
 * the views.
 */
package com.valdelio.ebooksystem.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.customview.refresh.MySwipeRefreshLayout;

public class HomeFragmentContent$$ViewBinder<T extends HomeFragmentContent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.courseList, "field 'courseList'");
    target.courseList = finder.castView(view, R.id.courseList, "field 'courseList'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The image view is looked up once and used both as the field and as the click target, so the
    // description names both uses in case the view is missing.
    view = finder.findRequiredView(source, R.id.adsorption_view, "field 'adsorptionView' and method 'setAdsorptionView'");
    target.adsorptionView = finder.castView(view, R.id.adsorption_view, "field 'adsorptionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.setAdsorptionView(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.courseList = null;
    target.swipeRefreshLayout = null;
    target.adsorptionView = null;
  }
}
