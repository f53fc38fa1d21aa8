/*
 * Finds the five widgets of one catalog row by id and casts each onto the matching ViewHolder
 * field; unbind nulls the same five fields. Every lookup goes through findRequiredView, and the
 * field name is passed along for its error text. The holder's constructor runs this binding, so
 * all five fields are set before getView reads any of them.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class CourseDetailFragmentCatalog$CatalogAdapter$ViewHolder$$ViewBinder<T extends CourseDetailFragmentCatalog.CatalogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.downloadStateText, "field 'downloadStateText'");
    target.downloadStateText = finder.castView(view, R.id.downloadStateText, "field 'downloadStateText'");
    view = finder.findRequiredView(source, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    target.downloadStateIcon = finder.castView(view, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    view = finder.findRequiredView(source, R.id.downloadStateCircle, "field 'downloadStateCircle'");
    target.downloadStateCircle = finder.castView(view, R.id.downloadStateCircle, "field 'downloadStateCircle'");
  }

  /**
   * Clears every field that bind set, so the holder stops referring to the row's views. Keep this
   * list in step with bind whenever a field is added there.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.duration = null;
    target.downloadStateText = null;
    target.downloadStateIcon = null;
    target.downloadStateCircle = null;
  }
}
