/*
 * Shows MyPayedCourseActivityFragment in android.R.id.content, passing it the launching intent's
 * "url" extra, and reports a fixed tag through getUMTag.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.os.Bundle;

import com.valdelio.ebooksystem.ui.BaseActivity;

/**
 * "My purchased courses" screen opened by Router (payed_course_page): hosts
 * MyPayedCourseActivityFragment on the "url" extra.
 */
public class MyPayedCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this, true);
        // replace, not add: a fragment restored by the system has lost its url
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                MyPayedCourseActivityFragment.getInstance(getIntent().getStringExtra("url"))).commit();
    }

    @Override
    public String getUMTag() {
        return "MyPayedCourseActivity";
    }
}
