/*
 * Asks the server whether the user's target school info is filled in, with the request threading
 * set by RxUtil.mainAsync. If it is missing, a toast is shown and the app routes to the server's
 * form page. Otherwise the next startup check in CheckAppManager runs. Nothing runs on error, so
 * the chain stops there.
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
 * 检查用户的目标院校是否填写,如果没有填写，弹出提示并跳转至
 * 目标院校填写界面
 */

public class Checklearing {
  public static void checkLearning(final Activity activity) {

    ZaxueService
            .checkLearningInfo()
            .compose(RxUtil.<CheckLearningInfoData>mainAsync())
            .subscribe(new Action1<CheckLearningInfoData>() {
              @Override
              public void call(CheckLearningInfoData checkLearningInfoData) {
                // A null status fails this test and falls through to next().
                if (("-2").equals(checkLearningInfoData.getStatus())) {
                  App.showToast("请您补全目标院校信息");
                  // Routing replaces advancing: the remaining checks do not run on this path.
                  new Router(checkLearningInfoData.getRedirect_url(), checkLearningInfoData.getRedirect_url_op()).action(activity);
                } else {
                  CheckAppManager.next();
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // TODO Error handle
              }
            });
  }
}
