/*
 * Connects MyCourseFragmentContent1and2 to its layout. bind looks up four required views by id in
 * source, casts each into the matching fragment field, and attaches click listeners that call
 * selectAllOrCancel and delete on the fragment. unbind nulls the same four fields. If a required
 * id is missing, findRequiredView fails at once, and the quoted description names the field and
 * method involved.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class MyCourseFragmentContent1and2$$ViewBinder<T extends MyCourseFragmentContent1and2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myCourseList, "field 'courseListView'");
    target.courseListView = finder.castView(view, R.id.myCourseList, "field 'courseListView'");
    view = finder.findRequiredView(source, R.id.selectAllOrCancel, "field 'selectAllOrCancel' and method 'selectAllOrCancel'");
    target.selectAllOrCancel = finder.castView(view, R.id.selectAllOrCancel, "field 'selectAllOrCancel'");
    // DebouncingOnClickListener drops a click that comes before the main thread has processed the
    // previous one, so a quick double tap runs selectAllOrCancel only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.selectAllOrCancel();
          }
        });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.delete();
          }
        });
    view = finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'");
    target.editLayout = finder.castView(view, R.id.editLayout, "field 'editLayout'");
  }

  /**
   * Clears the view references so the fragment stops pointing at views from a destroyed layout;
   * bind must run again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.courseListView = null;
    target.selectAllOrCancel = null;
    target.delete = null;
    target.editLayout = null;
  }
}
