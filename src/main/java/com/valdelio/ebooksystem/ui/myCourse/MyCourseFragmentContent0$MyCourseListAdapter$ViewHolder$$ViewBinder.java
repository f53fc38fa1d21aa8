/*
 * Fills the nine view fields of a course-list row holder from one inflated row layout. bind finds
 * each view by id under source, and the finder throws if any view is absent. It casts each view to
 * the field's declared type (text views, a seek bar, image views and a relative layout) and
 * assigns it. No listeners are set here, because the adapter attaches them on every getView.
 * unbind nulls all nine fields.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class MyCourseFragmentContent0$MyCourseListAdapter$ViewHolder$$ViewBinder<T extends MyCourseFragmentContent0.MyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.course_group, "field 'courseGroup'");
        target.courseGroup = finder.castView(view, R.id.course_group, "field 'courseGroup'");
        view = finder.findRequiredView(source, R.id.progressTitle, "field 'progressTitle'");
        target.progressTitle = finder.castView(view, R.id.progressTitle, "field 'progressTitle'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.studyStatus, "field 'studyStatus'");
        target.studyStatus = finder.castView(view, R.id.studyStatus, "field 'studyStatus'");
        view = finder.findRequiredView(source, R.id.courseLimit, "field 'courseLimit'");
        target.courseLimit = finder.castView(view, R.id.courseLimit, "field 'courseLimit'");
        // The field is named toggle while its id is myCourseToggle; the description string uses
        // the field name, so a lookup or cast error reports it as toggle.
        view = finder.findRequiredView(source, R.id.myCourseToggle, "field 'toggle'");
        target.toggle = finder.castView(view, R.id.myCourseToggle, "field 'toggle'");
        view = finder.findRequiredView(source, R.id.toastLayoutContainer, "field 'toastLayoutContainer'");
        target.toastLayoutContainer = finder.castView(view, R.id.toastLayoutContainer, "field 'toastLayoutContainer'");
        view = finder.findRequiredView(source, R.id.toastTitle, "field 'toastTitle'");
        target.toastTitle = finder.castView(view, R.id.toastTitle, "field 'toastTitle'");
    }

    /**
     * Clears every reference the holder keeps, in the same set that bind filled, so the row views
     * are no longer reachable through it.
     */
    @Override public void unbind(T target) {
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
