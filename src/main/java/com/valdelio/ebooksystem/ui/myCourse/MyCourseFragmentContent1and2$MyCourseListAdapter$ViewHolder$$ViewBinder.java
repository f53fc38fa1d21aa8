/*
 * Fills a list row's ViewHolder. bind finds eight required views in source, which is the row view
 * passed to ButterKnife.bind in the ViewHolder constructor, and casts each one into its field. The
 * field's type decides the cast, for example coverMask as a CheckedTextView and flowLayout as a
 * FlowLayout. No listeners are attached here, because row clicks reach the fragment through the
 * ListView's OnItemClickListener. unbind nulls the same eight fields.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.wefika.flowlayout.FlowLayout;

public class MyCourseFragmentContent1and2$MyCourseListAdapter$ViewHolder$$ViewBinder<T extends MyCourseFragmentContent1and2.MyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row layout lacks any of these ids, binding fails when the holder is created, before
    // getView reads any field.
    view = finder.findRequiredView(source, R.id.myCourseToggle, "field 'myCourseToggleBtn'");
    target.myCourseToggleBtn = finder.castView(view, R.id.myCourseToggle, "field 'myCourseToggleBtn'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.coverMask, "field 'coverMask'");
    target.coverMask = finder.castView(view, R.id.coverMask, "field 'coverMask'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = finder.castView(view, R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, R.id.info2, "field 'info2'");
    target.info2 = finder.castView(view, R.id.info2, "field 'info2'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.myCourseToggleBtn = null;
    target.cover = null;
    target.coverMask = null;
    target.title = null;
    target.info1 = null;
    target.info2 = null;
    target.flowLayout = null;
    target.price = null;
  }
}
