package com.valdelio.video.gensee.vod;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valdelio.video.R;

/**
 * The Gensee on-demand screen that the join form opens (join parameters in ConfigApp): a video view
 * and a back button. Without the Gensee on-demand player the view stays an empty black frame.
 */
public class VodActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        findViewById(R.id.goback_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
