/*
 * Loads today's study time and a course-progress list, then shows them in a list with a header, a
 * filter toggle and an edit mode for selecting and deleting courses. initData runs whenever the
 * fragment becomes visible, the filter changes or a delete finishes. It zips the two requests and
 * hands the pair to initView, which stores it in myCourseData and builds a new adapter. The
 * adapter, item clicks, select-all and delete all read and change the checked flags of the same
 * Course list inside myCourseData. EditCourseListEvent switches edit mode, and
 * notifyDataSetChanged keeps the rows and the edit panel in step.
 */
package com.valdelio.ebooksystem.ui.myCourse;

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
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.EditCourseListEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.detail.CollectResult;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.utils.ColorUtils;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.Trace;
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
import rx.functions.Func2;

public class MyCourseFragmentContent0 extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {


    /**
     * Which list this fragment shows; only FOCUS starts a load in initData, so for any other type
     * nothing is ever loaded.
     */
    private MyCourseType type;
    /**
     * Last successful load, null until one arrives; its course list is the single source of rows
     * and checked flags.
     */
    private ZipStudyTimeAndCourseProgress myCourseData;
    /**
     * Load still in flight, kept so that a newer load or onDestroyView can cancel it before its
     * result arrives.
     */
    private Subscription loadSubscription;

    @Bind(R.id.myCourseList)
    ListView courseListView;

