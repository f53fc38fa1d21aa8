/*
 * Binds TagActivity's title and six tag text views to fields, and routes taps on the back view and
 * save view to setBack and onSaveClicked. The six tag views get no listener here; their toggling
 * is set up in the activity itself. Each lookup is required, so every id must exist in the layout
 * when bind runs.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class TagActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.userCenter.TagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these fields is bound in a single call, since these views need no listener.
    target.title = finder.castView(finder.findRequiredView(source, R.id.top_center_tv, "field 'title'"), R.id.top_center_tv, "field 'title'");
    target.mTag01View = finder.castView(finder.findRequiredView(source, R.id.tv_01, "field 'mTag01View'"), R.id.tv_01, "field 'mTag01View'");
    target.mTag02View = finder.castView(finder.findRequiredView(source, R.id.tv_02, "field 'mTag02View'"), R.id.tv_02, "field 'mTag02View'");
    target.mTag03View = finder.castView(finder.findRequiredView(source, R.id.tv_03, "field 'mTag03View'"), R.id.tv_03, "field 'mTag03View'");
    target.mTag04View = finder.castView(finder.findRequiredView(source, R.id.tv_04, "field 'mTag04View'"), R.id.tv_04, "field 'mTag04View'");
    target.mTag05View = finder.castView(finder.findRequiredView(source, R.id.tv_05, "field 'mTag05View'"), R.id.tv_05, "field 'mTag05View'");
    target.mTag06View = finder.castView(finder.findRequiredView(source, R.id.tv_06, "field 'mTag06View'"), R.id.tv_06, "field 'mTag06View'");
    // The back and save views are reused through the one local and kept in no field.
    view = finder.findRequiredView(source, R.id.include_top_back_true, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the seven fields. The activity calls this from onDestroy, after which the tag views
    // must not be touched.
    target.title = null;
    target.mTag01View = null;
    target.mTag02View = null;
    target.mTag03View = null;
    target.mTag04View = null;
    target.mTag05View = null;
    target.mTag06View = null;
  }
}
