/*
 * Wires MessageCenterActivity's views and click handlers for ButterKnife. bind looks up each id in
 * the layout, casts it to the type of the target field and assigns it. For four ids it also
 * installs a listener that calls back into the activity. The back image calls back(), and the edit
 * label calls the no-argument onViewClicked(). The select-all and delete controls both call
 * onViewClicked(View), and list row taps call itemClick with the row position. unbind runs after
 * bind and only clears the field references.
 */
package com.valdelio.ebooksystem.ui.messageCenter;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here with the quoted
   * field and method description rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_top_back_img, "field 'includeTopBackImg' and method 'back'");
    target.includeTopBackImg = finder.castView(view, R.id.include_top_back_img, "field 'includeTopBackImg'");
    // The debouncing listener drops a second click that comes in quick succession, so a double tap
    // on the back image does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.topCenterTv = finder.castView(finder.findRequiredView(source, R.id.top_center_tv, "field 'topCenterTv'"), R.id.top_center_tv, "field 'topCenterTv'");
    // Only the position argument p2 is passed on to itemClick; the parent, the row view and the
    // row id are discarded.
    view = finder.findRequiredView(source, R.id.messageCenterLv, "field 'messageCenterLv' and method 'itemClick'");
    target.messageCenterLv = finder.castView(view, R.id.messageCenterLv, "field 'messageCenterLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemClick(p2);
        }
      });
    target.emptyTV = finder.castView(finder.findRequiredView(source, R.id.emptyTV, "field 'emptyTV'"), R.id.emptyTV, "field 'emptyTV'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.includeTopBackTrue = finder.castView(finder.findRequiredView(source, R.id.include_top_back_true, "field 'includeTopBackTrue'"), R.id.include_top_back_true, "field 'includeTopBackTrue'");
    target.addNewCoupon = finder.castView(finder.findRequiredView(source, R.id.add_new_coupon, "field 'addNewCoupon'"), R.id.add_new_coupon, "field 'addNewCoupon'");
    target.rightImg = finder.castView(finder.findRequiredView(source, R.id.right_img, "field 'rightImg'"), R.id.right_img, "field 'rightImg'");
    target.gotoSearchImg = finder.castView(finder.findRequiredView(source, R.id.gotoSearch_img, "field 'gotoSearchImg'"), R.id.gotoSearch_img, "field 'gotoSearchImg'");
    target.gotoSearchTv = finder.castView(finder.findRequiredView(source, R.id.gotoSearch_tv, "field 'gotoSearchTv'"), R.id.gotoSearch_tv, "field 'gotoSearchTv'");
    target.addCouponRight = finder.castView(finder.findRequiredView(source, R.id.add_coupon_right, "field 'addCouponRight'"), R.id.add_coupon_right, "field 'addCouponRight'");
    target.closeAll = finder.castView(finder.findRequiredView(source, R.id.close_all, "field 'closeAll'"), R.id.close_all, "field 'closeAll'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    // This control and delete both route to the same onViewClicked(View), which tells them apart
    // by the clicked view's id, so the listener passes p0 through unchanged.
    view = finder.findRequiredView(source, R.id.selectAllOrCancel, "field 'selectAllOrCancel' and method 'onViewClicked'");
    target.selectAllOrCancel = finder.castView(view, R.id.selectAllOrCancel, "field 'selectAllOrCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is needed here because the divider field is declared as a plain View.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLayout = finder.castView(finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'"), R.id.editLayout, "field 'editLayout'");
  }

  /**
   * Only the fields are cleared; the listeners installed in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.includeTopBackImg = null;
    target.topCenterTv = null;
    target.messageCenterLv = null;
    target.emptyTV = null;
    target.tv_edit = null;
    target.includeTopBackTrue = null;
    target.addNewCoupon = null;
    target.rightImg = null;
    target.gotoSearchImg = null;
    target.gotoSearchTv = null;
    target.addCouponRight = null;
    target.closeAll = null;
    target.titleBar = null;
    target.selectAllOrCancel = null;
    target.divider = null;
    target.delete = null;
    target.editLayout = null;
  }
}
