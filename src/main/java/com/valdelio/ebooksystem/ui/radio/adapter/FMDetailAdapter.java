/*
 * Feeds a sticky-header list of lessons. Each row shows a numbered title colored by play progress,
 * a trial label, and a download control whose icon and circle follow the lesson's offline entity.
 * Headers show the section title, and rows with the same section id share one header. Tapping the
 * download icon starts or pauses the download when logged in, or opens the login page through
 * Router otherwise. updateItem refreshes one visible row in place by matching ids, running getView
 * again on that row's existing view instead of reloading the list.
 */
package com.valdelio.ebooksystem.ui.radio.adapter;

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
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.ui.course.CourseDetailListAdapter;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class FMDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private static final String TAG = CourseDetailListAdapter.class.getSimpleName();
    LayoutInflater inflater;
    private Activity context;
    /**
     * Public and read directly. getView also writes each Lesson's canplay flag.
     */
    public List<Lesson> lessonListData;
    /**
     * Combined with each lesson's free flag to decide whether it can play and whether the trial
     * label shows.
     */
    private boolean isBought;
    private boolean isLogin;
    /**
     * The list this adapter feeds. updateItem and updateItemAtPosition use it to map lesson
     * indexes to visible child views.
     */
    private StickyListHeadersListView listView;

    public FMDetailAdapter(List<Lesson> lessonListData, boolean isBought,
                           boolean isLogin, StickyListHeadersListView listView, Activity context) {
        this.isBought = isBought;
        this.isLogin = isLogin;
        this.context = context;
        this.listView = listView;
        this.lessonListData = lessonListData;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stored as the row view's tag, so recycled rows reuse their already-bound views.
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
        TextView audition;//试听

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_catalog_list_head_item, parent, false);
        }
        // Any exception here is swallowed, for example an index past the list end. The header then
        // keeps its previous or empty title.
        try {
            ((TextView) convertView.findViewById(R.id.title)).setText(lessonListData.get(position).getSectionTitle());
        } catch (Exception ex) {
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The modulo keeps the index in range; for example, position 7 with 5 lessons reads lesson
        // 2. An empty list divides by zero and throws.
        int current = position % lessonListData.size();
        return lessonListData.get(current).getSectionId();
    }

    @Override
    public int getCount() {
        return lessonListData == null ? 0 : lessonListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Lesson. Callers that need the lesson read
        // lessonListData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates and binds a holder. A recycled row takes its holder back from the
        // tag.
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fm_detail_catalog_list_body_item_new, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final Lesson lesson = lessonListData.get(position);
        // Looks up or creates the offline record for this lesson. Its status drives the download
        // views below and the icon's click handler.
        final OfflineEntity finalEntity = OfflineResourceManager.queryOrCreateByLesson(lesson);
        // mark lessons played to at least 90% in green, unplayed ones in grey
        VideoPlayRecord videoPlayRecord = VideoPlayRecord.get(lesson.getCourseId(), lesson.getLessonId());
        // Green when progress reaches 90% of duration, e.g. 540 of 600. A partly played lesson
        // is shown in grey.
        if (videoPlayRecord != null) {
            if (videoPlayRecord.getVideoPlayProgress() >= videoPlayRecord.getDurationTimeStamp() * 0.9) {
                mHolder.title.setTextColor(Color.parseColor("#399e74"));
            } else {
                mHolder.title.setTextColor(Color.parseColor("#7d7d7d"));
            }
        } else {
            mHolder.title.setTextColor(Color.parseColor("#7d7d7d"));
        }
        //不仅要判断是否是免费的（1），还需要看有没有买这门课（isBought）
        boolean canplay = lesson.getIsVideoReady() && (lesson.getIsFree() || isBought);

        // set flag to lesson object
        lesson.setCanplay(canplay);

        // set the empty item to gone.
        convertView.setVisibility(lesson.isEmptyItem ? View.GONE : View.VISIBLE);

        // set data to view
        mHolder.title.setText(position + 1 + ". " + lesson.getTitle());
        // A disabled title marks a lesson that can't play. A checked title marks the one currently
        // playing.
        mHolder.title.setEnabled(canplay);
        mHolder.title.setChecked(lesson.isPlaying());

        // The trial label shows only for a lesson that is playable without the course being
        // bought, which means a free, ready lesson.
        if (!isBought && canplay) {
            mHolder.audition.setVisibility(View.VISIBLE);
        } else {
            mHolder.audition.setVisibility(View.GONE);
        }

        //判断是否可以下载（判断是否可以播放）
        if (canplay) {
            // A finished download shows only the text label and hides the icon and circle.
            if (finalEntity.getStatus() == OfflineEntity.Status.DOWNLOAD_SUCCESSFUL) {
                mHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
                mHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
                mHolder.downloadStateText.setText("已下载");
                mHolder.downloadStateText.setVisibility(View.VISIBLE);
            } else {
                // 0 means no icon was chosen. A status outside this switch leaves the icon's
                // earlier image and visibility as they were.
                int downloadStateIconRes = 0;
                switch (finalEntity.getStatus()) {
                    case NOT_DOWNLOAD:
                    case DOWNLOAD_PAUSED:
                        downloadStateIconRes = R.mipmap.ic_start_dwonload;
                        // Not started or paused: the circle shows the saved progress under a start
                        // icon.
                        mHolder.downloadStateCircle.setValue(finalEntity.getProgress());
                        mHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        break;
                    case DOWNLOAD_PENDING:
                        // Pending spins the circle instead of showing a value.
                        mHolder.downloadStateCircle.spin();
                        mHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        downloadStateIconRes = R.mipmap.ic_download_wating;
                        break;
                    case DOWNLOAD_RUNNING:
                        mHolder.downloadStateCircle.setValue(finalEntity.getProgress());
                        mHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        downloadStateIconRes = R.mipmap.ic_downloading;
                        break;
                    case DOWNLOAD_FAILED:
                        mHolder.downloadStateCircle.setValue(finalEntity.getProgress());
                        mHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        downloadStateIconRes = R.mipmap.ic_download_error;
                        break;
                }

                if (downloadStateIconRes != 0) {
                    mHolder.downloadStateIcon.setImageResource(downloadStateIconRes);
                    mHolder.downloadStateIcon.setVisibility(View.VISIBLE);
                }
                mHolder.downloadStateText.setVisibility(View.INVISIBLE);
            }
        } else {
            // A lesson that can't play hides all three download views.
            mHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
            mHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
            mHolder.downloadStateText.setVisibility(View.INVISIBLE);
        }
        // The listener captures this row's entity, so it is set on every bind and follows the
        // recycled row's current lesson.
        mHolder.downloadStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    toggleDownloadState(finalEntity);
                } else {
                    App.showToast("请先登录");
                    //未登录，打开登录页面
                    String url = "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D";
                    // Router opens this relative login URL from the current activity.
                    Router mRouter = new Router(url, null);
                    mRouter.action(context);
                }
            }
        });
        String type = lesson.getType();
        // A null type, a type of "0", or a ready lesson skips the update label.
        if (type != null && !type.equals("0") && !lesson.getIsVideoReady()) {
            // show Updating text
            mHolder.duration.setText(lesson.getBeginTimeDay() + "更新");
        }

        // These four views are hidden on every row, including the duration text that may have been
        // set just above.
        mHolder.duration.setVisibility(View.GONE);
        mHolder.size.setVisibility(View.GONE);
        mHolder.speed.setVisibility(View.GONE);
        mHolder.errorMsg.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Not started, paused or failed entries are queued through OfflineResourceManager.add. Pending
     * or running ones are paused. Any other status, such as a finished download, is left alone.
     */
    private void toggleDownloadState(OfflineEntity entity) {
        switch (entity.getStatus()) {
            case NOT_DOWNLOAD:
            case DOWNLOAD_PAUSED:
            case DOWNLOAD_FAILED:
                OfflineResourceManager.add(entity);
                break;
            case DOWNLOAD_PENDING:
            case DOWNLOAD_RUNNING:
                OfflineResourceManager.pause(entity);
                break;
            default:
                break;
        }
    }

    /**
     * A null argument matches any value. Only the first visible lesson that matches every non-null
     * id is refreshed. Rows out of view are skipped, since getView binds them again when they
     * scroll in.
     */
    public void updateItem(String courseId, String sectionId, String lessonId, String videoId) {
        if (lessonListData == null || lessonListData.size() <= 0) {
            return;
        }
        int listViewHeadViews = listView.getHeaderViewsCount();
        for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
            // Removes the header views to get a lesson index; for example, list position 3 with 1
            // header view is lesson 2. Positions that land on headers or past the data are
            // skipped.
            int localPosition = i - listViewHeadViews;
            if (localPosition < 0 || localPosition >= lessonListData.size()) continue;
            Lesson lesson = lessonListData.get(localPosition);
            // sectionId is compared as text against the numeric section id, so "12" matches 12.
            if (lesson != null &&
                    (courseId == null || courseId.equals(lesson.getCourseId())) &&
                    (sectionId == null || sectionId.equals(String.valueOf(lesson.getSectionId()))) &&
                    (lessonId == null || lessonId.equals(lesson.getLessonId())) &&
                    (videoId == null || videoId.equals(lesson.getVideoId()))
                    ) {
                updateItemAtPosition(localPosition);
                break;
            }
        }
    }

    /**
     * Adds the header count back to get the list position and returns unless that position is
     * visible. It then rebinds the child at that position's offset from the first visible one.
     */
    private void updateItemAtPosition(int position) {
        int headViews = listView.getHeaderViewsCount();
        int listPosition = position + headViews;
        int uiFirstPosition = listView.getFirstVisiblePosition();
        int uiLastPosition = listView.getLastVisiblePosition();
        if (listPosition < uiFirstPosition || listPosition > uiLastPosition) {
            return;
        }
        // For example, list position 10 with first visible position 7 is child 3.
        View wrapperView = listView.getWrappedList().getChildAt(listPosition - uiFirstPosition);
        if (wrapperView == null) return;
        // Each wrapped child is a WrapperView whose first child is the row built by getView.
        // Passing that row as convertView reuses its tagged holder and rebinds it in place.
        View childView = ((WrapperView) wrapperView).getChildAt(0);
        // Subtracting the header count again turns the list position back into the lesson index.
        getView(listPosition - listView.getHeaderViewsCount(), childView, listView.getWrappedList());
    }
}
