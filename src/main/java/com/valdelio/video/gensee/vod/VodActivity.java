package com.valdelio.video.gensee.vod;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valdelio.video.R;
import com.valdelio.video.gensee.live.config.ConfigApp;

/**
 * The Gensee on-demand screen started for the recording that ConfigApp's join parameters name: a
 * video view and a back button. Without the Gensee on-demand player the view stays an empty black
 * frame.
 */
public class VodActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ConfigApp.getIns().getInitParam() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_vod);
        findViewById(R.id.goback_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
