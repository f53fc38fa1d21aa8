/*
 * Connects MyCourseOfflineManageActivity's view fields to the views in its layout and wires clicks
 * to its handler methods. bind looks up each of the nine ids in the source as a required view and
 * casts it into the matching field. Six of those views also get a debouncing click listener that
 * calls the target's handler. unbind sets every field back to null, so bind must run again before
 * the fields are used.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class MyCourseOfflineManageActivity$$ViewBinder<T extends MyCourseOfflineManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every id. findRequiredView fails with the quoted description when
   * an id is missing from the layout, and castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'toggleEdit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // The debouncing listener ignores further clicks until it re-enables itself. A rapid double
    // tap on edit therefore calls toggleEdit once, rather than turning edit mode on and straight
    // back off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The list and the edit panel get no listener here. The activity sets the list's item click
    // listener itself once its adapter exists.
    view = finder.findRequiredView(source, R.id.offlineResourceList, "field 'offlineResourceList'");
    target.offlineResourceList = finder.castView(view, R.id.offlineResourceList, "field 'offlineResourceList'");
    view = finder.findRequiredView(source, R.id.openCourse, "field 'openCourse' and method 'openCourse'");
    target.openCourse = finder.castView(view, R.id.openCourse, "field 'openCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.selectAllOrCancel, "field 'selectAllOrCancel' and method 'selectAllOrCancel'");
    target.selectAllOrCancel = finder.castView(view, R.id.selectAllOrCancel, "field 'selectAllOrCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAllOrCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'");
    target.editLayout = finder.castView(view, R.id.editLayout, "field 'editLayout'");
    view = finder.findRequiredView(source, R.id.startAll, "field 'startAll' and method 'startAllPauseAll'");
    target.startAll = finder.castView(view, R.id.startAll, "field 'startAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startAllPauseAll();
      }
    });
  }

  /**
   * Clears exactly the nine fields set in bind. The click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.edit = null;
    target.back = null;
    target.offlineResourceList = null;
    target.openCourse = null;
    target.selectAllOrCancel = null;
    target.delete = null;
    target.editLayout = null;
    target.startAll = null;
  }
}
