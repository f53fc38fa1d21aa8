/*
 * Fills a list row's ViewHolder: bind finds each of the ten row views inside the inflated row
 * passed as source, casts it to the holder field's type and assigns it, and unbind clears the same
 * fields. ButterKnife.bind(this, convertView) in the holder's constructor reaches this binder once
 * per inflated row, so recycled rows keep their holder and skip it.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class StudiedActivity$MyCourseListAdapter$ViewHolder$$ViewBinder<T extends com.valdelio.ebooksystem.ui.mystudy.StudiedActivity.MyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target needs no final here because no listener captures it; the row's click handling is set up
   * in the adapter's getView instead.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Every lookup is required, so the row layout must contain all ten ids or binding fails for
    // that row.
    target.rl_all_item = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_all_item, "field 'rl_all_item'"), R.id.rl_all_item, "field 'rl_all_item'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.courseGroup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.course_group, "field 'courseGroup'"), R.id.course_group, "field 'courseGroup'");
    target.progressTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.progressTitle, "field 'progressTitle'"), R.id.progressTitle, "field 'progressTitle'");
    target.progress = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    target.studyStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.studyStatus, "field 'studyStatus'"), R.id.studyStatus, "field 'studyStatus'");
    target.courseLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.courseLimit, "field 'courseLimit'"), R.id.courseLimit, "field 'courseLimit'");
    // The field name toggle differs from its id myCourseToggle; the id decides which view is
    // found.
    target.toggle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.myCourseToggle, "field 'toggle'"), R.id.myCourseToggle, "field 'toggle'");
    target.toastLayoutContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.toastLayoutContainer, "field 'toastLayoutContainer'"), R.id.toastLayoutContainer, "field 'toastLayoutContainer'");
    target.toastTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toastTitle, "field 'toastTitle'"), R.id.toastTitle, "field 'toastTitle'");
  }

  /**
   * Clearing these drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.rl_all_item = null;
    target.name = null;
    target.courseGroup = null;
    target.progressTitle = null;
    target.progress = null;
    target.studyStatus = null;
    target.courseLimit = null;
    target.toggle = null;
    target.toastLayoutContainer = null;
    target.toastTitle = null;
  }
}
