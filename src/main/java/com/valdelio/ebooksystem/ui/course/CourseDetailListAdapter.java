/*
 * Feeds a sticky-header list of lessons, where rows of the same section share one header. Each row
 * shows a lesson's title, watched colour, audition label and offline-download state. getView looks
 * up the lesson's OfflineEntity and VideoPlayRecord, decides whether the lesson is playable, and
 * sets the row's views from those. Tapping the download icon either toggles the download through
 * OfflineResourceManager or, when not logged in, opens a login page. updateItem refreshes one
 * visible row in place by rerunning getView on the view already on screen, and the bought and
 * login flags stay as the constructor set them.
 */
package com.valdelio.ebooksystem.ui.course;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class CourseDetailListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    @SuppressWarnings("unused")
    private static final String TAG = CourseDetailListAdapter.class.getSimpleName();
    private Activity context;
    private boolean isBought;
    private boolean isLogin;
    private StickyListHeadersListView listView;
    /**
     * Held by reference, not copied; getCount reports 0 while it is null.
     */
    public List<Lesson> lessonListData;
    LayoutInflater inflater;

    /**
     * One holder per inflated row, stored as the row view's tag so that recycled rows skip the id
     * lookups.
     */
    class ViewHolder {
        @Bind(R.id.title)
        CheckedTextView title;

        @Bind(R.id.duration)
        TextView duration;

        @Bind(R.id.errorMsg)
        TextView errorMsg;

        @Bind(R.id.size)
        TextView size;

        @Bind(R.id.speed)
        TextView speed;

        @Bind(R.id.downloadStateText)
        TextView downloadStateText;

        @Bind(R.id.downloadStateIcon)
        ImageView downloadStateIcon;

        @Bind(R.id.downloadStateCircle)
        CircleProgressView downloadStateCircle;

        @Bind(R.id.audition)
        TextView audition;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public CourseDetailListAdapter(List<Lesson> lesson_list, boolean isBought, boolean isLogin, StickyListHeadersListView listView, Activity context) {
        super();

        this.isBought = isBought;
        this.isLogin = isLogin;
        this.context = context;
        this.listView = listView;
        this.lessonListData = lesson_list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Only the title is set, so a reused header view simply receives the new section title.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_catalog_list_head_item, parent, false);
        }
        try {
            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(lessonListData.get(position).getSectionTitle());
        } catch (Exception e) {
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The index is wrapped by the list size; for example, size 5 and position 7 give index 2.
        // Lessons that share a section id return the same id and so fall under one header.
        position = position % lessonListData.size();
        return lessonListData.get(position).getSectionId();
    }

    @Override
    public int getCount() {
        return lessonListData == null ? 0 : lessonListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Lesson; callers that need the lesson read
        // lessonListData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_catalog_list_body_item_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Lesson lesson = lessonListData.get(position);
        // Final so that the click listener below acts on this row's entity.
        final OfflineEntity finalEntity = OfflineResourceManager.queryOrCreateByLesson(lesson);

        // title
        VideoPlayRecord playRecord = VideoPlayRecord.get(lesson.getCourseId(), lesson.getLessonId());
        // A row that has a record but under 90% progress is shown grey, like an unwatched one.
        if (playRecord != null) {
            // Watched means the progress reaches 90% of the duration; for example, with a duration
            // of 600, a progress of 540 passes and 539 does not.
            if (playRecord.getVideoPlayProgress() >= playRecord.getDurationTimeStamp() * 0.9) {
                viewHolder.title.setTextColor(Color.parseColor("#399e74"));
            } else {
                viewHolder.title.setTextColor(Color.parseColor("#7d7d7d"));
            }
        } else {
            viewHolder.title.setTextColor(Color.parseColor("#7d7d7d"));
        }

        // video play enable
        boolean playable = lesson.getIsVideoReady() && (lesson.getIsFree() || this.isBought);
        // Playable needs a ready video plus either a free lesson or a bought course. The result is
        // stored on the lesson so that other readers of it see the same decision.
        lesson.setCanplay(playable);
        // Lessons flagged isEmptyItem keep their position but are hidden with GONE.
        convertView.setVisibility(lesson.isEmptyItem ? View.GONE : View.VISIBLE);
        viewHolder.title.setText(lesson.getTitle());
        viewHolder.title.setEnabled(playable);
        // The checked state mirrors lesson.isPlaying().
        viewHolder.title.setChecked(lesson.isPlaying());

        // audition
        if (!this.isBought && playable) {
            // Because playable is already true here, this branch is reached only for a free lesson
            // in a course that is not bought.
            viewHolder.audition.setVisibility(View.VISIBLE);
        } else {
            viewHolder.audition.setVisibility(View.GONE);
        }

        // download state
        if (playable) {
            OfflineEntity.Status downloadStatus = finalEntity.getStatus();
            // A finished download shows only the text label, with the icon and the progress ring
            // hidden.
            if (downloadStatus == OfflineEntity.Status.DOWNLOAD_SUCCESSFUL) {
                viewHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
                viewHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
                viewHolder.downloadStateText.setText("已下载");
                viewHolder.downloadStateText.setVisibility(View.VISIBLE);
            } else {
                // Zero means no icon was chosen; in that case the icon view is left as it was.
                int downloadStateIconRes = 0;
                switch (finalEntity.getStatus()) {
                    case NOT_DOWNLOAD:
                    case DOWNLOAD_PAUSED:
                        downloadStateIconRes = R.mipmap.ic_start_dwonload;
                        viewHolder.downloadStateCircle.setValue(finalEntity.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        break;
                    case DOWNLOAD_PENDING:
                        // A pending download has no progress value, so the ring spins instead.
                        viewHolder.downloadStateCircle.spin();
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        downloadStateIconRes = R.mipmap.ic_download_wating;
                        break;
                    case DOWNLOAD_RUNNING:
                        viewHolder.downloadStateCircle.setValue(finalEntity.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        downloadStateIconRes = R.mipmap.ic_downloading;
                        break;
                    case DOWNLOAD_FAILED:
                        viewHolder.downloadStateCircle.setValue(finalEntity.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        downloadStateIconRes = R.mipmap.ic_download_error;
                        break;
                }
                if (downloadStateIconRes != 0) {
                    viewHolder.downloadStateIcon.setImageResource(downloadStateIconRes);
                    viewHolder.downloadStateIcon.setVisibility(View.VISIBLE);
                }
                // Every unfinished status hides the label, since the icon and the ring carry the
                // state.
                viewHolder.downloadStateText.setVisibility(View.INVISIBLE);
                // Lessons of type gensee_video hide all three download views, overriding whatever
                // the switch above set.
                if (lesson.getVideo_type().equals("gensee_video")) {
                    viewHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
                    viewHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
                    viewHolder.downloadStateText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Lessons that cannot play show no download controls.
            viewHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
            viewHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
            viewHolder.downloadStateText.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind, so a recycled row never acts on the entity of its
        // previous lesson.
        viewHolder.downloadStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLogin is the value given to the constructor; it is not checked again here.
                if (isLogin) {
                    toggleDownloadState(finalEntity);
                } else {
                    App.showToast("请先登录");
                    String url = "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D";
                    // When the user is not logged in, a toast is shown and the router opens the
                    // login page as a webview.
                    new Router(url, new UrlOperation("webview", "webpage", "1")).action(context);
                }
            }
        });


        String itemType = lesson.getType();
        // A lesson whose type is set and not "0", and whose video is not ready, gets its begin day
        // plus a suffix as its duration text.
        if (itemType != null && (!itemType.equals("0")) && !lesson.getIsVideoReady()) {
            viewHolder.duration.setText(lesson.getBeginTimeDay() + "更新");
        }
        viewHolder.duration.setVisibility(View.GONE);

        // The size, speed and error views stay hidden for every row.
        viewHolder.size.setVisibility(View.GONE);
        viewHolder.speed.setVisibility(View.GONE);
        viewHolder.errorMsg.setVisibility(View.GONE);
        return convertView;
    }

    private void toggleDownloadState(final OfflineEntity finalEntity) {
        // Tapping cycles a download. Failed, not-started or paused entries are queued with add,
        // pending or running ones are paused, and finished ones are left alone.
        switch (finalEntity.getStatus()) {
            case DOWNLOAD_FAILED:
            case NOT_DOWNLOAD:
            case DOWNLOAD_PAUSED:
                OfflineResourceManager.add(finalEntity);
                break;
            case DOWNLOAD_PENDING:
            case DOWNLOAD_RUNNING:
                OfflineResourceManager.pause(finalEntity);
                break;
            case DOWNLOAD_SUCCESSFUL:
            default:
                break;
        }
    }

    /**
     * A null argument matches anything, and section_id is compared with the lesson's section id as
     * a string. Only rows on screen are scanned, because off-screen rows get fresh values from
     * getView when they scroll in. For example, with one header view and positions 3 to 8 visible,
     * data indexes 2 to 7 are checked.
     */
    public void updateItem(String course_id, String section_id, String lesson_id, String resource_id) {

        if (lessonListData != null && lessonListData.size() > 0) {
            int headerSize = listView.getHeaderViewsCount();
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                int dataIndex = i - headerSize;
                if (dataIndex >= 0 && dataIndex < lessonListData.size()) {
                    Lesson lesson = lessonListData.get(dataIndex);
                    if (lesson != null
                            && (course_id == null ||course_id.equals(lesson.getCourseId()))
                            && (section_id == null ||section_id.equals(String.valueOf(lesson.getSectionId())))
                            && (lesson_id == null ||lesson_id.equals(lesson.getLessonId()))
                            && (resource_id == null ||resource_id.equals(lesson.getVideoId()))) {
                        updateItemAtPosition(dataIndex);
                        // Only the first matching visible lesson is refreshed.
                        break;
                    }
                }
            }
        }
    }

    private void updateItemAtPosition(int position) {
        // Turns the data index back into a list position, which counts header views, so it can be
        // compared with the visible range.
        position += listView.getHeaderViewsCount();

        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();

        if (position >= first && position <= last) {
            // The wrapped list's children are the visible rows in order, so position minus first
            // gives the child index. Each child is a WrapperView, and its first child is the view
            // passed to getView for rebinding.
            View view = listView.getWrappedList().getChildAt(position - first);
            if (view != null) {
                WrapperView wrapperView = (WrapperView) view;
                View itemView = wrapperView.getChildAt(0);
                position = position - listView.getHeaderViewsCount();
                // Rebinding the existing view updates just this row, without notifyDataSetChanged
                // redrawing the whole list.
                getView(position, itemView, listView.getWrappedList());
            }
        }
    }

}