    @Bind(R.id.selectAllOrCancel)
    TextView selectAllOrCancel;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.editLayout)
    LinearLayout editLayout;
    @Bind(R.id.pleaseLogin)
    TextView pleaseLogin;
    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;


    /**
     * When true, rows show their toggle and item clicks flip a course's checked flag instead of
     * opening the course.
     */
    private boolean editing;

    /**
     * Lives in the list header, not the fragment layout, so it is found by hand in onCreateView
     * rather than bound.
     */
    TextView studyTime;

    private MyCourseListAdapter listAdapter;
    private TextView mTextFilter;
    private ImageView mImgFilter;
    /**
     * Filter value passed to getCourseProcess; onClick flips it between "0" and "1" and reloads.
     */
    private String promise = "0";

    /**
     * The type is kept in a field and also in the arguments bundle, so it can be restored after the
     * fragment is recreated by the system.
     */
    public static MyCourseFragmentContent0 newInstance(MyCourseType type) {
        MyCourseFragmentContent0 fragment = new MyCourseFragmentContent0();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the system recreates the fragment, type is null and is read back from the
        // arguments that newInstance stored.
        if (null == type && null != getArguments()) {
            type = (MyCourseType) getArguments().getSerializable("type");
        }
        View root = inflater.inflate(R.layout.fragment_my_course_content0, container, false);
        super.init(this, false, true, root);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_my_course0, null);
        studyTime = (TextView) headerView.findViewById(R.id.study_time);
        mImgFilter = (ImageView) headerView.findViewById(R.id.listViewFilter);
        mTextFilter = (TextView) headerView.findViewById(R.id.textFilter);
        mImgFilter.setOnClickListener(this);
        mTextFilter.setOnClickListener(this);

        // The header takes list position 0, so each list position is one more than its course
        // index, and onItemClick subtracts one.
        courseListView.addHeaderView(headerView);

        return root;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads every time onVisible runs, keeping the current filter value.
        initData(promise);
    }

    private void initData(String promise) {

        if (null != type) {
            switch (type) {
                case FOCUS:
                    loadingLayout.setVisibility(View.VISIBLE);
                    // Both requests must succeed before anything is shown; zip emits once with the
                    // pair, and if either fails only the error handler runs, tells the user and
                    // hides the loading layout.
                    if (null != loadSubscription) {
                        // Cancelling the previous load first means a quick filter toggle cannot
                        // let an older response overwrite the newer one.
                        loadSubscription.unsubscribe();
                    }
                    loadSubscription = Observable.zip(ZaxueService.getStudyTime(), ZaxueService.getCourseProcess(promise), new Func2<StudyTime, CourseProgress, ZipStudyTimeAndCourseProgress>() {

                        @Override
                        public ZipStudyTimeAndCourseProgress call(StudyTime studyTime, CourseProgress courseProgress) {
                            return new ZipStudyTimeAndCourseProgress(studyTime, courseProgress);
                        }
                    }).compose(RxUtil.<ZipStudyTimeAndCourseProgress>mainAsync()).subscribe(new Action1<ZipStudyTimeAndCourseProgress>() {
                        @Override
                        public void call(ZipStudyTimeAndCourseProgress data) {
                            // A successful response hides the login prompt that an earlier status
                            // "-1" response may have shown.
                            pleaseLogin.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            initView(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Trace.e("error");
                            ErrorManager.handle(throwable);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
                    break;
            }
        }
    }

    private void initView(ZipStudyTimeAndCourseProgress data) {
        // Stored before the status check, so a status "-1" response still replaces the data that
        // an existing adapter and the edit actions read.
        myCourseData=data;
        // 未登录
        if (null != data && null != data.getStudyTime() && "-1".equals(data.getStudyTime().getStatus())) {
            pleaseLogin.setVisibility(View.VISIBLE);
            // Returning here leaves any previous adapter in place and leaves the header text
            // unchanged.
            return;
        }
        if (null != data) {
            studyTime.setText(data.getStudyTime().getStudy_time().getToday_play_study_time());

            // A new adapter for each load; it holds no data of its own and reads myCourseData on
            // every call.
            listAdapter = new MyCourseListAdapter();
            courseListView.setAdapter(listAdapter);
            courseListView.setOnItemClickListener(this);

            if (listAdapter.getCount() == 0) {
                switch (type) {
                    case FOCUS:
                        break;
                    case FAVORITE:
                        break;
                    case OVER:
                        break;
                }

            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored; for example, position 3 maps to the course at
        // index 2.
        if (position > 0) {
            Course course = myCourseData.getCourseProgress().getRes_arr().get(position - 1);
            if (isEditing()) {
                // In edit mode a tap only toggles the check, then rows are redrawn and the delete
                // count is recounted.
                course.setChecked(!course.isChecked());
                notifyDataSetChanged();
            } else {
                // Outside edit mode, the course's url and url_op decide where the Router
                // navigates.
                Router router = new Router(course.getUrl(), course.getUrl_op());
                router.action(getActivity());
            }
        }
    }

    /**
     * Counts the checked courses and updates the panel from that count. For example, with 3 of 3
     * checked the label becomes "取消全选" and delete is enabled with the text "删除(3)". With 0
     * checked, delete is disabled and reads "删除".
     */
    private void updateEditPanel() {
        if (null != myCourseData && null != myCourseData.getCourseProgress() && null != myCourseData.getCourseProgress().getRes_arr()) {

            int select = 0;
            for (Course course : myCourseData.getCourseProgress().getRes_arr()) {
                if (course.isChecked()) {
                    select++;
                }
            }

            // select > 0 keeps an empty list from counting as all selected.
            if (select > 0 && select == myCourseData.getCourseProgress().getRes_arr().size()) {
                selectAllOrCancel.setText("取消全选");
            } else {
                selectAllOrCancel.setText("全选");
            }

            delete.setEnabled(select > 0);
            delete.setText(String.format("删除%s", select > 0 ? "(" + select + ")" : ""));
        }
    }

    @OnClick(R.id.selectAllOrCancel)
    public void selectAllOrCancel() {
        MobclickAgent.onEvent(getActivity(),"course_all");
        if (null != myCourseData && null != myCourseData.getCourseProgress() && null != myCourseData.getCourseProgress().getRes_arr()) {
            for (Course course : myCourseData.getCourseProgress().getRes_arr()) {
                // The current label sets the direction: while it reads "全选" every course becomes
                // checked, otherwise all are cleared. The label that updateEditPanel writes must
                // therefore match this literal exactly.
                course.setChecked(selectAllOrCancel.getText().equals("全选"));
            }
            notifyDataSetChanged();
        }
    }


    @OnClick(R.id.delete)
    public void delete() {
        MobclickAgent.onEvent(getActivity(),"course_del");
        if (null != myCourseData && null != myCourseData.getCourseProgress() && null != myCourseData.getCourseProgress().getRes_arr()) {
            // Built from the checked courses only; with none checked the list is empty, merge
            // completes at once, and the reload still runs.
            List<Observable<CollectResult>> requests = new ArrayList<Observable<CollectResult>>();
            for (Course course : myCourseData.getCourseProgress().getRes_arr()) {
                if (course.isChecked()) {
                    // One request per checked course; results are ignored and failures are only
                    // printed.
                    requests.add(ZaxueService.toggleCollect(String.format("index.php?c=collect_ctrl&m=del_focus_resource&res_id=%s", course.getGlobal_id()))
                            .compose(RxUtil.<CollectResult>mainAsync())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable err) {
                                    err.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(Observable.<CollectResult>empty()));
                }
            }
            // Reloads once every delete request has finished.
            Observable.merge(requests)
                    .subscribe(new Action1<CollectResult>() {
                        @Override
                        public void call(CollectResult data) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable err) {
                            err.printStackTrace();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            // ButterKnife.unbind clears loadingLayout in onDestroyView, so null
                            // here means the view is gone and no reload starts.
                            if (null != loadingLayout) {
                                initData(promise);
                            }
                        }
                    });
        }
        // Posted right after the requests start, not after they finish. Its null type fails the
        // check in onEventMainThread, so that handler turns editing off and clears the checks.
        EventBus.getDefault().post(new EditCourseListEvent(null, false));
    }

    @Subscribe
    public void onEventMainThread(EditCourseListEvent data) {
        // Editing turns on only for an event aimed at this fragment's type with its editing flag
        // set; any other event, including null, turns it off.
        setEditing(null != data && null != data.getType() && data.getType() == type && data.isEditing());
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
        editLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Leaving edit mode drops every selection, so the next edit session starts with nothing
        // checked.
        if (!editing) {
            if (null != myCourseData && null != myCourseData.getCourseProgress().getRes_arr()) {
                for (Course course : myCourseData.getCourseProgress().getRes_arr()) {
                    course.setChecked(false);
                }
            }
        }
    }

    /**
     * Every change to checked flags or to editing goes through here, so rows and the edit panel
     * refresh together; the panel update runs even before any adapter exists.
     */
    private void notifyDataSetChanged() {
        if (null != listAdapter) {
            listAdapter.notifyDataSetChanged();
        }
        updateEditPanel();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before unbinding so that a late load result cannot reach views that are about
        // to be cleared.
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Rows are read straight from myCourseData by index. Because a header is present, ListView
     * passes this adapter positions that exclude the header, so getView's position is the course
     * index.
     */
    public class MyCourseListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (null != myCourseData && null != myCourseData.getCourseProgress() && null != myCourseData.getCourseProgress().getRes_arr()) {
                return myCourseData.getCourseProgress().getRes_arr().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the Course; code that needs the course reads it from
            // myCourseData by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: a new row gets a holder stored as its tag, and a reused row
            // returns its holder. Every field and listener below is then reset for the current
            // course.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.my_course_list_item0, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Course course = myCourseData.getCourseProgress().getRes_arr().get(position);
            holder.name.setText(course.getTitle());
            holder.progressTitle.setText(course.getUpdateCourse());
            holder.progress.setProgress(course.getStudyRecordProgress());
            holder.studyStatus.setText(course.getStudyRecordProgressStr());
            //显示文字颜色
            if (course.showStudyProgressColor()){
                holder.studyStatus.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_gray));
            }else {
                holder.studyStatus.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_orange));
            }

            holder.courseLimit.setText(course.getSurplus_days());
            // The listener is replaced on each bind, so the popup shows the one-card name of the
            // course currently in this row.
            holder.courseGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.toastLayoutContainer.setVisibility(View.VISIBLE);
                    holder.toastTitle.setText("隶属于一卡通:" +course.getOne_card_name());
                    // Hides the popup after two seconds on the main thread; each tap starts its
                    // own timer.
                    Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                   holder.toastLayoutContainer.setVisibility(View.GONE);
                                }
                            });


                }
            });

            // Consuming every touch keeps the seek bar display-only, so the user cannot drag the
            // progress.
            holder.progress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
           if (course.getIsOneCard()){
               holder.courseGroup.setVisibility(View.VISIBLE);
           }else {
               holder.courseGroup.setVisibility(View.GONE);
           }
            if (isEditing()) {
                holder.toggle.setVisibility(View.VISIBLE);
                // The toggle's enabled state shows whether the course is checked.
                holder.toggle.setEnabled(course.isChecked());
            } else {
                holder.toggle.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.progressTitle)
            TextView progressTitle;
            @Bind(R.id.progress)
            SeekBar progress;
            @Bind(R.id.studyStatus)
            TextView studyStatus;
            @Bind(R.id.myCourseToggle)
            ImageView toggle;
            @Bind(R.id.course_group)
            ImageView courseGroup;
            @Bind(R.id.toastLayoutContainer)
            RelativeLayout toastLayoutContainer;
            @Bind(R.id.courseLimit)
            TextView courseLimit;
            @Bind(R.id.toastTitle)
            TextView toastTitle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The header icon and the header text share one handler. Each tap flips promise, recolors
        // the text, swaps the icon and reloads with the new value.
        switch (v.getId()) {
            case R.id.listViewFilter:
            case R.id.textFilter:

                if ("0".equals(promise)) {
                    promise = "1";
                    mTextFilter.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_orange));
                    Picasso.with(getActivity()).load(R.mipmap.ic_filter_pressed).into(mImgFilter);
                    initData(promise);
                } else {
                    promise = "0";
                    mTextFilter.setTextColor(ColorUtils.getColor(getActivity(),R.color.text_gray));
                    Picasso.with(getActivity()).load(R.mipmap.ic_filter_normal).into(mImgFilter);
                    initData(promise);
                }
                break;
        }
    }
}
