/*
 * Connects the views of the inflated video screen to IjkVideoFragment. bind looks up each view by
 * id, casts it into the fragment's field and wires click handlers. unbind clears those fields
 * again. The fragment triggers bind through ButterKnife.bind in onCreateView and unbind through
 * ButterKnife.unbind in onDestroyView.
 */
package com.valdelio.ebooksystem.ui.video.ijk.media;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.customview.StrokeTextView;

public class IjkVideoFragment$$ViewBinder<T extends IjkVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.player_view, "field 'ijkPlayerView'");
    target.ijkPlayerView = finder.castView(view, R.id.player_view, "field 'ijkPlayerView'");
    // The buy bar, its button and the complete_buy view further down all send clicks to setBuy.
    // The debouncing listener drops a click that arrives right after another.
    view = finder.findRequiredView(source, R.id.videoBuy, "field 'videoBuy' and method 'setBuy'");
    target.videoBuy = finder.castView(view, R.id.videoBuy, "field 'videoBuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.videoBuyTv, "field 'videoBuyTv'");
    target.videoBuyTv = finder.castView(view, R.id.videoBuyTv, "field 'videoBuyTv'");
    view = finder.findRequiredView(source, R.id.videoBuyBtn, "field 'videoBuyBtn' and method 'setBuy'");
    target.videoBuyBtn = finder.castView(view, R.id.videoBuyBtn, "field 'videoBuyBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.video_complete_buy, "field 'videoCompleteBuyRl'");
    target.videoCompleteBuyRl = finder.castView(view, R.id.video_complete_buy, "field 'videoCompleteBuyRl'");
    view = finder.findRequiredView(source, R.id.watermark_textview, "field 'watermarkTextView'");
    target.watermarkTextView = finder.castView(view, R.id.watermark_textview, "field 'watermarkTextView'");
    view = finder.findRequiredView(source, R.id.video_relative_layout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.video_relative_layout, "field 'mRelativeLayout'");
    // complete_buy and complete_custom get only click handlers and no field.
    view = finder.findRequiredView(source, R.id.complete_buy, "method 'setBuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.complete_custom, "method 'customService'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.customService();
      }
    });
  }

  /**
   * Nulls each bound field so the fragment holds no views once its view is destroyed. The click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.ijkPlayerView = null;
    target.videoBuy = null;
    target.videoBuyTv = null;
    target.videoBuyBtn = null;
    target.videoCompleteBuyRl = null;
    target.watermarkTextView = null;
    target.mRelativeLayout = null;
  }
}
