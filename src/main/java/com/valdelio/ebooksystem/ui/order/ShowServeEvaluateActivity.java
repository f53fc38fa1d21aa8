/*
 * Shows a read-only service rating. onCreate inflates the layout, binds the views, styles the
 * status bar and reads teacherName and starNum from the launching Intent. initView then fills the
 * title, the name and the rating bar, and tapping the back image closes the screen.
 */
package com.valdelio.ebooksystem.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ShowServeEvaluateActivity extends BaseActivity {
    @Bind(R.id.top_center_tv)
    TextView title;
    @Bind(R.id.teacherName)
    TextView teacherNameView;
    @Bind(R.id.ratingBar)
    SimpleRatingBar ratingBar;
    private String teacherName;
    private float starNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_serve_evaluate);
        // Binding must come after setContentView so that the @Bind ids resolve in the inflated
        // layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        teacherName = getIntent().getStringExtra("teacherName");
        // If there is no float starNum extra, the rating shows 5 stars.
        starNum = getIntent().getFloatExtra("starNum",5);
        initView();
    }

    private void initView() {
        title.setText("服务评价");
        teacherNameView.setText(teacherName);
        ratingBar.setRating(starNum);
    }

    @OnClick(R.id.include_top_back_img)
    public void setBack() {
        finish();
    }
}
