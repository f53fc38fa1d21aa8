/*
 * Binds the increase-course fragment's views. bind finds each required view by id, which fails
 * when the view is absent, and casts it into the target's field: the course list, the teacher
 * picture, the name and the description. unbind nulls those four fields.
 */
package com.valdelio.ebooksystem.ui.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class IncreaseCourseFragment$$ViewBinder<T extends com.valdelio.ebooksystem.ui.course.IncreaseCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inc_course_rcv, "field 'incCourseRcv'");
    target.incCourseRcv = finder.castView(view, R.id.inc_course_rcv, "field 'incCourseRcv'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set that bind assigned.
    target.incCourseRcv = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
