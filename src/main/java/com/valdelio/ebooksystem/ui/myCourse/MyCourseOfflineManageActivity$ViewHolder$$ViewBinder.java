/*
 * Fills the nine view fields of one list row's holder from that row's view, and unbind nulls the
 * same fields. Each id is looked up as required and cast to the field's type, and no click
 * listeners are attached here. The adapter sets the download icon's listener itself each time it
 * fills a row.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class MyCourseOfflineManageActivity$ViewHolder$$ViewBinder<T extends MyCourseOfflineManageActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row view that the holder's constructor passes in. Every row layout must
   * therefore contain all nine ids, or binding fails on the first one that is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toggle, "field 'toggle'");
    target.toggle = finder.castView(view, R.id.toggle, "field 'toggle'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.errorMsg, "field 'errorMsg'");
    target.errorMsg = finder.castView(view, R.id.errorMsg, "field 'errorMsg'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
    view = finder.findRequiredView(source, R.id.speed, "field 'speed'");
    target.speed = finder.castView(view, R.id.speed, "field 'speed'");
    view = finder.findRequiredView(source, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    target.downloadStateIcon = finder.castView(view, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    view = finder.findRequiredView(source, R.id.downloadStateCircle, "field 'downloadStateCircle'");
    target.downloadStateCircle = finder.castView(view, R.id.downloadStateCircle, "field 'downloadStateCircle'");
    // The layout id downloadStateText feeds the field statusText. Because the names differ,
    // renaming either side means updating this lookup as well.
    view = finder.findRequiredView(source, R.id.downloadStateText, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.downloadStateText, "field 'statusText'");
  }

  /**
   * Mirrors bind field for field and leaves the row views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.toggle = null;
    target.title = null;
    target.errorMsg = null;
    target.duration = null;
    target.size = null;
    target.speed = null;
    target.downloadStateIcon = null;
    target.downloadStateCircle = null;
    target.statusText = null;
  }
}
