/*
 * Shows the cached lessons of one course group and gives the user control over them: download per
 * lesson, delete several at once in an edit mode, and start or pause all downloads. onCreate reads
 * the group id from the intent. onResume reloads that group from OfflineResourceManager, and
 * initView builds the adapter or closes the screen when nothing is cached. The editing flag and
 * each entity's selected flag are shared between onItemClick, the adapter, the edit panel and
 * delete, and changes to them are followed by a row refresh and updateEditPanel. Download updates
 * arrive as RefreshOfflineEntityEvent on the main thread and redraw only the matching visible row
 * and the start/pause-all toggle.
 */
package com.valdelio.ebooksystem.ui.myCourse;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.downloader.DownloadManager;
import com.valdelio.ebooksystem.event.RefreshOfflineEntityEvent;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.ui.radio.AudioPlayerService;
import com.valdelio.ebooksystem.ui.radio.FMPlayerActivity;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class MyCourseOfflineManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the group id. A missing value leaves groupId null, and onResume then
     * never loads data.
     */
    public static final String RESOURCE_GROUP_ID = "resource_group_id";

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.edit)
    TextView edit;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.offlineResourceList)
    StickyListHeadersListView offlineResourceList;

    @Bind(R.id.openCourse)
    TextView openCourse;

    @Bind(R.id.selectAllOrCancel)
    TextView selectAllOrCancel;

    @Bind(R.id.delete)
    TextView delete;

    @Bind(R.id.editLayout)
    RelativeLayout editLayout;

    @Bind(R.id.startAll)
    CheckedTextView startAll;

    /**
     * Rebuilt on every initData, so it stays null until a non-empty list has loaded; callers check
     * it for null.
     */
    private ResourceListAdapter adapter;
    /**
     * True while edit mode is on. It makes getView show the row toggles and turns onItemClick from
     * opening a lesson into toggling its selection.
     */
    private boolean editing;
    /**
     * A copy-on-write list, so entries can be removed while the main thread iterates it in
     * adapters and loops.
     */
    private CopyOnWriteArrayList<OfflineEntity> offlineResources;
    /**
     * Key for every reload and the filter for incoming refresh events.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.init(this, true, true);

        setContentView(R.layout.activity_my_course_offline_manage);

        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The null default leaves groupId null when the extra is absent.
            groupId = getIntent().getExtras().getString(RESOURCE_GROUP_ID, null);
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

    }

    private void initData(String groupId) {
        // Runs from onResume, so the list and adapter are rebuilt from storage each time the
        // screen comes back.
        offlineResources = new CopyOnWriteArrayList<>(OfflineResourceManager.queryByGroup(groupId));

        initView();
    }

    private void initView() {
        // An empty group shows a toast saying the cache list is empty and closes the screen
        // instead of showing an empty list.
        if (offlineResources != null && offlineResources.size() > 0) {
            adapter = new ResourceListAdapter();
            offlineResourceList.setAdapter(adapter);
            offlineResourceList.setOnItemClickListener(this);
            if (offlineResources.size() > 0 && offlineResources.get(0) != null) {
                title.setText(offlineResources.get(0).getGroupName());
            }
            // Passing null makes the toggle scan every task's download state instead of trusting a
            // single status.
            updateStartAllPauseAllState(null);
        } else {
            App.showToast("该课程缓存列表为空，请缓存课程");
            MyCourseOfflineManageActivity.this.finish();
        }

    }

    @OnClick(R.id.openCourse)
    public void openCourse() {
        // Only the first entity is consulted, because every entry was queried by the same group.
        // Form type "1" sets Def.isOffline and routes to the audio detail page; any other value
        // routes to the course page.
        if (offlineResources != null && offlineResources.size() > 0 && offlineResources.get(0).getGroupUrl() != null) {
            if(offlineResources.get(0).getForm_type().equals("1")){
                Def.isOffline = true;
                (new Router(offlineResources.get(0).getGroupUrl(), null))
                        .setDefaultType(Router.Type.AUDIO_DETAIL)
                        .action(this);
            }else {

                (new Router(offlineResources.get(0).getGroupUrl(), null))
                        .setDefaultType(Router.Type.COURSE_PAGE)
                        .action(this);

            }

        }
    }

    @OnClick(R.id.back)
    public void back() {
        MyCourseOfflineManageActivity.this.finish();
    }

    @OnClick(R.id.edit)
    public void toggleEdit() {
        // Flips the mode first, so the refreshed rows show or hide their toggles and the button
        // reads cancel while editing.
        editing = !editing;
        if(adapter != null) adapter.notifyDataSetChanged();

        edit.setText(editing ? "取消" : "编辑");
        editLayout.setVisibility(editing ? View.VISIBLE : View.GONE);

        // Entering edit mode clears every selection, so each editing session starts with nothing
        // picked. Leaving it keeps the flags but hides them.
        if (editing) {
            if (offlineResources != null) {
                for (OfflineEntity offlineResource : offlineResources) {
                    offlineResource.setSelected(false);
                }
            }
        }
        // Recounts after the reset so the panel starts with plain delete disabled and the
        // select-all label.
        updateEditPanel();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OfflineEntity resource = offlineResources.get(position);
        if (editing) {
            // In edit mode a tap flips that row's selection and refreshes both the rows and the
            // panel counts.
            resource.setSelected(!resource.isSelected());
            notifyDataSetChanged();
        } else {
            // Only resources whose download is ready can open; otherwise a toast says the download
            // is not finished.
            if (OfflineResourceManager.isResourceReady(resource.getGroupId(), resource.getSectionId(), resource.getLessonId(), resource.getMediaId())) {
                if(offlineResources.get(position).getForm_type().equals("1")){
                    // Form type "1" hands the row position to the audio player service and opens
                    // FMPlayerActivity in offline mode. Other types open the course detail page
                    // with the same group and lesson extras.
                    AudioPlayerService.getInstance().setPosition(position);
                    Intent intent = new Intent(this, FMPlayerActivity.class);
                    intent.putExtra("course_id", resource.getGroupId());
                    intent.putExtra("lesson_id", resource.getLessonId());
                    Def.isOffline = true;
                    startActivity(intent);
                    // 打开播放页面
                }else{
                    // 打开播放页面
                    Intent intent = new Intent(this, CourseDetailActivity.class);
                    intent.putExtra("course_id", resource.getGroupId());
                    intent.putExtra("lesson_id", resource.getLessonId());
                    startActivity(intent);
                }

            } else {
                App.showToast("下载未完成");
            }
        }
    }

    /**
     * Counts the selected entities. The button reads deselect-all only when every entity is
     * selected, and select-all otherwise. Delete is enabled only when something is selected and
     * shows the count; for example, 3 of 5 selected gives the delete label with "(3)" and the
     * select-all label.
     */
    private void updateEditPanel() {
        if (offlineResources != null) {
            int selectedCount = 0;

            for (OfflineEntity resource : offlineResources) {
                if (resource.isSelected()) selectedCount++;
            }

            // The selectedCount > 0 check stops an empty list from counting as all selected, since
            // 0 would equal size 0.
            if (selectedCount > 0 && selectedCount == offlineResources.size()) {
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
        if (offlineResources != null) {
            // The current label sets the direction: the select-all label selects every entity, and
            // any other label clears them all. notifyDataSetChanged then swaps the label through
            // updateEditPanel.
            boolean select = selectAllOrCancel.getText().equals("全选");
            for (OfflineEntity resource : offlineResources) {
                resource.setSelected(select);
            }
            notifyDataSetChanged();
        }
    }

    @OnClick(R.id.delete)
    public void delete() {
        if (offlineResources != null) {
            // A thread-safe list, because the io thread adds to it while the main thread later
            // reads it in removeAll.
            final List<OfflineEntity> deleted = new CopyOnWriteArrayList<>();
            // Filtering and the storage deletes run on an io thread, which keeps file removal off
            // the main thread.
            Observable.from(offlineResources)
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<OfflineEntity, Boolean>() {
                        @Override
                        public Boolean call(OfflineEntity offlineResource) {
                            return offlineResource.isSelected();
                        }
                    })
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            // The completion callback runs on the io thread. A one-item observable
                            // moves the list removal and UI refresh onto the main thread.
                            Observable.just(null)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Object>() {
                                        @Override
                                        public void call(Object o) {
                                            offlineResources.removeAll(deleted);
                                            notifyDataSetChanged();
                                            if (offlineResources.size() == 0) {
                                                // 已经没有缓存可显示，关闭此页面
                                                back();
                                            }
                                        }
                                    });
                        }
                    })
                    .subscribe(new Action1<OfflineEntity>() {
                        @Override
                        public void call(OfflineEntity offlineResource) {
                            // Each selected entity is deleted from storage first, then dropped
                            // from the in-memory list on the main thread at completion.
                            OfflineResourceManager.delete(offlineResource);
                            deleted.add(offlineResource);
                        }
                    });
        }
    }

    @OnClick(R.id.startAll)
    public void startAllPauseAll() {
        // Checked means every task is stopped, as set by updateStartAllPauseAllState. A click then
        // queues every entity through add; otherwise it pauses each one. The label only changes
        // once refresh events come back.
        if (startAll.isChecked()) {
            for (OfflineEntity offlineResource : offlineResources) {
                OfflineResourceManager.add(offlineResource);
            }
        } else {
            for (OfflineEntity offlineResource : offlineResources) {
                OfflineResourceManager.pause(offlineResource);
            }
        }
    }

    /**
     * Feeds offlineResources to the sticky-header list. Each row shows the latest stored state of
     * its entity, and rows are grouped under headers by section id.
     */
    class ResourceListAdapter extends BaseAdapter implements StickyListHeadersAdapter{

        private LayoutInflater inflater = LayoutInflater.from(MyCourseOfflineManageActivity.this);

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = inflater.inflate(R.layout.detail_catalog_list_head_item,parent,false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.title);
            // The header shows the section name of the row at this position.
            textView.setText(offlineResources.get(position).getSectionName());
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {

            // Rows with equal section ids share one sticky header. A position beyond the end of
            // the list returns 1.
            return offlineResources.size()<= position?1: Long.valueOf(offlineResources.get(position).getSectionId());
        }

        @Override
        public int getCount() {
            return offlineResources == null ? 0 : offlineResources.size();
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
            final ViewHolder viewHolder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_catalog_list_body_item_new, parent, false);

                viewHolder = new ViewHolder(convertView);
                // The holder is kept as the view's tag so recycled rows skip the id lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Prefer the stored entity for the latest download state, keeping the selection flag
            OfflineEntity resource = null;
            try {
                resource = offlineResources.get(position);
                boolean selected = resource.isSelected();
                // The stored record is looked up by group, section (as a string), lesson and media
                // id, and the first match is displayed. Only the local variable is replaced, so
                // offlineResources keeps its original objects and their flags.
                List<OfflineEntity> offlineEntities = OfflineResourceManager.queryOfflineEntities(resource.getGroupId(),String.valueOf(resource.getSectionId()),resource.getLessonId(), resource.getMediaId());
                if(offlineEntities !=null && offlineEntities.size()>0){
                    resource = offlineEntities.get(0);
                    if(resource !=null){
                        try {
                            resource.setSelected(selected);
                        }catch (Exception e){}
                    }
                }

            }catch (Exception e){
            }

            // resource is null only when reading the list entry failed. In that case the screen
            // reloads from storage and this row is returned without being filled.
            if (resource == null) {
                initData(groupId);
                return convertView;
            }

            viewHolder.title.setText(resource.getLessonName());
            viewHolder.toggle.setVisibility(editing ? View.VISIBLE : View.GONE);
            if (editing) {
                // In edit mode the toggle's enabled state carries the row's selection.
                viewHolder.toggle.setEnabled(resource.isSelected());
            }

            //如果下载成功了，则不显示当前下载状态
            if (OfflineEntity.Status.DOWNLOAD_SUCCESSFUL == resource.getStatus()) {
                viewHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
                viewHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
                viewHolder.statusText.setText("已下载");
                viewHolder.statusText.setVisibility(View.VISIBLE);
            } else {
                int iconResId = 0;
                // Not-started and paused rows share the start icon. Paused, running and failed
                // rows show their saved progress on the circle, while pending makes the circle
                // spin without a value.
                switch (resource.getStatus()) {
                    case NOT_DOWNLOAD:
                    case DOWNLOAD_PAUSED:
                        iconResId = R.mipmap.ic_start_dwonload;
                        viewHolder.downloadStateCircle.setValue(resource.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        break;
                    case DOWNLOAD_RUNNING:
                        iconResId = R.mipmap.ic_downloading;
                        viewHolder.downloadStateCircle.setValue(resource.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        break;
                    case DOWNLOAD_FAILED:
                        iconResId = R.mipmap.ic_download_error;
                        viewHolder.downloadStateCircle.setValue(resource.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        break;
                    case DOWNLOAD_PENDING:
                        viewHolder.downloadStateCircle.spin();
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        iconResId = R.mipmap.ic_download_wating;
                        break;
                }
                if (iconResId != 0) {
                    viewHolder.downloadStateIcon.setImageResource(iconResId);
                    viewHolder.downloadStateIcon.setVisibility(View.VISIBLE);
                }
                // While the download is unfinished the icon and circle replace the downloaded
                // label.
                viewHolder.statusText.setVisibility(View.INVISIBLE);
            }

            // A final copy lets the listener capture this row's entity. The listener is set again
            // on every bind, so a recycled row always controls the entity it currently shows.
            final OfflineEntity finalResource = resource;
            viewHolder.downloadStateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleDownloadState(finalResource);
                }
            });

            // When no media duration is known, the remote size in KB/MB takes its place. The size
            // line reads local/remote.
            viewHolder.duration.setText(TextUtils.isEmpty(resource.getMediaDuration()) ? StringUtils.byte2KB2MB(resource.getRemoteSize()) : resource.getMediaDuration());
            viewHolder.size.setText(StringUtils.byte2KB2MB(resource.getLocalSize()) + "/" + StringUtils.byte2KB2MB(resource.getRemoteSize()));

            return convertView;
        }

        /**
         * Failed, not-started and paused entries are queued through add, and pending and running
         * ones are paused. Any other status, including finished, does nothing.
         */
        public void toggleDownloadState(OfflineEntity resource) {
            switch (resource.getStatus()) {
                case DOWNLOAD_FAILED:
                case NOT_DOWNLOAD:
                case DOWNLOAD_PAUSED:
                    // 开始下载
                    OfflineResourceManager.add(resource);
                    break;
                case DOWNLOAD_PENDING:
                case DOWNLOAD_RUNNING:
                    // 暂停下载
                    OfflineResourceManager.pause(resource);
                    break;
            }
        }

        /**
         * 某一项数据有更新，直接更新该Item
         * @param groupId
         * @param sectionId
         * @param lessonId
         * @param mediaId
         */
        private void updateItem(String groupId, String sectionId, String lessonId, String mediaId) {
            // Only rows currently on screen are searched, and data positions are found by
            // subtracting the header views. A null id acts as a wildcard, and the first match is
            // redrawn. An item that is off screen is skipped, because getView reads fresh state
            // when it scrolls into view.
            if (offlineResources == null || offlineResources.size() <= 0) return;

            int headerViewCount = offlineResourceList.getHeaderViewsCount();
            for (int p = offlineResourceList.getFirstVisiblePosition(); p <= offlineResourceList.getLastVisiblePosition(); p++) {
                int position = p - headerViewCount;
                if (position < 0 || position >= offlineResources.size()) continue;

                OfflineEntity offlineEntity = offlineResources.get(position);
                if (offlineEntity == null) continue;

                if ((groupId == null || groupId.equals(offlineEntity.getGroupId()))
                        && (sectionId == null || sectionId.equals(String.valueOf(offlineEntity.getSectionId())))
                        && (lessonId == null || lessonId.equals(offlineEntity.getLessonId()))
                        && (mediaId == null || mediaId.equals(offlineEntity.getMediaId()))) {
                    updateItemAtPosition(position);
                    return;
                }
            }
        }

        private void updateItemAtPosition(int position) {
            int headerViewCount = offlineResourceList.getHeaderViewsCount();
            // Converts the data position to a list position for the visibility check; getView
            // below converts it back.
            position += headerViewCount;
            int first = offlineResourceList.getFirstVisiblePosition();
            int last = offlineResourceList.getLastVisiblePosition();
            if (position >= first && position <= last) {
                // Each child of the wrapped list is a WrapperView, and its first child is passed
                // to getView as convertView, so the row is redrawn in place without
                // notifyDataSetChanged. For example, with no header views, first visible 4 and
                // data position 6, the child index is 2.
                View childView = offlineResourceList.getWrappedList().getChildAt(position - first);
                if (childView != null) {
                    WrapperView wrapperView = (WrapperView) childView;
                    childView = wrapperView.getChildAt(0);
                    adapter.getView(position - offlineResourceList.getHeaderViewsCount(), childView, offlineResourceList.getWrappedList());
                }
            }
        }
    }

    /**
     * Holds one row's views, bound once when the row is inflated and reused through the row's tag.
     */
    class ViewHolder {
        @Bind(R.id.toggle)
        ImageView toggle;

        @Bind(R.id.title)
        CheckedTextView title;

        @Bind(R.id.errorMsg)
        TextView errorMsg;

        @Bind(R.id.duration)
        TextView duration;

        @Bind(R.id.size)
        TextView size;

        @Bind(R.id.speed)
        TextView speed;

        @Bind(R.id.downloadStateIcon)
        ImageView downloadStateIcon;

        @Bind(R.id.downloadStateCircle)
        CircleProgressView downloadStateCircle;

        @Bind(R.id.downloadStateText)
        TextView statusText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made while the screen was hidden show up.
        if (groupId != null) {
            initData(groupId);
        }
    }

    /**
     * Single refresh point for selection changes: it redraws the rows and recounts the edit panel.
     */
    private void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
        updateEditPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOfflineEntityEvent event) {
        // Events for other groups are ignored. The adapter check skips events that arrive before
        // the first load.
        if (event.getGroupId().equals(groupId)) {
            if (adapter != null) {
                adapter.updateItem(event.getGroupId(), event.getSectionId(), event.getLessonId(), event.getMediaId());
                updateStartAllPauseAllState(event.getStatus());
            }
        }
    }

    /**
     * allStopped stays true unless the given status is pending or running. Without such a status,
     * it also becomes false when any entity's task is pending or running in DownloadManager. For
     * example, a RUNNING event switches the button to pause-all at once, while a PAUSED event
     * rescans every task.
     */
    private void updateStartAllPauseAllState(OfflineEntity.Status status) {
        boolean allStopped = true;

        if (status != null && (status == OfflineEntity.Status.DOWNLOAD_PENDING || status == OfflineEntity.Status.DOWNLOAD_RUNNING)) {
            allStopped = false;
        } else {
            for (OfflineEntity resource : offlineResources) {
                if (DownloadManager.getInstance().isTaskPending(resource.getTaskId())
                        || DownloadManager.getInstance().isTaskRunning(resource.getTaskId())) {
                    allStopped = false;
                    break;
                }
            }
        }

        // Checked with the start-all label means nothing is downloading; unchecked shows
        // pause-all. startAllPauseAll reads this checked state on click.
        startAll.setChecked(allStopped);
        startAll.setText(allStopped ? "全部开始" : "全部暂停");
    }



    @Override
    public String getUMTag(){
        return "cache";
    }

}
