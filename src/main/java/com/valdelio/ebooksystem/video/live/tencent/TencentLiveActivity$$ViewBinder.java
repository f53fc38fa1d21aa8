/*
 * Binds the live-stream screen's views and click handlers onto a TencentLiveActivity instance, and
 * clears the field references again on unbind. bind looks up each id in the source through the
 * Finder and casts the view into the matching activity field. For clickable ids it attaches a
 * listener that forwards to an activity method. unbind only nulls the six fields.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class TencentLiveActivity$$ViewBinder<T extends TencentLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails binding
   * instead of leaving a null field. message_input and selector_chatview get both a field and a
   * click handler; close and send_good get only a handler.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liveVideo, "field 'mLiveView'");
    target.mLiveView = finder.castView(view, R.id.liveVideo, "field 'mLiveView'");
    view = finder.findRequiredView(source, R.id.heart_Layout, "field 'mHeartLayout'");
    target.mHeartLayout = finder.castView(view, R.id.heart_Layout, "field 'mHeartLayout'");
    view = finder.findRequiredView(source, R.id.message_list, "field 'mListViewMsg'");
    target.mListViewMsg = finder.castView(view, R.id.message_list, "field 'mListViewMsg'");
    view = finder.findRequiredView(source, R.id.message_input, "field 'mMessageInput' and method 'sendMessage'");
    target.mMessageInput = finder.castView(view, R.id.message_input, "field 'mMessageInput'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not call sendMessage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.member_count, "field 'mMemberCount'");
    target.mMemberCount = finder.castView(view, R.id.member_count, "field 'mMemberCount'");
    view = finder.findRequiredView(source, R.id.selector_chatview, "field 'selector_chatview' and method 'selectorChatView'");
    target.selector_chatview = finder.castView(view, R.id.selector_chatview, "field 'selector_chatview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectorChatView();
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.send_good, "method 'sendGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendGood();
      }
    });
  }

  /**
   * Only the six field references are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mLiveView = null;
    target.mHeartLayout = null;
    target.mListViewMsg = null;
    target.mMessageInput = null;
    target.mMemberCount = null;
    target.selector_chatview = null;
  }
}
