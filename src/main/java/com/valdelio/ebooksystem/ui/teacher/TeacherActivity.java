/*
 * Shows a teacher's profile for the course-detail URL passed in the launching intent's "url"
 * extra. onCreate sets the layout, binds the views and stores the URL. Every onResume fetches the
 * course detail again through ZaxueService, and the success callback hands it to initView, which
 * fills the views from the first teacher entry and keeps that entry in data. Clicking the photo or
 * the show-all-courses text opens the teacher's link through Router, but only once a response has
 * set data.
 */
package com.valdelio.ebooksystem.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

public class TeacherActivity extends BaseActivity {
    private String dataUrl;
    private CourseDetailData courseDetailData;
    /**
     * Teacher entry taken from the latest response; it is null until the first fetch succeeds,
     * which is what setTeacherImg checks.
     */
    private TagEntity data;
    @Bind(R.id.bg)
    ImageView bgwyImg;
    @Bind(R.id.teacherNameTop)
    TextView teacherNameTop;
    @Bind(R.id.teacherImg)
    ImageView teacherImg;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.teacherDescribe)
    TextView teacherDescribe;
    @Bind(R.id.showTeacherAllCourse)
    TextView showTeacherAllCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "url" key yields the empty string rather than null.
            dataUrl = intent.getExtras().getString("url", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the profile each time the screen comes
        // back to the foreground.
        initData();
    }

    private void initData() {
        Log.e("TAG", "dataUrl-444--" + dataUrl);
        ZaxueService.getCourseDetailData(dataUrl)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<CourseDetailData>() {
                               @Override
                               public void call(CourseDetailData courseDetailData) {
                                   initView(courseDetailData);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    private void initView(CourseDetailData courseDetailData) {
        // Only element 0 of the course's teacher list is used.
        data = courseDetailData.getCourse_basic_info().getTeacher().get(0);
        teacherNameTop.setText(data.getTitle());
        teacherName.setText(data.getTitle());
        teacherDescribe.setText(data.getDes().trim());
        Picasso.with(this)
                .load(data.getImg_src())
                .into(teacherImg);
        // The background is a bundled image, loaded through the same Picasso path as the remote
        // photo.
        Picasso.with(this)
                .load(R.mipmap.bg_tacher)
                .into(bgwyImg);

    }

    @OnClick({R.id.teacherImg, R.id.showTeacherAllCourse})
    public void setTeacherImg() {
        if (data != null) {
            new Router(data.getUrl(), data.getUrl_op()).action(this);
        }
    }

    @OnClick(R.id.back)
    public void setBack() {
        finish();
    }
}
