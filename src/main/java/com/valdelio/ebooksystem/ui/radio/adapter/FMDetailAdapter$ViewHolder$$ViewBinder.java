/*
 * Fills the nine view fields of an FMDetailAdapter.ViewHolder from an inflated list row by id, and
 * sets them all back to null on unbind. The holder's constructor calls ButterKnife.bind, which
 * runs this bind. So every id listed here must exist in the row layout that FMDetailAdapter
 * inflates, or building a holder fails.
 */
package com.valdelio.ebooksystem.ui.radio.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class FMDetailAdapter$ViewHolder$$ViewBinder<T extends FMDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.errorMsg, "field 'errorMsg'");
    target.errorMsg = finder.castView(view, R.id.errorMsg, "field 'errorMsg'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
    view = finder.findRequiredView(source, R.id.speed, "field 'speed'");
    target.speed = finder.castView(view, R.id.speed, "field 'speed'");
    view = finder.findRequiredView(source, R.id.downloadStateText, "field 'downloadStateText'");
    target.downloadStateText = finder.castView(view, R.id.downloadStateText, "field 'downloadStateText'");
    view = finder.findRequiredView(source, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    target.downloadStateIcon = finder.castView(view, R.id.downloadStateIcon, "field 'downloadStateIcon'");
    // The field type is CircleProgressView from the circleprogress library, which the adapter both
    // spins and sets to a value.
    view = finder.findRequiredView(source, R.id.downloadStateCircle, "field 'downloadStateCircle'");
    target.downloadStateCircle = finder.castView(view, R.id.downloadStateCircle, "field 'downloadStateCircle'");
    view = finder.findRequiredView(source, R.id.audition, "field 'audition'");
    target.audition = finder.castView(view, R.id.audition, "field 'audition'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.duration = null;
    target.errorMsg = null;
    target.size = null;
    target.speed = null;
    target.downloadStateText = null;
    target.downloadStateIcon = null;
    target.downloadStateCircle = null;
    target.audition = null;
  }
}
