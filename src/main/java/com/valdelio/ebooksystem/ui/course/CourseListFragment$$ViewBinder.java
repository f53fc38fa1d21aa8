/*
 * Wires the course-list fragment's views by id: the list, the pull-to-refresh layout and the
 * go-top button. Item clicks on the list pass the tapped position to courseListItemClick. Clicks
 * on the go-top button call goTop through a DebouncingOnClickListener, which drops rapid repeated
 * clicks. unbind clears the three fields.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list view itself also receives the item click listener. The position it reports
        // includes any header views, which the fragment subtracts.
        view = finder.findRequiredView(source, R.id.list, "field 'listView' and method 'courseListItemClick'");
        target.listView = finder.<ListView>castView(view, R.id.list, "field 'listView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.courseListItemClick(position);
            }
        });
        view = finder.findRequiredView(source, R.id.swipyRefreshLayout, "field 'swipyRefreshLayout'");
        target.swipyRefreshLayout = finder.<SwipyRefreshLayout>castView(view, R.id.swipyRefreshLayout, "field 'swipyRefreshLayout'");
        view = finder.findRequiredView(source, R.id.goTop, "field 'goTop' and method 'goTop'");
        target.goTop = finder.<ImageView>castView(view, R.id.goTop, "field 'goTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goTop();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to their views.
        target.listView = null;
        target.swipyRefreshLayout = null;
        target.goTop = null;
    }
}
