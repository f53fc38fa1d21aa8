/*
 * Asks the server whether the user's bachelor school info is filled in, with the request threading
 * set by RxUtil.mainAsync. Status "-2" shows a toast and routes to the redirect the server
 * returns. Any other status moves CheckAppManager's chain on. The error callback is empty, so a
 * failed request leaves the chain where it is.
 */
package com.valdelio.ebooksystem.utils.checkApp;

import android.app.Activity;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.checkApp.CheckLearningInfoData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.utils.RxUtil;

import rx.functions.Action1;

/**
 * 检查用户的院校信息是否填写,如果没有填写，弹出提示并跳转至
 * 院校信息填写界面
 */

public class CheckBachelor {

  public static void checkBachelor(final Activity activity) {
    ZaxueService
            .checkBachelorInfo()
            .compose(RxUtil.<CheckLearningInfoData>mainAsync())
            .subscribe(new Action1<CheckLearningInfoData>() {
              @Override
              public void call(CheckLearningInfoData checkOptionLearningInfo) {
                // Calling equals on the literal means a null status is treated as "not -2", so the
                // chain advances.
                if (("-2").equals(checkOptionLearningInfo.getStatus())) {
                  App.showToast("请您补全本科院校信息");
                  // next() is not called on this path, so the later startup checks wait.
                  new Router(checkOptionLearningInfo.getRedirect_url(), checkOptionLearningInfo.getRedirect_url_op()).action(activity);
                } else {
                  CheckAppManager.next();
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // TODO 检查失败，需要进一步处理
              }
            });
  }

}
