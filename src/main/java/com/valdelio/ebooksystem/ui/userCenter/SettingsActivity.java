/*
 * Settings screen that shows and edits three stored download and playback preferences through
 * SharedPreferenceUtil, and opens the about page. onCreate reads an optional about-page URL from
 * the launching intent, then loads the switch states. Each switch tap writes the switch's new
 * state straight back, so there is no separate save step. The URL is kept in aboutUsUrl and
 * forwarded unchanged when the about entry is tapped.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.gyf.immersionbar.ImmersionBar;

public class SettingsActivity extends AppCompatActivity {

    private final String TAG = SettingsActivity.class.getSimpleName();
    private String aboutUsUrl;

    @Bind(R.id.top_center_tv)
    TextView centerTv;

    @Bind(R.id.onlyWifiDownload)
    SwitchCompat onlyWifiDownload;
    @Bind(R.id.onlyWifiPlay)
    SwitchCompat onlyWifiPlay;
    @Bind(R.id.autoPlaySetting)
    SwitchCompat autoPlaySetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        try{
            // A missing extra leaves aboutUsUrl null; any exception while reading extras is logged
            // and the screen still opens.
            Bundle extras = getIntent().getExtras();
            if(extras != null && extras.containsKey("about_us_url")){
                aboutUsUrl = extras.getString("about_us_url");
            }
        }catch (Exception e){
            Log.e(TAG, "onCreate() error", e);
        }

        centerTv.setText("设置");
        // The wifi switches show the inverse of the stored "only wifi" preferences
        onlyWifiDownload.setChecked(!SharedPreferenceUtil.isOnlyWifiDownload());
        onlyWifiPlay.setChecked(!SharedPreferenceUtil.isOnlyWifiPlay());
        autoPlaySetting.setChecked(SharedPreferenceUtil.isAutoPlay());
    }

    @OnClick(R.id.include_top_back_true)
    public  void back(){
        finish();
    }

    @OnClick(R.id.onlyWifiDownload)
    public void toggleOnlyWifiDownload(){
        // The write is inverted to match the inverted display: turning the switch on (checked
        // true) stores only-wifi download as false, and turning it off stores true.
        SharedPreferenceUtil.setOnlyWifiDownload(!onlyWifiDownload.isChecked());
    }

    @OnClick(R.id.onlyWifiPlay)
    public void toggleOnlyWifiPlay(){
        SharedPreferenceUtil.setOnlyWifiPlay(!onlyWifiPlay.isChecked());
    }

    @OnClick(R.id.autoPlaySetting)
    public void toggleAutoPlay(){
        // Auto play is not inverted; a checked switch stores true.
        SharedPreferenceUtil.setAutoPlay(autoPlaySetting.isChecked());
    }

    @OnClick(R.id.aboutUs)
    public void setAboutUs(){
        try {
            Intent intent = new Intent(this, AboutUsActivity.class);
            // Passes the URL under the same key it was read with; it may be null when none was
            // supplied.
            intent.putExtra("about_us_url", aboutUsUrl);
            startActivity(intent);
        }catch(Exception e){
            Log.e(TAG, "setAboutUs() error", e);
        }
    }
}
