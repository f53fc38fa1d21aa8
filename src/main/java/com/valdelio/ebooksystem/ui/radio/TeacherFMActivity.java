/*
 * Reads the title and data URL from the launching intent and fetches the tab data asynchronously.
 * A non-empty block list puts TeacherFMWithBarFragment into the container. An empty answer or a
 * failed request ends in a toast and no fragment.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.fmradio.FMTeachData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;

import rx.functions.Action1;

/**
 * Audio list screen reached through Router (audio_list / tab_list): loads the FM tabs of
 * Router.DATA_URL and hosts TeacherFMWithBarFragment, which pages one TeacherFMNoBarFragment per tab.
 */
public class TeacherFMActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        init(this);
        String title = getIntent().getStringExtra(Router.AUDIO_TITLE);
        ((TextView) findViewById(R.id.title)).setText(title == null ? "" : title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the fragment already added, so the tabs are
        // fetched only on first creation.
        if (savedInstanceState == null) {
            loadTabs(getIntent().getStringExtra(Router.DATA_URL));
        }
    }

    private void loadTabs(String dataUrl) {
        ZaxueService.getFMTeachData(dataUrl).compose(RxUtil.<FMTeachData>mainAsync())
                .subscribe(new Action1<FMTeachData>() {
                    @Override
                    public void call(FMTeachData data) {
                        // An answer that arrives after the screen starts closing is ignored.
                        if (isFinishing() || data == null) {
                            return;
                        }
                        // Without blocks no fragment is shown; the server's message, if there is
                        // one, is the only feedback.
                        if (data.getBlock_arr() == null || data.getBlock_arr().isEmpty()) {
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                App.showToast(data.getMsg());
                            }
                            return;
                        }
                        // Uses commitAllowingStateLoss because the answer can arrive after the
                        // state was saved, where commit would throw.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, TeacherFMWithBarFragment.getInstance(data))
                                .commitAllowingStateLoss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure of the request shows the same network toast.
                        Log.e("TeacherFMActivity", "getFMTeachData", throwable);
                        App.showToast("网络异常，请稍后重试");
                    }
                });
    }
}
