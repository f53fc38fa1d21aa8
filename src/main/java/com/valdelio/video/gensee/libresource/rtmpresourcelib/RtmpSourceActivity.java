package com.valdelio.video.gensee.libresource.rtmpresourcelib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.valdelio.video.R;

/**
 * Shows the layout activity_rtmp_source and adds the rtmp_source menu items to the action bar; it
 * holds no state of its own.
 */
public class RtmpSourceActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rtmp_source);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rtmp_source, menu);
		return true;
	}
}
