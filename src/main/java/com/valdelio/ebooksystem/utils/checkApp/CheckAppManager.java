/*
 * Runs startup checks one at a time. getInstance stores the link list and activity in static
 * fields on its first call. Each next() call takes the first entry not yet run, marks it as run
 * and dispatches it by name. Each check calls next() again when it finishes without sending the
 * user somewhere else, so the chain moves forward. next() does nothing until getInstance has been
 * called.
 */
package com.valdelio.ebooksystem.utils.checkApp;

import android.app.Activity;

import com.valdelio.ebooksystem.model.checkApp.CheckAppUpdateData;

import java.util.List;

/**
 * 启动时接口检查逻辑管理类
 */

public class CheckAppManager {

  /**
   * Both fields are static and are set only by the constructor, which runs once, so every caller
   * shares the values from the first getInstance call.
   */
  private static List<CheckAppUpdateData.LinkEntity> list;
  private static Activity activity;

  private static CheckAppManager manager;

  private CheckAppManager(List<CheckAppUpdateData.LinkEntity> links, Activity act) {
    list = links;
    activity = act;
  }

  /**
   * Later calls return the existing manager and ignore the links and activity they pass.
   */
  public static CheckAppManager getInstance(List<CheckAppUpdateData.LinkEntity> links, Activity act) {
    if (manager == null) {
      manager = new CheckAppManager(links, act);
    }
    return manager;
  }

  public static void next() {

    if (manager == null) {
      return;
    }
    // The flag is set before dispatch, so a check that calls next() moves on to a later entry. An
    // entry with an unmatched name is marked and skipped, and the loop goes on.
    for (CheckAppUpdateData.LinkEntity data : list) {
      if (!data.isAlreadyUpdate()) {
        data.setAlreadyUpdate(true);
        switch (data.getName()) {
          case "learning_object":
            Checklearing.checkLearning(activity);
            return;
          case "show_pop":
            ShowPopAgent.showPopUpdate(activity);
            return;
          case "bachelor_info":
            CheckBachelor.checkBachelor(activity);
            return;
          case "update":
            // A null view and forceHint false make this a silent check that skips ignored
            // versions.
            UpdateAgent.checkUpdate(null, false);
            return;
        }
      }
    }
  }
}
