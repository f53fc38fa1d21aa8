/*
 * Binds ten views of the course detail books layout to same-named fields of the fragment: five for
 * the book panel (cover, title, author holder, action, info holder) and five for the enote panel.
 * bind looks up each id with findRequiredView and casts it to the field's declared type. unbind
 * sets all ten back to null so the fragment keeps no reference to a destroyed view hierarchy.
 */
package com.valdelio.ebooksystem.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class CourseDetailFragmentBooks$$ViewBinder<T extends com.valdelio.ebooksystem.ui.course.CourseDetailFragmentBooks>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if its id is missing, so binding stops there and later fields stay
        // unset.
        view = finder.findRequiredView(source, R.id.bookCover, "field 'bookCover'");
        target.bookCover = finder.castView(view, R.id.bookCover, "field 'bookCover'");
        view = finder.findRequiredView(source, R.id.bookTitle, "field 'bookTitle'");
        target.bookTitle = finder.castView(view, R.id.bookTitle, "field 'bookTitle'");
        view = finder.findRequiredView(source, R.id.bookAuthorHolder, "field 'bookAuthorHolder'");
        target.bookAuthorHolder = finder.castView(view, R.id.bookAuthorHolder, "field 'bookAuthorHolder'");
        view = finder.findRequiredView(source, R.id.bookAction, "field 'bookAction'");
        target.bookAction = finder.castView(view, R.id.bookAction, "field 'bookAction'");
        view = finder.findRequiredView(source, R.id.bookInfoHolder, "field 'bookInfoHolder'");
        target.bookInfoHolder = finder.castView(view, R.id.bookInfoHolder, "field 'bookInfoHolder'");
        view = finder.findRequiredView(source, R.id.enoteCover, "field 'enoteCover'");
        target.enoteCover = finder.castView(view, R.id.enoteCover, "field 'enoteCover'");
        view = finder.findRequiredView(source, R.id.enoteTitle, "field 'enoteTitle'");
        target.enoteTitle = finder.castView(view, R.id.enoteTitle, "field 'enoteTitle'");
        view = finder.findRequiredView(source, R.id.enoteSize, "field 'enoteSize'");
        target.enoteSize = finder.castView(view, R.id.enoteSize, "field 'enoteSize'");
        view = finder.findRequiredView(source, R.id.enoteAction, "field 'enoteAction'");
        target.enoteAction = finder.castView(view, R.id.enoteAction, "field 'enoteAction'");
        view = finder.findRequiredView(source, R.id.enoteInfoHolder, "field 'enoteInfoHolder'");
        target.enoteInfoHolder = finder.castView(view, R.id.enoteInfoHolder, "field 'enoteInfoHolder'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView; afterwards bookCover is
     * null, which the fragment's fetch callback checks before calling initView.
     */
    @Override public void unbind(T target) {
        target.bookCover = null;
        target.bookTitle = null;
        target.bookAuthorHolder = null;
        target.bookAction = null;
        target.bookInfoHolder = null;
        target.enoteCover = null;
        target.enoteTitle = null;
        target.enoteSize = null;
        target.enoteAction = null;
        target.enoteInfoHolder = null;
    }
}
