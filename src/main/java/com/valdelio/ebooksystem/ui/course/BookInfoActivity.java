/*
 * Full-screen holder for a single CourseDetailFragmentBooks page. onCreate inflates the shared
 * fragment-holder layout, sets the title, wires the back arrow to finish, and on first creation
 * adds the fragment with the "url" extra.
 */
package com.valdelio.ebooksystem.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;

/**
 * Screen of a course's paper book and e-notes: hosts CourseDetailFragmentBooks for the course
 * detail URL passed under "url".
 */
public class BookInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        init(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.detail_book_info_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation, the fragment manager restores the fragment it already holds; adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            // Passed on unchanged, so a missing extra reaches newInstance as null.
            String url = getIntent().getStringExtra("url");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CourseDetailFragmentBooks.newInstance(url))
                    .commit();
        }
    }
}
