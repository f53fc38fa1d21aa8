/*
 * Wires CommentFragment to its layout. bind looks up each view by id, casts it to the field's
 * declared type and stores it on the target. It also attaches click listeners that call the
 * fragment's send, buy, customer-service and back methods. unbind clears the view fields again,
 * and CommentFragment.onDestroyView triggers it through ButterKnife.unbind.
 */
package com.valdelio.ebooksystem.ui.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.txusballesteros.AutoscaleEditText;

/**
 * The type bound T lets the same binder serve CommentFragment or any subclass of it.
 */
public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at bind time if the id is missing from the layout, and the quoted
   * text names the field or method in that failure. A missing view is therefore reported here, not
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipyRefreshLayout, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = finder.castView(view, R.id.swipyRefreshLayout, "field 'swipyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pushNewComment, "field 'pushNewComment'");
    target.pushNewComment = finder.castView(view, R.id.pushNewComment, "field 'pushNewComment'");
    view = finder.findRequiredView(source, R.id.comment_ed, "field 'commentEd'");
    target.commentEd = finder.castView(view, R.id.comment_ed, "field 'commentEd'");
    // The send view is both stored in a field and given a click handler, so its description names
    // both uses.
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'setSend'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // DebouncingOnClickListener drops a second click that comes right after the first, so one fast
    // double tap on send does not post the comment twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.setSend();
          }
        });
    view = finder.findRequiredView(source, R.id.priceAndBuy, "field 'priceAndBuy'");
    target.priceAndBuy = finder.castView(view, R.id.priceAndBuy, "field 'priceAndBuy'");
    view = finder.findRequiredView(source, R.id.buyContainer, "field 'buyContainer'");
    target.buyContainer = finder.castView(view, R.id.buyContainer, "field 'buyContainer'");
    view = finder.findRequiredView(source, R.id.alBuyContainer, "field 'alBuyContainer'");
    target.alBuyContainer = finder.castView(view, R.id.alBuyContainer, "field 'alBuyContainer'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.originPrice, "field 'originPrice'");
    target.originPrice = finder.castView(view, R.id.originPrice, "field 'originPrice'");
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'topCenterTv'");
    target.topCenterTv = finder.castView(view, R.id.top_center_tv, "field 'topCenterTv'");
    // buy, message_custom and include_top_back_true are only looked up to attach listeners; no
    // field keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.buy, "method 'setBuy'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.setBuy();
          }
        });
    view = finder.findRequiredView(source, R.id.message_custom, "method 'setCustomer'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.setCustomer();
          }
        });
    view = finder.findRequiredView(source, R.id.include_top_back_true, "method 'finsh'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.finsh();
          }
        });
  }

  /**
   * Only the eleven view fields set in bind are nulled; listeners stay on the views. The
   * fragment's network callbacks test topCenterTv for null to notice this state.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipyRefreshLayout = null;
    target.pushNewComment = null;
    target.commentEd = null;
    target.send = null;
    target.priceAndBuy = null;
    target.buyContainer = null;
    target.alBuyContainer = null;
    target.price = null;
    target.originPrice = null;
    target.topCenterTv = null;
  }
}
