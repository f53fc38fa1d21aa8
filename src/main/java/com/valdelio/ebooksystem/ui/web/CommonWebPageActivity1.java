/*
 * Hosts a CommonWebPageFragment in an activity that reads orientation, title bar type and url from
 * the launching intent's extras. It applies the orientation and creates the fragment with
 * SHOW_TITLE and the url. Key presses and the pause reporting to XGUtil and MobclickAgent work as
 * they do in CommonWebPageActivity.
 */
package com.valdelio.ebooksystem.ui.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.xinge.utils.XGUtil;
import com.umeng.analytics.MobclickAgent;

public class CommonWebPageActivity1 extends BaseActivity {
  private static final String TAG = "CommonWebPageActivity1";
  private static final String TAG_CH = "咋学Web页";
  private UrlOperation.ShowHeadType titleBar;
  private String url;
  private CommonWebPageFragment commonWebPageFragment = null;
  private ImageView img_back;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 获取上一个页面中传递的数据
    try {
      Intent intent = getIntent();
      if (intent != null) {
        Bundle bundle = intent.getExtras();
        if ((bundle != null) && bundle.containsKey("orientation")) {
          String orientation = bundle.getString("orientation");
          // Only "portrait" or "landscape", in any letter case, changes the orientation.
          if ((orientation != null) && (orientation.equalsIgnoreCase("portrait"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
          else if ((orientation != null) && (orientation.equalsIgnoreCase("landscape"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          }
        }
        if ((bundle != null) && (bundle.containsKey("need_titlebar"))) {
          titleBar = (UrlOperation.ShowHeadType)bundle.get("need_titlebar");
        }

        if ((bundle != null) && (bundle.containsKey("url"))) {
          url = bundle.getString("url");
        }
      }
    }
    catch (Exception e) {
      // A failing cast or read prints its trace, and the fields that were not yet read stay null.
      e.printStackTrace();
    }
    setContentView(R.layout.common_web_page_activity);
    commonWebPageFragment = CommonWebPageFragment.getInstance(UrlOperation.ShowHeadType.SHOW_TITLE, url);
    if (savedInstanceState == null) {
      // 切换fragment界面
      getSupportFragmentManager().beginTransaction().add(R.id.container, commonWebPageFragment)
          .commit();
    }
    else {
      // On restore, the fragment the manager brought back is used and the instance built just
      // above is dropped. The cast fails if the container holds some other kind of fragment.
      commonWebPageFragment =
          (CommonWebPageFragment)getSupportFragmentManager().findFragmentById(R.id.container);
    }
    img_back = (ImageView)findViewById(R.id.img_back);
    img_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonWebPageActivity1.this.finish();
      }
    });

  }

  @Override
  public void onDestroy() {
    Log.d("CommonWebPageActivity", "onDestroy");
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every key goes to the fragment and is reported as handled, so the activity's default
    // handling, such as finishing on Back, never runs.
    commonWebPageFragment.myOnKeyDown(keyCode);

    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      // A failure is only printed, so the analytics calls still run.
      XGUtil.onAcitivtyStop(this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    //友盟统计:Web页
    MobclickAgent.onPageEnd(TAG_CH);
    // The page end is reported with the fixed name TAG_CH before the session pause.
    MobclickAgent.onPause(this);
  }
}
