/*
 * Connects AboutUsActivity's views. bind finds each required view by id, casts it into the field
 * of the same role, and attaches click listeners for the back button and the privacy-policy entry;
 * unbind sets the eight view fields back to null. The top bar's centre text lands in title, and a
 * missing id makes the lookup fail with the quoted description. bind must follow setContentView,
 * and once unbind runs, any code that touches these fields sees null.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_center_tv, "field 'title'");
    target.title = finder.castView(view, R.id.top_center_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.versionName, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.website, "field 'website'");
    target.website = finder.castView(view, R.id.website, "field 'website'");
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.copyright_cn, "field 'copyrightCn'");
    target.copyrightCn = finder.castView(view, R.id.copyright_cn, "field 'copyrightCn'");
    view = finder.findRequiredView(source, R.id.copyright_en, "field 'copyrightEn'");
    target.copyrightEn = finder.castView(view, R.id.copyright_en, "field 'copyrightEn'");
    // The back and privacy-policy views are looked up only for their clicks, so no field holds
    // them and unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.include_top_back_true, "method 'setBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setBack(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.privacy_policy, "method 'showPrivacy'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showPrivacy(
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.versionName = null;
    target.website = null;
    target.weibo = null;
    target.wechat = null;
    target.qq = null;
    target.copyrightCn = null;
    target.copyrightEn = null;
  }
}
