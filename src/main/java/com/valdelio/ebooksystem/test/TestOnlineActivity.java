/*
 * Hosts a course list fragment for a single channel so the channel API can be exercised. The
 * fragment is added only on first creation, because on recreation the fragment manager restores
 * it. When the screen is destroyed, a TestEvent is posted on the default EventBus so that any
 * registered subscriber can react.
 */
package com.valdelio.ebooksystem.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.TestEvent;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.myCourse.CourseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 有关频道的接口测试
 */

public class TestOnlineActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_online);

        if (savedInstanceState == null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // The path string with its query is passed as given to CourseFragment.newInstance.
            Fragment fragment = CourseFragment.newInstance("/index.php?c=bq_index_ctrl&m=course_page&channel_id=channel-5dca45644ac3a");
            trans.add(R.id.content_layout, fragment);
            trans.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on each destruction, including configuration changes.
        EventBus.getDefault().post(new TestEvent());
    }
}
