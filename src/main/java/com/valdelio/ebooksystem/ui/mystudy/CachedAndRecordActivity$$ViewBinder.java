/*
 * Connects the cached-and-record screen's layout to the activity's fields and click handlers. bind
 * looks up each of eleven views by id in the given source, casts it to the field's widget type and
 * stores it on the target. Seven of those views also get a debounced click listener that calls a
 * handler method on the activity. unbind later clears every field that bind set. bind must run
 * after the layout is in place, because every lookup is a required one.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class CachedAndRecordActivity$$ViewBinder<T extends CachedAndRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the source, so
    // every field set below is non-null after bind. The quoted string only names the member for
    // that failure message.
    view = finder.findRequiredView(source, R.id.myCourseList, "field 'courseListView'");
    target.courseListView = (ListView) finder.castView(view, R.id.myCourseList, "field 'courseListView'");
    view = finder.findRequiredView(source, R.id.selectAllOrCancel, "field 'selectAllOrCancel' and method 'selectAllOrCancel'");
    target.selectAllOrCancel = (TextView) finder.castView(view, R.id.selectAllOrCancel, "field 'selectAllOrCancel'");
    // The debouncing listener ignores a repeat click that arrives right after an accepted one, so
    // a quick double tap on select-all does not flip the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAllOrCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = (TextView) finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'");
    target.editLayout = (LinearLayout) finder.castView(view, R.id.editLayout, "field 'editLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The back arrow, edit label, empty-state text, error layout and login prompt all forward to
    // the same onViewClicked. That method tells them apart by the clicked view's id, so the view
    // passed on must be the clicked one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = (TextView) finder.castView(view, R.id.edit, "field 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noDataText, "field 'noDataText' and method 'onViewClicked'");
    target.noDataText = (TextView) finder.castView(view, R.id.noDataText, "field 'noDataText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = (LinearLayout) finder.castView(view, R.id.errorLayout, "field 'errorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (FrameLayout) finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.pleaseLogin, "field 'pleaseLogin' and method 'onViewClicked'");
    target.pleaseLogin = (TextView) finder.castView(view, R.id.pleaseLogin, "field 'pleaseLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the eleven fields bound above back to null, so the activity stops holding
   * references to its views. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.courseListView = null;
    target.selectAllOrCancel = null;
    target.delete = null;
    target.editLayout = null;
    target.ivBack = null;
    target.title = null;
    target.edit = null;
    target.noDataText = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.pleaseLogin = null;
  }
}
