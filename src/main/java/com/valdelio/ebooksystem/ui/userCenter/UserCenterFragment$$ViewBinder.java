/*
 * Connects a UserCenterFragment to the views of its inflated layout. bind looks up each view by id
 * through the Finder, casts it to the field's type and stores it in the fragment. Where the
 * fragment has a click handler for that view, bind also attaches a DebouncingOnClickListener that
 * calls the handler. unbind later clears the same fields. bind has to run after the layout exists
 * and before the fragment reads any bound field, because every lookup is required and fails,
 * naming the field or method in the quoted text, when the id is missing.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelio.ebooksystem.R;

/**
 * T is bounded by UserCenterFragment so bind can write the fragment's package-private fields
 * directly, which is why this class sits in the same package.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // avatar is both a field and a click target, so the view is fetched once, cast into the field,
    // and then given its listener.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showUserInfo'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still being handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a captured final parameter, so this listener keeps a reference to the fragment
        // for as long as the view keeps the listener, including after unbind.
        target.showUserInfo();
      }
    });
    // castView checks the found view against the field's declared type (TextView, ImageView,
    // LinearLayout or RelativeLayout) and fails, naming the field, when they differ.
    target.nickname = finder.castView(finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
    target.motivationalWorld = finder.castView(finder.findRequiredView(source, R.id.motivationalWorld, "field 'motivationalWorld'"), R.id.motivationalWorld, "field 'motivationalWorld'");
    target.userCenterBubble = finder.castView(finder.findRequiredView(source, R.id.userCenterBubble, "field 'userCenterBubble'"), R.id.userCenterBubble, "field 'userCenterBubble'");
    target.userCenterExpireCardNum = finder.castView(finder.findRequiredView(source, R.id.userCenterExpireCardNum, "field 'userCenterExpireCardNum'"), R.id.userCenterExpireCardNum, "field 'userCenterExpireCardNum'");
    target.checkUpdateState = finder.castView(finder.findRequiredView(source, R.id.checkUpdateState, "field 'checkUpdateState'"), R.id.checkUpdateState, "field 'checkUpdateState'");
    target.currentVersion = finder.castView(finder.findRequiredView(source, R.id.currentVersion, "field 'currentVersion'"), R.id.currentVersion, "field 'currentVersion'");
    target.top = finder.castView(finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
    // test_layout is bound like avatar, but the fragment hides it in onCreateView, so its listener
    // only fires if the view is shown again.
    view = finder.findRequiredView(source, R.id.test_layout, "field 'testLayout' and method 'showTestActivity'");
    target.testLayout = finder.castView(view, R.id.test_layout, "field 'testLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTestActivity();
      }
    });
    // The five notification views are bound as fields only; the fragment attaches their click
    // listeners itself in onViewCreated.
    target.mNotificationSwitchView = finder.castView(finder.findRequiredView(source, R.id.iv_notification_switch, "field 'mNotificationSwitchView'"), R.id.iv_notification_switch, "field 'mNotificationSwitchView'");
    target.mNotificationRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.rl_notification_switch, "field 'mNotificationRelativeLayout'"), R.id.rl_notification_switch, "field 'mNotificationRelativeLayout'");
    target.mMyNotificationSwitchView = finder.castView(finder.findRequiredView(source, R.id.iv_my_notification_switch, "field 'mMyNotificationSwitchView'"), R.id.iv_my_notification_switch, "field 'mMyNotificationSwitchView'");
    target.mMyNotificationRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.rl_my_notification_switch, "field 'mMyNotificationRelativeLayout'"), R.id.rl_my_notification_switch, "field 'mMyNotificationRelativeLayout'");
    target.mMyTagRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.rl_my_notification_tag, "field 'mMyTagRelativeLayout'"), R.id.rl_my_notification_tag, "field 'mMyTagRelativeLayout'");
    // From here to the end of bind, each view gets only a listener and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.settings, "method 'settings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    view = finder.findRequiredView(source, R.id.messageCenter, "method 'setMessageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMessageCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.customerCenter, "method 'customerCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.customerService, "method 'customerServiceByPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerServiceByPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.report, "method 'onReportClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.myCoupons, "method 'myCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCoupons();
      }
    });
    view = finder.findRequiredView(source, R.id.myOrder, "method 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOrder();
      }
    });
    // userInfo is a second trigger for showUserInfo, the handler avatar also uses, matching the
    // two ids in the fragment's @OnClick.
    view = finder.findRequiredView(source, R.id.userInfo, "method 'showUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'setAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.qrCodeScan, "method 'showSaoYiSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSaoYiSao();
      }
    });
    // The checkBox view triggers the update check; the indicator image the fragment shows for an
    // available update is the separate checkUpdateState field.
    view = finder.findRequiredView(source, R.id.checkBox, "method 'setCheckUpdateState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCheckUpdateState();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete_account, "method 'deleteAccountClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccountClicked();
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields that bind set. The click listeners stay on the views, and
   * any fragment code that reads these fields after this point gets null.
   */
  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.motivationalWorld = null;
    target.userCenterBubble = null;
    target.userCenterExpireCardNum = null;
    target.checkUpdateState = null;
    target.currentVersion = null;
    target.top = null;
    target.testLayout = null;
    target.mNotificationSwitchView = null;
    target.mNotificationRelativeLayout = null;
    target.mMyNotificationSwitchView = null;
    target.mMyNotificationRelativeLayout = null;
    target.mMyTagRelativeLayout = null;
  }
}
