/*
 * Connects StudiedActivity to its layout: bind looks up each view by resource id, casts it to the
 * field's widget type and stores it on the activity, and for the clickable views also installs a
 * listener that calls back into the activity. unbind clears the same eleven fields, so it belongs
 * after ButterKnife.bind and before the activity is discarded.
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

public class StudiedActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.mystudy.StudiedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it. Every lookup is
   * required, so a layout missing any of these ids makes ButterKnife fail here, with the quoted
   * description in its message, rather than leave a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.courseListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.myCourseList, "field 'courseListView'"), R.id.myCourseList, "field 'courseListView'");
    view = finder.findRequiredView(source, R.id.selectAllOrCancel, "field 'selectAllOrCancel' and method 'selectAllOrCancel'");
    target.selectAllOrCancel = (TextView) finder.castView(view, R.id.selectAllOrCancel, "field 'selectAllOrCancel'");
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted
    // re-enable, so a fast double tap on select-all does not flip the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllOrCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = (TextView) finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.editLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'"), R.id.editLayout, "field 'editLayout'");
    target.pleaseLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pleaseLogin, "field 'pleaseLogin'"), R.id.pleaseLogin, "field 'pleaseLogin'");
    target.loadingLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'"), R.id.loadingLayout, "field 'loadingLayout'");
    target.noDataText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noDataText, "field 'noDataText'"), R.id.noDataText, "field 'noDataText'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Back and edit share onViewClicked(View), which tells them apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = (TextView) finder.castView(view, R.id.edit, "field 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = (LinearLayout) finder.castView(view, R.id.errorLayout, "field 'errorLayout'");
    // errorLayout goes to the no-argument onViewClicked overload, which retries loading.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.courseListView = null;
    target.selectAllOrCancel = null;
    target.delete = null;
    target.editLayout = null;
    target.pleaseLogin = null;
    target.loadingLayout = null;
    target.noDataText = null;
    target.ivBack = null;
    target.title = null;
    target.edit = null;
    target.errorLayout = null;
  }
}
