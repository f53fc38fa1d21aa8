/*
 * Shows the user's studied courses, loaded from ZaxueService with an optional filter, and lets
 * them open a course or enter an edit mode to select and delete courses. initData starts the
 * request and hands the result to initView, which installs MyCourseListAdapter over myCourseData's
 * res_arr; rows, item clicks and the edit panel all read and change the checked flags on the
 * Course objects in that shared list. Edit mode is changed through setEditing, both from the edit
 * button and from EditCourseListEvent posts that this activity also receives itself. delete sends
 * one request per checked course and reloads once all have finished, and onDestroy releases the
 * subscriptions and the event bus registration.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.EditCourseListEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.detail.CollectResult;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.myCourse.CourseProgress;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseType;
import com.valdelio.ebooksystem.ui.radio.FMDetailActivity;
import com.valdelio.ebooksystem.utils.ColorUtils;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.Trace;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class StudiedActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Fixed to MyCourseType.fromInt(0) in onCreate; an edit event only turns editing on here when
     * its type equals this value.
     */
    private MyCourseType type;
    /**
     * Latest response; its res_arr is the list the adapter shows and whose checked flags hold the
     * edit selection. It is replaced on every successful load, which drops any selection.
     */
    private CourseProgress myCourseData;
    private String promise = "0";// 0表示不过滤，1表示过滤
    @Bind(R.id.myCourseList)
    ListView courseListView;
    @Bind(R.id.selectAllOrCancel)
    TextView selectAllOrCancel;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.editLayout)
    LinearLayout editLayout;
    /**
     * True while rows show their selection toggles and the delete panel is visible; change it
     * through setEditing so the list and panel stay in step.
     */
    private boolean editing;
    @Bind(R.id.pleaseLogin)
    TextView pleaseLogin;
    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @Bind(R.id.noDataText)
    TextView noDataText;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.errorLayout)
    LinearLayout errorLayout;
    private MyCourseListAdapter listAdapter;
    private ImageView mImgFilter;
    private TextView mTextFilter;
    /**
     * Kept so that a newer initData call or onDestroy can cancel a load still in flight.
     */
    private Subscription courseSubscription;
    private Subscription deleteSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studied);
        // Registered here and unregistered in onDestroy; this activity also receives the
        // EditCourseListEvent posts it makes itself.
        EventBus.getDefault().register(this);
        // Must run after setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The filter icon and label are wired by hand to onClick below rather than through
        // @OnClick.
        mImgFilter = (ImageView) findViewById(R.id.listViewFilter);
        mTextFilter = (TextView) findViewById(R.id.textFilter);
        mImgFilter.setOnClickListener(this);
        mTextFilter.setOnClickListener(this);
        type = MyCourseType.fromInt(0);
        // The first load uses promise "0", the unfiltered list.
        initData(promise);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    private void initData(String promise) {
        loadingLayout.setVisibility(View.VISIBLE);
        // Cancelling the previous load stops an older response, for example one for the other
        // filter value, from arriving after the newer request and overwriting the list.
        if (courseSubscription != null) {
            courseSubscription.unsubscribe();
        }
        // mainAsync is applied so the callbacks below can touch views. Both paths hide the loading
        // overlay, and the error path leaves errorLayout visible, whose click retries with the
        // same promise.
        courseSubscription = ZaxueService.getCourseProcess(promise).compose(RxUtil.<CourseProgress>mainAsync()).subscribe(new Action1<CourseProgress>() {
            @Override
            public void call(CourseProgress courseProgress) {
                pleaseLogin.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                initView(courseProgress);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                pleaseLogin.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                Trace.e("error" + throwable);
            }
        });

    }

    private void initView(CourseProgress courseProgress) {
        myCourseData = courseProgress;
        // A status of "-1" only shows the login prompt and returns before any adapter is installed
        // for this response.
        if (myCourseData != null && myCourseData.getStatus() != null && "-1".equals(myCourseData.getStatus())) {
            pleaseLogin.setVisibility(View.VISIBLE);
            return;
        }
        if (myCourseData != null) {
            // A new adapter is made on each load; it reads the outer myCourseData rather than
            // holding its own list.
            listAdapter = new MyCourseListAdapter(this);
            courseListView.setAdapter(listAdapter);
            courseListView.setOnItemClickListener(this);

            // getCount is 0 both for an empty res_arr and for a null one.
            if (listAdapter.getCount() == 0) { // 如果列表为空，显示空白提示
                noDataText.setVisibility(View.VISIBLE);

                switch (type) {
                    case FOCUS:
                        break;
                    default:
                        break;
                }
            } else {
                noDataText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into res_arr.
        if (position >= 0) {

            Course course = myCourseData.getRes_arr().get(position);
            // In edit mode a tap only flips the course's checked flag; notifyDataSetChanged then
            // redraws the toggles and recounts the panel.
            if (isEditing()) {
                course.setChecked(!course.isChecked());
                notifyDataSetChanged();
            } else {
                // Form type "1" opens FMDetailActivity with the course url as data_url, clearing
                // Def.isOffline first; any other form type is handed to Router with url and
                // url_op.
                if (course.getForm_type().equals("1")) {
                    Intent intent = new Intent(this, FMDetailActivity.class);
                    // send data url through intent
                    intent.putExtra("data_url", course.getUrl());
                    Def.isOffline = false;
                    startActivity(intent);
                } else {
                    new Router(course.getUrl(), course.getUrl_op()).action(this);
                }
            }
        }
    }

    private void updateEditPanel() {
        // Example: 5 courses with 2 checked gives "全选", an enabled delete button and "删除(2)"; all
        // 5 checked gives "取消全选"; none checked gives a disabled "删除". The label text also serves
        // as the state that selectAllOrCancel reads.
        if (myCourseData != null && myCourseData.getRes_arr() != null) {
            int selectedCount = 0;
            for (Course course : myCourseData.getRes_arr()) {
                if (course.isChecked()) {
                    selectedCount++;
                }
            }
            if (selectedCount > 0 && selectedCount == myCourseData.getRes_arr().size()) {
                selectAllOrCancel.setText("取消全选");
            } else {
                selectAllOrCancel.setText("全选");
            }
            delete.setEnabled(selectedCount > 0);
            delete.setText("删除" + (selectedCount > 0 ? "(" + selectedCount + ")" : ""));
        }
    }

    @OnClick(R.id.selectAllOrCancel)
    public void selectAllOrCancel() {
        MobclickAgent.onEvent(this, "course_all");
        if (myCourseData != null) {
            if (myCourseData != null && myCourseData.getRes_arr() != null) {
                for (Course course : myCourseData.getRes_arr()) {
                    // Every course gets the same value, taken from the label updateEditPanel last
                    // set: "全选" checks all and "取消全选" unchecks all. Example: with 2 of 3 checked
                    // the label is "全选", so all 3 become checked and the refresh switches the
                    // label to "取消全选".
                    course.setChecked(selectAllOrCancel.getText().equals("全选"));
                }
                notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.delete)
    public void delete() {
        MobclickAgent.onEvent(this, "course_del");
        if (myCourseData != null) {
            if (myCourseData != null && myCourseData.getRes_arr() != null) {
                List<Observable<CollectResult>> requests = new ArrayList<>();
                for (Course course : myCourseData.getRes_arr()) {
                    if (course.isChecked()) {
                        // Each request logs its own failure and then completes empty, so one
                        // failed delete neither stops the others nor sends an error into the
                        // merged stream.
                        requests.add(ZaxueService.toggleCollect("index.php?c=collect_ctrl&m=del_focus_resource&res_id=" + course.getGlobal_id()).compose(RxUtil.<CollectResult>mainAsync()).doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }).onErrorResumeNext(Observable.<CollectResult>empty()));
                    }
                }
                // The reload waits until every delete request above has finished, whether it
                // succeeded or failed.
                deleteSubscription = Observable.merge(requests).subscribe(new Action1<CollectResult>() {
                    @Override
                    public void call(CollectResult collectResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Reloads with the current filter, replacing myCourseData. With nothing
                        // checked the merge has no sources and completes at once, so the list is
                        // still reloaded.
                        initData(promise);
                    }
                });
            }
        }
        // Posted only after the request loop: this activity receives the event during the post,
        // and its null type makes setEditing(false) clear every checked flag, so posting first
        // would leave no course to delete.
        EventBus.getDefault().post(new EditCourseListEvent(null, false));
        edit.setText("编辑");
    }

    @Subscribe
    public void onEventMainThread(EditCourseListEvent event) {
        // An event whose type is null or differs from this screen's type, or whose editing flag is
        // false, turns edit mode off here.
        setEditing(event != null && event.getType() != null && event.getType() == type && event.isEditing());
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
        editLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        if (!editing) { // 退出编辑状态：去掉所有的选中态
            if (myCourseData != null && myCourseData.getRes_arr() != null) {
                for (Course course : myCourseData.getRes_arr()) {
                    course.setChecked(false);
                }
            }
        }
    }

    /**
     * Changes to checked flags or to editing come through here so the rows and the
     * select-all/delete panel are recounted together; listAdapter stays null until the first
     * successful load.
     */
    private void notifyDataSetChanged() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        updateEditPanel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling both subscriptions keeps their callbacks from touching views after
        // ButterKnife.unbind below clears the fields.
        if (courseSubscription != null) {
            courseSubscription.unsubscribe();
        }
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    //过滤
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.listViewFilter://过滤图标
            case R.id.textFilter:
                // A tap on either the icon or the label toggles promise between "0" and "1",
                // recolours the label, swaps the icon and reloads; the reload cancels any load
                // still running for the old value.
                if ("0".equals(promise)) {
                    //启动过滤
                    promise = "1";
                    //设置可用色
                    mTextFilter.setTextColor(ColorUtils.getColor(this, R.color.text_orange));
                    Picasso.with(this).load(R.mipmap.ic_filter_pressed).into(mImgFilter);
                    initData(promise);
                } else {
                    promise = "0";
                    mTextFilter.setTextColor(ColorUtils.getColor(this, R.color.text_gray));
                    Picasso.with(this).load(R.mipmap.ic_filter_normal).into(mImgFilter);
                    initData(promise);
                }


                break;
        }
    }


    public class MyCourseListAdapter extends BaseAdapter {

        /**
         * Used to inflate rows and to resolve colours.
         */
        private final Context context;

        public MyCourseListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts res_arr, returning 0 when either the response or its list is null.
            return myCourseData != null ? myCourseData != null && myCourseData.getRes_arr() != null ? myCourseData.getRes_arr().size() : 0 : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row gets a ViewHolder stored as its tag and a reused row
            // gets its holder back, so any property that varies per course has to be set in every
            // case below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_course_list_item0, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Course course = myCourseData.getRes_arr().get(position);
            // The url_op tn value picks the row style: "audio_detail" shows "音频" and the two
            // papers-text values show "解析", both with the progress bar hidden; any other value
            // shows the bar and the course's progress text.
            if (myCourseData.getRes_arr().get(position).getUrl_op().getTn().equals("audio_detail")) {
                holder.progress.setVisibility(View.GONE);
                holder.progress.setProgress(course.getStudyRecordProgress());
                holder.studyStatus.setText("音频");
            } else if (myCourseData.getRes_arr().get(position).getUrl_op().getTn().equals("xxr_4_papers_text")
                    || myCourseData.getRes_arr().get(position).getUrl_op().getTn().equals("xxr_4_papers_text_brief")) {

                holder.progress.setVisibility(View.GONE);
                holder.progress.setProgress(course.getStudyRecordProgress());
                holder.studyStatus.setText("解析");
            } else {
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setProgress(course.getStudyRecordProgress());
                holder.studyStatus.setVisibility(View.VISIBLE);
                holder.studyStatus.setText(course.getStudyRecordProgressStr());
            }
            holder.progressTitle.setText(course.getUpdateCourse());
            holder.name.setText(course.getTitle());
            // Grey when showStudyProgressColor is true, orange otherwise.
            if (course.showStudyProgressColor()) {
                holder.studyStatus.setTextColor(ColorUtils.getColor(context, R.color.text_gray));
            } else {
                holder.studyStatus.setTextColor(ColorUtils.getColor(context, R.color.text_orange));
            }
            holder.courseLimit.setText(course.getSurplus_days());

            final ViewHolder finalHolder = holder;
            // The listener is replaced on each bind so that it captures this row's course;
            // finalHolder gives the anonymous class a final reference to the holder.
            holder.courseGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.toastLayoutContainer.setVisibility(View.VISIBLE);
                    finalHolder.toastTitle.setText("隶属于一卡通:" + course.getOne_card_name());
                    // Hides the one-card notice again two seconds later, on the main thread.
                    Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            finalHolder.toastLayoutContainer.setVisibility(View.GONE);
                        }
                    });
                }
            });

            //屏蔽进度条拖动
            holder.progress.setClickable(false);
            holder.progress.setEnabled(false);
            holder.progress.setSelected(false);
            holder.progress.setFocusable(false);
            // Returning true consumes every touch on the bar, which together with the flags above
            // leaves it display-only.
            holder.progress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Set both ways because the row may be recycled from a course with the other setting.
            if (course.getIsOneCard()) {
                holder.courseGroup.setVisibility(View.VISIBLE);
            } else {
                holder.courseGroup.setVisibility(View.GONE);

            }

            // Outside edit mode the toggle is hidden; in edit mode its enabled state mirrors the
            // course's checked flag.
            if (StudiedActivity.this.isEditing()) {
                holder.toggle.setVisibility(View.VISIBLE);
                holder.toggle.setEnabled(course.isChecked());
            } else {
                holder.toggle.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Keeps the row's views so a recycled row skips the id lookups; its constructor fills the
         * fields.
         */
        class ViewHolder {
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.progressTitle)
            TextView progressTitle;
            @Bind(R.id.progress)
            SeekBar progress;
            @Bind(R.id.studyStatus)
            TextView studyStatus;
            @Bind(R.id.courseLimit)
            TextView courseLimit;
            @Bind(R.id.myCourseToggle)
            ImageView toggle;

            @Bind(R.id.rl_all_item)
            RelativeLayout rl_all_item;

            @Bind(R.id.course_group)
            ImageView courseGroup;
            @Bind(R.id.toastLayoutContainer)
            RelativeLayout toastLayoutContainer;
            @Bind(R.id.toastTitle)
            TextView toastTitle;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.edit://点击编辑
                // Flips edit mode, then posts the new state with this screen's type; this activity
                // receives the post too and applies the same value again. The button reads "取消"
                // while editing and "编辑" otherwise.
                setEditing(!editing);
                EventBus.getDefault().post(new EditCourseListEvent(MyCourseType.fromInt(0), editing));
                edit.setText(editing ? "取消" : "编辑");
                break;
        }
    }

    @OnClick(R.id.errorLayout)
    public void onViewClicked() {
        // Retry from the error view, keeping the current filter.
        initData(promise);
    }
}
