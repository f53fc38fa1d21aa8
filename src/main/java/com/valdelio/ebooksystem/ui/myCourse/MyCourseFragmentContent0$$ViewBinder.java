/*
 * Connects MyCourseFragmentContent0's view fields to the views of its inflated layout and wires
 * two click handlers. bind looks up each id under source through the finder, which throws when a
 * required view is missing, casts the view to the field's type and stores it on target. The
 * select-all and delete views also get click listeners that call the fragment's methods of the
 * same names. unbind clears the same six fields, so fragment code that runs after unbinding sees
 * null views.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class MyCourseFragmentContent0$$ViewBinder<T extends MyCourseFragmentContent0> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.myCourseList, "field 'courseListView'");
        target.courseListView = finder.castView(view, R.id.myCourseList, "field 'courseListView'");
        view = finder.findRequiredView(source, R.id.selectAllOrCancel, "field 'selectAllOrCancel' and method 'selectAllOrCancel'");
        target.selectAllOrCancel = finder.castView(view, R.id.selectAllOrCancel, "field 'selectAllOrCancel'");
        // A debouncing listener drops further clicks until the main thread has handled the current
        // one, so a double tap does not run selectAllOrCancel or delete twice.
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
        view = finder.findRequiredView(source, R.id.pleaseLogin, "field 'pleaseLogin'");
        target.pleaseLogin = finder.castView(view, R.id.pleaseLogin, "field 'pleaseLogin'");
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    }

    /**
     * Clears exactly the six fields that bind filled, and no others.
     */
    @Override public void unbind(T target) {
        target.courseListView = null;
        target.selectAllOrCancel = null;
        target.delete = null;
        target.editLayout = null;
        target.pleaseLogin = null;
        target.loadingLayout = null;
    }
}
