/*
 * Reads the mode string from the starting intent and passes it unchanged, or null when it is
 * absent, to the fragment that fills the whole content area.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp;

import android.os.Bundle;

import com.valdelio.ebooksystem.ui.BaseActivity;

/**
 * The four-paper analysis screen: hosts XXRFSPFragment in the mode passed under "tn_xxr"
 * ("XXR_4_PAPERS_TEXT" full text, other modes brief).
 */
public class XXRFSPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this, true);
        // On recreation the fragment manager restores the fragment, so it is created only on a
        // first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new XXRFSPFragment(getIntent().getStringExtra("tn_xxr")))
                    .commit();
        }
    }

    @Override
    public String getUMTag() {
        return "xxr_fsp";
    }
}
