/*
 * Screen that hosts one category fragment, created with the back button shown.
 */
package com.valdelio.ebooksystem.ui.category;

import android.os.Bundle;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class CategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Only on a first launch: after re-creation the fragment manager restores the earlier
        // fragment, so adding here again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, CategoryFragment.newInstance(true)).commit();
        }
    }
}
