/*
 * Binds SettingsActivity's title text and three switches to fields, and wires five taps. The three
 * switches go to their toggle methods, and the back view and about entry go to back and
 * setAboutUs. The back and about views get listeners but are not kept as fields, which is why
 * unbind clears four fields rather than six. Every lookup is required, so the settings layout must
 * contain all six ids before bind runs.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class SettingsActivity$$ViewBinder<T extends com.valdelio.ebooksystem.ui.userCenter.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.centerTv = finder.castView(finder.findRequiredView(source, R.id.top_center_tv, "field 'centerTv'"), R.id.top_center_tv, "field 'centerTv'");
    view = finder.findRequiredView(source, R.id.onlyWifiDownload, "field 'onlyWifiDownload' and method 'toggleOnlyWifiDownload'");
    target.onlyWifiDownload = finder.castView(view, R.id.onlyWifiDownload, "field 'onlyWifiDownload'");
    // The listener fires from the switch's click after the switch has flipped its checked state,
    // so the handler reads the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOnlyWifiDownload();
      }
    });
    view = finder.findRequiredView(source, R.id.onlyWifiPlay, "field 'onlyWifiPlay' and method 'toggleOnlyWifiPlay'");
    target.onlyWifiPlay = finder.castView(view, R.id.onlyWifiPlay, "field 'onlyWifiPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOnlyWifiPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.autoPlaySetting, "field 'autoPlaySetting' and method 'toggleAutoPlay'");
    target.autoPlaySetting = finder.castView(view, R.id.autoPlaySetting, "field 'autoPlaySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleAutoPlay();
      }
    });
    // Looked up only to attach a listener; no field holds it.
    view = finder.findRequiredView(source, R.id.include_top_back_true, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'setAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAboutUs();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the fields are cleared.
    target.centerTv = null;
    target.onlyWifiDownload = null;
    target.onlyWifiPlay = null;
    target.autoPlaySetting = null;
  }
}
