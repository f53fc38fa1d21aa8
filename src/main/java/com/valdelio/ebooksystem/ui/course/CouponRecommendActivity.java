/*
 * Full-screen holder for a single CouponRecommendFragment. onCreate inflates the shared
 * fragment-holder layout, sets the title, makes the back arrow finish, and on first creation adds
 * the fragment built from the "groupId" extra.
 */
package com.valdelio.ebooksystem.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;

/**
 * "More recommended courses" screen: hosts CouponRecommendFragment for the course id passed under
 * "groupId".
 */
public class CouponRecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        init(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.detail_recommend_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Skipped on recreation, because the fragment manager restores the fragment it already
        // holds and a second add would duplicate it.
        if (savedInstanceState == null) {
            // Passed through unchanged, so a missing extra reaches getInstance as null.
            String groupId = getIntent().getStringExtra("groupId");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CouponRecommendFragment.getInstance(groupId))
                    .commit();
        }
    }
}
