/*
 * Wires TeacherActivity's views by resource id. bind looks up each required view in source, casts
 * it into the matching field and attaches click listeners; unbind clears those fields again. The
 * teacher photo and the show-all-courses text both send their clicks to setTeacherImg. The back
 * view is looked up only for its click handler, so it has no field. bind must run after the
 * activity's layout is set, because each lookup needs the view to exist.
 */
package com.valdelio.ebooksystem.ui.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class TeacherActivity$$ViewBinder<T extends TeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field being bound and goes into the error raised when the
    // id is not found in the layout.
    view = finder.findRequiredView(source, R.id.bg, "field 'bgwyImg'");
    target.bgwyImg = finder.castView(view, R.id.bg, "field 'bgwyImg'");
    view = finder.findRequiredView(source, R.id.teacherNameTop, "field 'teacherNameTop'");
    target.teacherNameTop = finder.castView(view, R.id.teacherNameTop, "field 'teacherNameTop'");
    view = finder.findRequiredView(source, R.id.teacherImg, "field 'teacherImg' and method 'setTeacherImg'");
    target.teacherImg = finder.castView(view, R.id.teacherImg, "field 'teacherImg'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setTeacherImg(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.teacherDescribe, "field 'teacherDescribe'");
    target.teacherDescribe = finder.castView(view, R.id.teacherDescribe, "field 'teacherDescribe'");
    view = finder.findRequiredView(source, R.id.showTeacherAllCourse, "field 'showTeacherAllCourse' and method 'setTeacherImg'");
    target.showTeacherAllCourse = finder.castView(view, R.id.showTeacherAllCourse, "field 'showTeacherAllCourse'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setTeacherImg(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'setBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setBack(
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners stay attached to the views, and back needs nothing
    // here because it has no field.
    target.bgwyImg = null;
    target.teacherNameTop = null;
    target.teacherImg = null;
    target.teacherName = null;
    target.teacherDescribe = null;
    target.showTeacherAllCourse = null;
  }
}
