/*
 * Copies the views of one course-detail list row into the fields of a ViewHolder, found by
 * resource id in the given source, and clears those same fields again on unbind.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

/**
 * Works for ViewHolder or any subclass of it. bind and unbind touch the same nine fields, so a
 * field added to one must also be added to the other.
 */
public class CourseDetailListAdapter$ViewHolder$$ViewBinder<T extends CourseDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: ButterKnife throws when the id is absent from the source, and
        // the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView checks the found view against the declared type, so the row layout's title must
        // be a CheckedTextView.
        target.title = finder.<CheckedTextView>castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
        target.duration = finder.<TextView>castView(view, R.id.duration, "field 'duration'");
        view = finder.findRequiredView(source, R.id.errorMsg, "field 'errorMsg'");
        target.errorMsg = finder.<TextView>castView(view, R.id.errorMsg, "field 'errorMsg'");
        view = finder.findRequiredView(source, R.id.size, "field 'size'");
        target.size = finder.<TextView>castView(view, R.id.size, "field 'size'");
        view = finder.findRequiredView(source, R.id.speed, "field 'speed'");
        target.speed = finder.<TextView>castView(view, R.id.speed, "field 'speed'");
        view = finder.findRequiredView(source, R.id.downloadStateText, "field 'downloadStateText'");
        target.downloadStateText = finder.<TextView>castView(view, R.id.downloadStateText, "field 'downloadStateText'");
        view = finder.findRequiredView(source, R.id.downloadStateIcon, "field 'downloadStateIcon'");
        target.downloadStateIcon = finder.<ImageView>castView(view, R.id.downloadStateIcon, "field 'downloadStateIcon'");
        view = finder.findRequiredView(source, R.id.downloadStateCircle, "field 'downloadStateCircle'");
        target.downloadStateCircle = finder.<CircleProgressView>castView(view, R.id.downloadStateCircle, "field 'downloadStateCircle'");
        view = finder.findRequiredView(source, R.id.audition, "field 'audition'");
        target.audition = finder.<TextView>castView(view, R.id.audition, "field 'audition'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null drops the holder's references to the row views; the views
        // themselves are not changed.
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
