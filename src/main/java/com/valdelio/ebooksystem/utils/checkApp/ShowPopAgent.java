/*
 * Fetches the home-page pop config and, from its show mode, records the mode in Def.POP_SHOW and
 * may display the pop. The pop can appear as a PopActivity screen, a toast or a routed page. As a
 * CheckAppManager step, it calls next() only on paths that display nothing. After the mode switch,
 * a non-"0" status with a pop id stores that id and writes "pop" as the view flag, which mode 1
 * reads.
 */
package com.valdelio.ebooksystem.utils.checkApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.home.PopPageInfo;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.home.PopActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;

import rx.functions.Action1;

/**
 * 首页弹框实现
 */

public class ShowPopAgent {

  /**
   * Records the server's pop mode in Def.POP_SHOW and, for modes 1 to 3, may show the pop; mode
   * "0" calls next, and an unknown mode never calls next.
   */
  public static void showPopUpdate(final Activity activity) {

    ZaxueService.getPoppagePopInfo()
            .compose(RxUtil.<PopPageInfo>mainAsync())
            .subscribe(new Action1<PopPageInfo>() {
              @Override
              public void call(PopPageInfo data) {

                // Modes "2" and "3" always go through showPop, where the status decides whether
                // anything is shown and whether the chain continues.
                switch (data.getOptions().getShow()) {

                  case "0"://未弹出,的情况
                    Def.POP_SHOW = 0;
                    CheckAppManager.next();
                    break;
                  case "1"://时间间隔
                    Def.POP_SHOW = 1;
                    // Mode 1 shows the pop only when the stored view flag is "pop"; otherwise the
                    // chain advances.
                    if (SharedPreferenceUtil.getPopView().equalsIgnoreCase("pop")) {
                      showPop(data, activity);
                    } else {
                      CheckAppManager.next();
                    }

                    break;
                  case "2"://弹框一次
                    Def.POP_SHOW = 2;
                    showPop(data, activity);
                    break;
                  case "3"://每次进入首页
                    Def.POP_SHOW = 3;
                    showPop(data, activity);

                    break;
                }

                // This runs after the mode switch for every mode, so the flag written here affects
                // only a later mode-1 check, not the current one.
                if (data != null && !("0").equals(data.getStatus())) {
                  if (!TextUtils.isEmpty(data.getPop_info_id())) {
                    SharedPreferenceUtil.setToppagePopInfo(data.getPop_info_id());
                    SharedPreferenceUtil.setPopView("pop");
                  }
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // Errors are only logged; next() is not called, so the chain stops.
                Log.e("TAG", "throwable == " + throwable);
              }
            });
  }

  /**
   * Status "0" means there is nothing to show, so only that case advances the chain. "-1" toasts
   * the server message, "-2" opens PopActivity, and "-3" routes with the page title. These cases
   * and unmatched statuses leave the chain waiting. Null data does nothing.
   */
  private static void showPop(PopPageInfo data, Activity activity) {
    if (data != null) {

      switch (data.getStatus()) {

        case "0":
          CheckAppManager.next();
          break;
        case "-1":
          App.showToast(data.getMsg());
          break;
        case "-2":
          Intent intent = new Intent(activity, PopActivity.class);
          Bundle bundle = new Bundle();
          // The whole PopPageInfo travels under the key "data", so PopActivity must read it back
          // with that same key.
          bundle.putSerializable("data", data);
          intent.putExtras(bundle);
          activity.startActivity(intent);
          break;
        case "-3":
          new Router(data.getRedirect_url(), data.getRedirect_url_op(), data.getTitle(), null).action(activity);
          break;
      }
    }
  }
}
