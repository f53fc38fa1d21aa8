/*
 * Shows a course's lessons as a list grouped under sticky section headers, with a header block for
 * the course notice, the lesson total and the offline cache actions. newInstance hands in the
 * course data, onCreateView builds the list once, and getView works out for each row whether the
 * lesson can play and how far its offline copy has got. Row taps post a PlayVideoEvent or explain
 * why the lesson cannot play, while download icons and the cache-all button queue or pause offline
 * entities through OfflineResourceManager. Events from elsewhere repaint one visible row when its
 * download changes, or move the playing mark when a video starts.
 */
package com.valdelio.ebooksystem.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.PlayVideoEvent;
import com.valdelio.ebooksystem.event.RefreshOfflineEntityEvent;
import com.valdelio.ebooksystem.event.VideoBeginPlayEvent;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseOfflineManageActivity;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * Acts as its own item click listener, so taps reach onItemClick with positions that count the
 * header row.
 */
public class CourseDetailFragmentCatalog extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.catalog)
    StickyListHeadersListView catalog;

    /**
     * Set only by newInstance, before the view exists. When it is null, initView builds nothing
     * and adapter stays null, which the handlers check for.
     */
    private CourseDetailData courseDetailData;
    private CourseDetailData.LessonGroupEntity lessonGroup;
    /**
     * Stays null until initView finds course data with a lesson group; callers outside the adapter
     * check it first.
     */
    CatalogAdapter adapter;
    /**
     * Becomes true once the view has been built, so setUserVisibleHint reports page start and end
     * only after the first onCreateView.
     */
    private boolean isVisible;


    public CourseDetailFragmentCatalog() {
    }

    /**
     * The data goes into a field, not the arguments bundle, so it has to be passed here; the
     * default constructor leaves it null.
     */
    public static CourseDetailFragmentCatalog newInstance(CourseDetailData courseDetailData) {
        CourseDetailFragmentCatalog f = new CourseDetailFragmentCatalog();
        f.courseDetailData = courseDetailData;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.setRegEventBus(true);
        super.setEnableUMAnalytics(false);
        View view = inflater.inflate(R.layout.fragment_course_detail_catalog, container, false);
        // Binding must come before initView, which uses catalog.
        ButterKnife.bind(this, view);
        initView();
        isVisible=true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change that arrives before the view exists is not reported as a page start
        // or end.
        if (isVisible) {
            if (isVisibleToUser) {
                MobclickAgent.onPageStart("details_list");
            } else {
                MobclickAgent.onPageEnd("details_list");
            }
        }
    }


    private void initView() {
        // Without course data or a lesson group, nothing is built: the list stays empty and
        // adapter stays null.
        if (courseDetailData != null && courseDetailData.getLesson_group() != null) {
            lessonGroup = courseDetailData.getLesson_group();
            adapter = new CatalogAdapter();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The list is passed as parent only for layout parameters; addHeaderView attaches the
            // header further down.
            View header = inflater.inflate(R.layout.detail_catalog_list_head_view, catalog.getWrappedList(), false);
            // A null or empty notice hides the whole notice block.
            if (TextUtils.isEmpty(courseDetailData.getCourse_basic_info().getNotice())) {
                header.findViewById(R.id.notice).setVisibility(View.GONE);
            } else {
                header.findViewById(R.id.notice).setVisibility(View.VISIBLE);
                ((TextView) header.findViewById(R.id.notice_tv)).setText(courseDetailData.getCourse_basic_info().getNotice());
            }
            ((TextView) header.findViewById(R.id.lessonNum)).setText(courseDetailData.getCourse_basic_info().getDuration());
            header.findViewById(R.id.offlineCacheManage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "details_list_cache_manage");
                    Intent intent = new Intent(getActivity(), MyCourseOfflineManageActivity.class);
                    // Opens the manage screen for this course only, keyed by the course's global
                    // id.
                    intent.putExtra("resource_group_id", courseDetailData.getCourse_basic_info().getGlobal_id());
                    startActivity(intent);
                }
            });
            header.findViewById(R.id.offlineCacheAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "details_list_cache_all");
                    // A logged-out user gets the login toast and is routed to the login page, and
                    // nothing is queued.
                    if (!courseDetailData.getUser_info().getIs_login()) {
                        App.showToast("请先登录");
                        new Router(
                                "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D",
                                null).action(getActivity());
                    } else {
                        if (adapter != null && adapter.lessonListData != null) {
                            // Only playable lessons are queued; playability is worked out here as
                            // in getView, so lessons never rendered yet are included too.
                            for (Lesson lesson : adapter.lessonListData) {
                                lesson.setCanplay(lesson.getIsVideoReady() && (lesson.getIsFree() || courseDetailData.getUser_info().getIs_bought()));
                                if (lesson.isCanplay()) {
                                    // This is the same entity lookup that getView uses for the
                                    // row's download state.
                                    OfflineEntity offlineEntity = OfflineResourceManager.queryOrCreateByLesson(lesson);
                                    OfflineResourceManager.add(offlineEntity);
                                }
                            }
                        }
                    }
                }
            });
            // The single header sits at list position 0, so lesson index i is list position i + 1.
            // onItemClick, updateItem and the restore below all shift by that one row.
            catalog.addHeaderView(header);
            catalog.setAdapter(adapter);
            catalog.setOnItemClickListener(this);
            // Restores the last lesson opened in this course: the list scrolls to it and it is
            // marked as playing.
            VideoPlayRecord record = VideoPlayRecord.getLastOpenLesson(courseDetailData.getCourse_basic_info().getGlobal_id());
            if(record != null) {
                int position = 0;
                for (Lesson lesson : adapter.lessonListData) {
                    // position is incremented before the check, so it already counts the header.
                    // The lesson at index 2 gives setSelection(3), and 3 - 1 indexes lesson 2
                    // again.
                    position++;
                    if(lesson.getLessonId() != null && lesson.getLessonId().equals(record.getLessonId())){
                        catalog.setSelection(position);
                        // mark the last opened lesson as playing
                        adapter.lessonListData.get(position - catalog.getHeaderViewsCount()).setPlaying(true);
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lets rows pick up download states that changed while the fragment was paused. The
        // adapter's override also reloads lessonListData.
        notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the catalog reference that bind set, so the destroyed view is not kept.
        ButterKnife.unbind(this);
    }

    /**
     * Delivered on the main thread because it touches list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOfflineEntityEvent event) {
        boolean isNeedRefresh = false;
        // Any exception here, such as a null group id or missing course info, simply leaves the
        // event ignored.
        try {
            if (event.getGroupId().equals(courseDetailData.getCourse_basic_info().getGlobal_id())) isNeedRefresh=true;
        } catch (Exception e) {}

        if (isNeedRefresh && adapter!= null) {
            // Only the first matching visible row is repainted; off-screen rows pick up the new
            // state when getView next binds them.
            adapter.updateItem(event.getGroupId(), event.getSectionId(), event.getLessonId(), event.getMediaId());
        }
    }

    /**
     * With no threadMode, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(VideoBeginPlayEvent event) {
        boolean isNeedRefresh = false;
        try {
            if (event.getCourseId().equals(courseDetailData.getCourse_basic_info().getGlobal_id()))
                isNeedRefresh = true;
        } catch (Exception e) {
        }

        if (isNeedRefresh && adapter!= null) {
            // Only lessons whose id equals the event's lesson id become playing, and every other
            // lesson's mark is cleared; getView turns this flag into the checked state of the
            // title.
            for (Lesson lesson : adapter.lessonListData) {
                lesson.setPlaying(event.getLessonId().equals(lesson.getLessonId()));
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Does nothing until the adapter exists.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each row is a lesson from getFormattedListData. Rows share one sticky header while their
     * section id stays the same.
     */
    public class CatalogAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * Created along with the adapter, so the fragment must already have an activity; initView
         * creates the adapter only from onCreateView.
         */
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        List<Lesson> lessonListData;

        public CatalogAdapter() {
            if (courseDetailData != null) {
                lessonListData = courseDetailData.getFormattedListData();
            }
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_catalog_list_head_item, parent,
                        false);
            }
            // Any failure while filling the title is swallowed, and the recycled header keeps its
            // old text.
            try {
                ((TextView) convertView.findViewById(R.id.title)).setText(lessonListData.get(position).getSectionTitle());
            } catch (Exception ignored) {
            }
            return convertView;
        }


        @Override
        public long getHeaderId(int position) {
            // Consecutive rows with equal section ids share one sticky header, so each section's
            // lessons need to be adjacent in the formatted list.
            return lessonListData.get(position).getSectionId();
        }

        @Override
        public int getCount() {
            // Fails if lessonListData is null; the constructor fills it only when courseDetailData
            // exists, and initView checks that before creating the adapter.
            return lessonListData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the lesson; click handling reads lessonListData
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_catalog_list_body_item_new, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Lesson data = lessonListData.get(position);
            final OfflineEntity finalResource = OfflineResourceManager.queryOrCreateByLesson(data);
            // A lesson can play only when its video is ready and it is free or the course is
            // bought; ready, not free and not bought gives false. The result is stored on the
            // lesson for onItemClick.
            boolean canPlay = data.getIsVideoReady() && (data.getIsFree() || courseDetailData.getUser_info().getIs_bought());
            data.setCanplay(canPlay);
            // Placeholder items stay in the adapter, but their row is hidden.
            convertView.setVisibility(data.isEmptyItem? View.GONE : View.VISIBLE);
            holder.title.setText(data.getTitle());

            if (canPlay) {
                holder.title.setEnabled(true);
            } else {
                holder.title.setEnabled(false);
            }
            holder.title.setChecked(data.isPlaying());

            // Lessons that cannot play show no download controls at all.
            if (!canPlay) {
                holder.downloadStateIcon.setVisibility(View.INVISIBLE);
                holder.downloadStateCircle.setVisibility(View.INVISIBLE);
                holder.downloadStateText.setVisibility(View.INVISIBLE);
            } else {
                // A finished download shows only the downloaded label, with no icon and no
                // progress circle.
                if (finalResource.getStatus() == OfflineEntity.Status.DOWNLOAD_SUCCESSFUL) {
                    holder.downloadStateIcon.setVisibility(View.INVISIBLE);
                    holder.downloadStateCircle.setVisibility(View.INVISIBLE);
                    holder.downloadStateText.setText("已下载");
                    holder.downloadStateText.setVisibility(View.VISIBLE);
                } else {
                    int imageRes = 0;
                    // The circle shows saved progress for each listed status except pending, where
                    // it spins instead.
                    switch (finalResource.getStatus()) {
                        case NOT_DOWNLOAD:
                        case DOWNLOAD_PAUSED:
                            imageRes = R.mipmap.ic_start_dwonload;
                            holder.downloadStateCircle.setValue(finalResource.getProgress());
                            holder.downloadStateCircle.setVisibility(View.VISIBLE);
                            break;
                        case DOWNLOAD_PENDING:
                            holder.downloadStateCircle.spin();
                            holder.downloadStateCircle.setVisibility(View.VISIBLE);
                            imageRes = R.mipmap.ic_download_wating;
                            break;
                        case DOWNLOAD_RUNNING:
                            holder.downloadStateCircle.setValue(finalResource.getProgress());
                            holder.downloadStateCircle.setVisibility(View.VISIBLE);
                            imageRes = R.mipmap.ic_downloading;
                            break;
                        case DOWNLOAD_FAILED:
                            holder.downloadStateCircle.setValue(finalResource.getProgress());
                            holder.downloadStateCircle.setVisibility(View.VISIBLE);
                            imageRes = R.mipmap.ic_download_error;
                            break;
                    }

                    // For a status the switch does not list, imageRes stays 0 and the icon keeps
                    // the image and visibility of the recycled row.
                    if (imageRes != 0) {
                        holder.downloadStateIcon.setImageResource(imageRes);
                        holder.downloadStateIcon.setVisibility(View.VISIBLE);
                    }
                    holder.downloadStateText.setVisibility(View.INVISIBLE);
                }
            }

            // A new listener is set on every bind, so a click acts on this row's entity and not on
            // one captured when the view was first used.
            holder.downloadStateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user, or missing user data, gets the login prompt and page and
                    // no download change.
                    if(courseDetailData == null || courseDetailData.getUser_info() == null ||
                            !courseDetailData.getUser_info().getIs_login()){
                        App.showToast("请先登录");
                        new Router(
                                "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D",
                                null).action(getActivity());
                        return;
                    }
                    toggleDownloadState(finalResource);
                }
            });

            String tmpType = data.getType();
            if (tmpType != null) {
                // Type "0" or a ready video shows the duration; otherwise the row shows the begin
                // day with an update label. A null type leaves the recycled row's text as it was.
                if (tmpType.equals("0") || data.getIsVideoReady()) {
                    holder.duration.setText(data.getDuration());
                } else {
                    holder.duration.setText(data.getBeginTimeDay() + "更新");
                }
            }

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // Observers are notified first, and lessonListData is replaced afterwards by a fresh
            // call to getFormattedListData.
            super.notifyDataSetChanged();
            if (courseDetailData != null) {
                lessonListData = courseDetailData.getFormattedListData();
            }
        }

        /**
         * Not downloaded, paused or failed starts the download through add; pending or running
         * pauses it; any other status, such as finished, does nothing. Each action also logs an
         * analytics event with the group and lesson names.
         */
        public void toggleDownloadState(OfflineEntity entity) {
            switch (entity.getStatus()) {
                case NOT_DOWNLOAD:
                case DOWNLOAD_PAUSED:
                case DOWNLOAD_FAILED:
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("details_list_cache_action", entity.getGroupName());
                    map.put("details_list_cache_class", entity.getLessonName());
                    MobclickAgent.onEvent(getActivity(), "details_list_cache_action", map);
                    OfflineResourceManager.add(entity);
                    break;
                case DOWNLOAD_PENDING:
                case DOWNLOAD_RUNNING:
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("details_list_cache_pause", entity.getGroupName());
                    map2.put("details_list_cache_class", entity.getLessonName());
                    MobclickAgent.onEvent(getActivity(), "details_list_cache_pause", map2);
                    OfflineResourceManager.pause(entity);
                    break;
                default:
                    break;
            }
        }

        /**
         * Holds one row's widgets so getView avoids repeated lookups; ButterKnife fills the fields
         * in the constructor.
         */
        class ViewHolder {
            @Bind(R.id.title)
            CheckedTextView title;
            @Bind(R.id.duration)
            TextView duration;
            @Bind(R.id.downloadStateText)
            TextView downloadStateText;
            @Bind(R.id.downloadStateIcon)
            ImageView downloadStateIcon;
            @Bind(R.id.downloadStateCircle)
            CircleProgressView downloadStateCircle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Repaints the first visible row whose lesson matches every non-null id, and a null id
         * matches any lesson. Matching lessons that are off screen are skipped.
         */
        private void updateItem(String groupId, String sectionId, String lessonId, String mediaId) {
            if (lessonListData != null) {
                if (lessonListData.size() <= 0)
                    return;
                int headerCount = catalog.getHeaderViewsCount();
                // List positions include the header: with one header and first visible position 0,
                // i = 0 gives -1, which the range check below skips.
                for (int i = catalog.getFirstVisiblePosition(); i <= catalog.getLastVisiblePosition(); i++) {
                    int position = i + (-headerCount);
                    if (position >= 0 && position < lessonListData.size()) {
                        Lesson lesson = lessonListData.get(position);
                        if (lesson != null) {
                            // The lesson's section id is turned into a string before it is
                            // compared with the event's id.
                            if ((groupId == null || groupId.equals(lesson.getCourseId())) &&
                                    (sectionId == null || sectionId.equals(String.valueOf(lesson.getSectionId()))) &&
                                    (lessonId == null || lessonId.equals(lesson.getLessonId())) &&
                                    (mediaId == null || mediaId.equals(lesson.getVideoId()))) {
                                updateItemAtPosition(position);
                                return;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Rebinds one row in place by passing its existing view to getView as convertView, instead
         * of calling notifyDataSetChanged for the whole list.
         */
        private void updateItemAtPosition(int position) {
            int visibleFirstPosi = catalog.getFirstVisiblePosition();
            int visibleLastPosi = catalog.getLastVisiblePosition();
            // Turns a lesson index into a list position: with one header, index 4 is list position
            // 5.
            position = position + catalog.getHeaderViewsCount();
            if (position >= visibleFirstPosi && position <= visibleLastPosi) {
                // Get the item's view that you want to update
                View wrapper = catalog.getWrappedList().getChildAt(position - visibleFirstPosi);
                if (wrapper != null) {
                    // Each list child is a WrapperView, and its child 0 is taken as the row view
                    // that getView refills.
                    View itemView = ((WrapperView)wrapper).getChildAt(0);
                    adapter.getView(position - catalog.getHeaderViewsCount(), itemView, catalog.getWrappedList());
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // Position 0 is the header, so the lesson index is position - 1; this holds because
            // initView adds a single header.
            if(position > 0)
            {
                Lesson lesson = adapter.lessonListData.get(position - 1);
                if (lesson != null) {
                    // isCanplay was last set when getView bound this row, or by the cache-all
                    // button.
                    if(lesson.isCanplay()) {
                        EventBus.getDefault().post(new PlayVideoEvent(lesson.getLessonId()));
                    }
                    else if(!lesson.getIsVideoReady()){
                        App.showToast("暂未上线");
                    }
                    else if(!courseDetailData.getUser_info().getIs_login()) {
                        App.showToast("请先登录");
                        new Router(
                                "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D",
                                null).action(getActivity());
                    }
                    else if(!courseDetailData.getUser_info().getIs_bought()){
                        App.showToast("请先购买");
                    }
                }
            }
        }
    }
}
