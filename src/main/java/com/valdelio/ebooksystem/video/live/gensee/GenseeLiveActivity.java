/*
 * Shows the join form full screen as this activity's only content.
 */
package com.valdelio.ebooksystem.video.live.gensee;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valdelio.video.gensee.live.ui.InitParamFragment;

/**
 * The debug menu's live row: hosts the Gensee join form (InitParamFragment), which opens the live
 * or on-demand player.
 */
public class GenseeLiveActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new InitParamFragment()).commit();
        }
    }
}
