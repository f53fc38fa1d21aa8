package com.valdelio.ebooksystem.test;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.valdelio.ebooksystem.R;

public class TestActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_activity);

        // The fragment is added only on the first create; on recreation the fragment manager
        // has already restored the earlier instance.
        if (savedInstanceState == null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            TestFragment fragment = new TestFragment();
            trans.add(R.id.content_layout, fragment);
            trans.commit();
        }
    }
}
