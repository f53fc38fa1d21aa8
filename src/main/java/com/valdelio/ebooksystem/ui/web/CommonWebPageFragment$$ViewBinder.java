/*
 * Connects a CommonWebPageFragment to its inflated layout. bind finds six required views by id and
 * casts each into the matching field of the target. It also wires the back and close_all views to
 * the target's setFinish and setCloseAll through debouncing click listeners. unbind clears the
 * same fields. bind must run before the target touches those fields.
 */
package com.valdelio.ebooksystem.ui.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class CommonWebPageFragment$$ViewBinder<T extends CommonWebPageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here at bind time, with
   * the quoted field name in the message, rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.webview_container, "field 'webViewContainer'");
    target.webViewContainer = finder.castView(view, R.id.webview_container, "field 'webViewContainer'");
    view = finder.findRequiredView(source, R.id.webview_container_parent, "field 'webViewContainerParent'");
    target.webViewContainerParent = finder.castView(view, R.id.webview_container_parent, "field 'webViewContainerParent'");
    view = finder.findRequiredView(source, R.id.include_top_back_true, "field 'back' and method 'setFinish'");
    target.back = finder.castView(view, R.id.include_top_back_true, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.top_center_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.close_all, "field 'closeAll' and method 'setCloseAll'");
    target.closeAll = finder.castView(view, R.id.close_all, "field 'closeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCloseAll();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.webViewContainer = null;
    target.webViewContainerParent = null;
    target.back = null;
    target.titleTv = null;
    target.closeAll = null;
  }
}
