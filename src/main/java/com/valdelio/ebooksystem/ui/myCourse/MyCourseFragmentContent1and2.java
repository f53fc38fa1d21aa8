/*
 * Shows one list of the user's courses for a single MyCourseType. FOCUS rows come from a server
 * request, while HISTORY and OFFLINE rows are read from local play records and offline resources.
 * Each time the fragment becomes visible, initData loads the list and initView installs a fresh
 * adapter, which reads the shared myCourseData field on every call. Edit mode is switched by
 * EditCourseListEvent. While it is on, row clicks toggle a checked flag, and selectAllOrCancel,
 * delete and updateEditPanel act on those flags. delete removes the checked rows per type and
 * reloads the list; FOCUS removals are counted in pendingFocusRemovals so the reload waits for the
 * last server reply.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.EditCourseListEvent;
import com.valdelio.ebooksystem.event.RefreshOfflineEntityEvent;
import com.valdelio.ebooksystem.model.detail.CollectResult;
import com.valdelio.ebooksystem.model.myCourse.MyCourseData;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.wefika.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Also serves as the list's OnItemClickListener; initView registers it again each time it sets a
 * new adapter.
 */
public class MyCourseFragmentContent1and2 extends LoadingFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.myCourseList)
    ListView courseListView;
    @Bind(R.id.selectAllOrCancel)
    TextView selectAllOrCancel;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.editLayout)
    LinearLayout editLayout;

    /**
     * Current rows, shared by the adapter, the click handlers and the edit panel. It is null until
     * the first load, and for FOCUS its nullness decides whether a reload shows the loading view.
     */
    private MyCourseData myCourseData;
    private MyCourseListAdapter listAdapter;

    /**
     * Which list this fragment shows. It is set by newInstance or restored from the arguments, and
     * initData does nothing while it is null.
     */
    private MyCourseType type;
    /**
     * While true, rows show their toggle, clicks flip the checked flag instead of opening the
     * course, and editLayout is visible.
     */
    private boolean editing;
    /**
     * Number of FOCUS removal requests started by delete that have not yet reported success or
     * failure; the list reloads only when it falls back to zero.
     */
    private int pendingFocusRemovals;

    // How a followed course is sold, derived from its is_bought value
    private enum SoldByWhat {
        PRICE,
        SUBSCRIBE,
        FREE
    }

    /**
     * type is kept in a field and in the arguments bundle, so a fragment recreated by the
     * system reads it back from the arguments.
     */
    public static MyCourseFragmentContent1and2 newInstance(MyCourseType type) {
        MyCourseFragmentContent1and2 fragment = new MyCourseFragmentContent1and2();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated by the system has no type field yet, so it is read back under the
        // same "type" key newInstance wrote.
        if (type == null && getArguments() != null)
            type = (MyCourseType) getArguments().getSerializable("type");
        View view = inflater.inflate(R.layout.fragment_my_course_content, container, false);
        super.init(this, false, true, view);

        return view;
    }

    @Override
    public void onVisible() {
        // Data is reloaded every time the fragment becomes visible, so FOCUS fetches from the
        // server again and HISTORY and OFFLINE re-read their local records.
        super.onVisible();
        initData();
    }

    /**
     * FOCUS is loaded asynchronously, while HISTORY and OFFLINE are read in place, so their
     * LoadingStart is followed at once by the state initView chooses.
     */
    private void initData() {
        if (type == null)
            return;

        switch (type) {
            case FOCUS: {
                // The loading view appears only on the first FOCUS load; later reloads keep the
                // current rows on screen until the response arrives.
                if (myCourseData == null) {
                    LoadingStart();
                }

                String url = "index.php?c=collect_ctrl&m=get_focus_resource";
                ZaxueService.getMyCourseFocusData(url)
                    .compose(RxUtil.mainAsync())
                    .subscribe(new Action1<MyCourseData>() {
                        @Override
                        public void call(MyCourseData myCourseData) {
                            // LoadingSuccess comes first, and initView may then switch to the
                            // empty state when the response has no rows.
                            LoadingSuccess();
                            initView(myCourseData);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the previous myCourseData stays, and errorViewClick
                            // retries through initData.
                            ErrorManager.handle(throwable);
                            LoadingError();
                        }
                    });

                break;
            }

            case HISTORY: {
                LoadingStart();
                initView(MyCourseData.getMyCoursePlayHistoryData());
                break;
            }

            case OFFLINE: {
                LoadingStart();
                initView(MyCourseData.getMyCourseOfflineResourceData());
                break;
            }
        }

    }

    /**
     * Stores the data and, when it is not null, builds a new adapter and picks the loading state
     * from the row count. A null result changes nothing else here: no adapter is set and no
     * loading state is chosen.
     */
    private void initView(MyCourseData myCourseData) {
        this.myCourseData = myCourseData;

        if (myCourseData != null) {
            listAdapter = new MyCourseListAdapter();
            courseListView.setAdapter(listAdapter);
            courseListView.setOnItemClickListener(this);

            // An empty list selects a per-type empty message before LoadingSuccessButEmpty shows
            // it.
            if (listAdapter.getCount() == 0) {
                switch (type) {
                    case FOCUS:
                        setEmptyString("没有关注的课程");
                        break;
                    case HISTORY:
                        setEmptyString("没有历史播放记录");
                        break;
                    case OFFLINE:
                        setEmptyString("没有缓存记录");
                        break;
                }
                LoadingSuccessButEmpty();
            } else {
                LoadingSuccess();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes res_arr directly, which matches the rows because getView reads the same
        // list by position.
        MyCourseData.ResArrEntity course = myCourseData.getRes_arr().get(position);
        // In edit mode a click only flips the checked flag; notifyDataSetChanged redraws the
        // toggles and recounts the edit panel.
        if (isEditing()) {
            course.setChecked(!course.isChecked());
            notifyDataSetChanged();
            return;
        }

        switch (type) {
            case FOCUS:
            case HISTORY:

                // FOCUS and HISTORY rows open the course through Router, with the course page as
                // the default type.
                new Router(course.getUrl(), course.getUrl_op(), null, null)
                        .setDefaultType(Router.Type.COURSE_PAGE)
                        .action(getActivity());
                break;
            case OFFLINE:
                // OFFLINE rows open the offline manager for that course group, passing the course
                // id under "resource_group_id".
                Intent intent = new Intent(getActivity(), MyCourseOfflineManageActivity.class);
                intent.putExtra("resource_group_id", course.getCourseId());
                startActivity(intent);
                break;
        }
    }

    /**
     * The button's current label chooses the action. If it shows the text updateEditPanel sets
     * when not every row is checked, every row becomes checked; otherwise every row is unchecked.
     * For example, with 2 of 3 rows checked, all 3 become checked and the label switches.
     */
    @OnClick(R.id.selectAllOrCancel)
    public void selectAllOrCancel() {
        if (myCourseData == null || myCourseData.getRes_arr() == null)
            return;

        boolean check = selectAllOrCancel.getText().equals("全选");
        for (MyCourseData.ResArrEntity itemInfos : myCourseData.getRes_arr()) {
            itemInfos.setChecked(check);
        }
        notifyDataSetChanged();
    }

    @OnClick(R.id.delete)
    public void delete() {
        // Checked rows are removed one by one for the current type; once the removals are done the
        // list reloads, and an event leaves edit mode.
        MobclickAgent.onEvent(getActivity(), "course_del");
        if (myCourseData != null && myCourseData.getRes_arr() != null) {
            for (MyCourseData.ResArrEntity itemInfos : myCourseData.getRes_arr()) {
                if (itemInfos.isChecked()) {
                    switch (type) {
                        case OFFLINE:
                            // OFFLINE and HISTORY removals are plain calls that do not touch
                            // pendingFocusRemovals, so they never delay the reload.
                            OfflineResourceManager.deleteGroup(itemInfos.getCourseId());
                            break;

                        case FOCUS: {
                            // This request runs asynchronously, so the list is fetched again
                            // only after the last pending removal has finished.
                            pendingFocusRemovals++;
                            // The course id is appended as res_id. Success and failure both count
                            // down through onFocusRemovalDone, so a failed request still lets the
                            // reload happen.
                            ZaxueService.toggleCollect("index.php?c=collect_ctrl&m=del_focus_resource&res_id=" + itemInfos.getCourseId())
                                .compose(RxUtil.mainAsync())
                                .subscribe(new Action1<CollectResult>() {
                                    @Override
                                    public void call(CollectResult collectResult) {
                                        onFocusRemovalDone();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                        onFocusRemovalDone();
                                    }
                                });
                            break;
                        }
                        case HISTORY: {
                            VideoPlayRecord.deleteAllByCourseId(itemInfos.getCourseId());
                            break;
                        }
                    }
                }
            }
            // Zero here means no FOCUS request is outstanding, for example after OFFLINE or
            // HISTORY deletes or with nothing checked, so the list reloads at once. Otherwise the
            // last onFocusRemovalDone reloads it.
            if (pendingFocusRemovals == 0)
                initData();
        }
        // The event carries a null type, so any fragment of this class that receives it sets
        // editing to false, which also clears its checked flags.
        EventBus.getDefault().post(new EditCourseListEvent(null, false));
    }

    /**
     * Runs once per finished FOCUS removal; when the count reaches zero, initData fetches the
     * focus list again.
     */
    private void onFocusRemovalDone() {
        pendingFocusRemovals--;
        if (pendingFocusRemovals == 0)
            initData();
    }

    /**
     * Counts the checked rows and rewrites the edit panel. The select button shows the
     * deselect-all text only when every row is checked, and delete is enabled with the count in
     * parentheses. Example: 3 rows with 2 checked gives the select-all text and a delete label
     * ending in "(2)"; 0 checked gives no count and a disabled button.
     */
    private void updateEditPanel() {
        if (myCourseData == null || myCourseData.getRes_arr() == null)
            return;

        int checkNumber = 0;
        for (MyCourseData.ResArrEntity itemInfos : myCourseData.getRes_arr()) {
            if (itemInfos.isChecked()) {
                checkNumber++;
            }
        }

        // checkNumber > 0 keeps an empty list from counting as all selected.
        if (checkNumber > 0 && checkNumber == myCourseData.getRes_arr().size()) {
            selectAllOrCancel.setText("取消全选");
        } else {
            selectAllOrCancel.setText("全选");
        }

        delete.setEnabled(checkNumber > 0);
        delete.setText("删除" + (checkNumber > 0 ? "(" + checkNumber + ")" : ""));
    }

    /**
     * Every change to checked flags or to editing passes through here so the rows and the edit
     * panel stay in step. listAdapter is null before the first initView.
     */
    private void notifyDataSetChanged() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
        updateEditPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOfflineEntityEvent event) {
        if (type != MyCourseType.OFFLINE)
            return;
        MyCourseData myCourseOfflineResourceData = MyCourseData.getMyCourseOfflineResourceData();

        if (editing && myCourseData != null &&
                myCourseData.getRes_arr() != null &&
                myCourseOfflineResourceData != null &&
                myCourseOfflineResourceData.getRes_arr() != null) {
            // Checked courses keyed by course id; the lookup below skips new entries whose id is
            // null.
            Map<String, MyCourseData.ResArrEntity> map = new HashMap<>();
            for (MyCourseData.ResArrEntity course : myCourseData.getRes_arr()) {
                if (course != null && course.isChecked())
                    map.put(course.getCourseId(), course);
            }

            for (MyCourseData.ResArrEntity course : myCourseOfflineResourceData.getRes_arr()) {
                if (course != null && course.getCourseId() != null && map.containsKey(course.getCourseId())) {
                    course.setChecked(true);
                }
            }
        }

        // The list is replaced only when the fragment is of the OFFLINE type.
        myCourseData = myCourseOfflineResourceData;
        // The adapter reads the outer myCourseData, so notifying is enough to show the new list
        // without building another adapter.
        notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(EditCourseListEvent event) {
        boolean beEditing = event != null
                && event.getType() != null
                && event.getType() == type
                && event.isEditing();
        setEditing(beEditing);
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        // Leaving edit mode clears every checked flag, so entering it again starts with nothing
        // selected.
        this.editing = editing;
        notifyDataSetChanged();
        editLayout.setVisibility(editing ? View.VISIBLE : View.GONE);

        if (!editing && myCourseData != null && myCourseData.getRes_arr() != null) {
            for (MyCourseData.ResArrEntity course : myCourseData.getRes_arr()) {
                course.setChecked(false);
            }
        }
    }

    @Override
    public void errorViewClick() {
        super.errorViewClick();
        initData();
    }

    /**
     * Holds no rows of its own and reads the outer myCourseData on every call, so replacing that
     * field and notifying refreshes the list. A null list or null res_arr counts as zero rows.
     */
    public class MyCourseListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return myCourseData == null ?
                    0 :
                    myCourseData.getRes_arr() == null ?
                            0 :
                            myCourseData.getRes_arr().size();
        }

        /**
         * getItem and getItemId both return the position itself; callers take the entity from
         * res_arr, as onItemClick does.
         */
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

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.my_course_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MyCourseData.ResArrEntity itemInfos = myCourseData.getRes_arr().get(position);
            if (itemInfos == null)
                return convertView;

            if (isEditing()) {
                holder.myCourseToggleBtn.setVisibility(View.VISIBLE);
                // The toggle's enabled state mirrors the checked flag, so the same view shows both
                // states; outside edit mode it is hidden.
                holder.myCourseToggleBtn.setEnabled(itemInfos.isChecked());
            } else {
                holder.myCourseToggleBtn.setVisibility(View.GONE);
            }

            holder.title.setText(itemInfos.getTitle());

            // Picasso loads the cover asynchronously into the reused ImageView and falls back to
            // bg_course_default on error.
            Picasso.with(getActivity())
                    .load(itemInfos.getImg_src())
                    .error(R.mipmap.bg_course_default)
                    .into(holder.cover);

            String info1 = "";
            String info2 = "";

            switch (type) {
                case FOCUS:

                    // The course's notify time and id decide through CourseOpenRecord whether the
                    // showUpdateLabel tag appears.
                    boolean showUpdateLabel = CourseOpenRecord.showUpdate(itemInfos.getNotifyTime(), itemInfos.getCourseId());

                    SoldByWhat soldByWhat = null;
                    boolean isBought = false;

                    // is_bought maps to a sale type and a bought flag: "0" is priced and not
                    // bought, "1" priced and bought, "2" free, "3" subscription. Any other value
                    // leaves soldByWhat null, and no sale tag is shown.
                    switch (itemInfos.getIs_bought()) {
                        case "0":
                            //收费 未购买
                            soldByWhat = SoldByWhat.PRICE;
                            isBought = false;
                            break;
                        case "1":
                            //收费 已经购买
                            soldByWhat = SoldByWhat.PRICE;
                            isBought = true;
                            break;
                        case "2":
                            //免费
                            soldByWhat = SoldByWhat.FREE;
                            isBought = false;
                            break;
                        case "3":
                            //订阅
                            soldByWhat = SoldByWhat.SUBSCRIBE;
                            isBought = false;
                            break;
                    }

                    // Outcome per sale type: PRICE with bought sets showBoughtLabel, PRICE without
                    // bought sets showPriceLabel, FREE sets showFreeLabel, and SUBSCRIBE sets
                    // nothing.
                    boolean showBoughtLabel = false;
                    boolean showFreeLabel = false;
                    boolean showPriceLabel = false;

                    if (soldByWhat != null)
                        switch (soldByWhat){
                            case PRICE:
                                if (isBought){
                                    showBoughtLabel = true;
                                }else {
                                    showPriceLabel = true;
                                }
                                break;
                            case FREE:
                                showFreeLabel = true;
                                break;
                            case SUBSCRIBE:
                                break;
                        }



                    // The flow layout is emptied only when a tag will be added, since a reused row
                    // may still hold another course's tags; otherwise it is hidden.
                    if (showUpdateLabel || showBoughtLabel || showFreeLabel) {
                        holder.flowLayout.setVisibility(View.VISIBLE);
                        holder.flowLayout.removeAllViews();
                    } else {
                        holder.flowLayout.setVisibility(View.GONE);
                    }


                    if (showUpdateLabel) { //有更新
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.orange_item, holder.flowLayout, false);
                        tv.setText("有更新");
                        holder.flowLayout.addView(tv);
                    }


                    if (showBoughtLabel) { // 已购买
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.gray_item, holder.flowLayout, false);
                        tv.setText("已购买");
                        holder.flowLayout.addView(tv);
                    }

                    if (showFreeLabel) { // 免费
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.gray_item, holder.flowLayout, false);
                        tv.setText("免费");
                        holder.flowLayout.addView(tv);
                    }

                    if (showPriceLabel) {
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setText(itemInfos.getPrice());
                        // The price takes the place of the tags: removeAllViews drops an update
                        // tag added above, so a priced, unbought row shows only its price.
                        holder.flowLayout.removeAllViews();
                    } else {
                        holder.price.setVisibility(View.GONE);
                    }

                    break;

                case HISTORY:
                    // info1 is the lecture number text built around videoCount, or blank when the
                    // count is 0; info2 is the play progress text.
                    info1 = itemInfos.getVideoCount() == 0 ? "" : "第" + itemInfos.getVideoCount() + "讲";
                    info2 = itemInfos.getVideoPlayProgressStr();
                    break;

                case OFFLINE:
                    info1 = itemInfos.getDownloadStatusStr();
                    // totalSize is formatted into a size string by StringUtils.byte2KB2MB.
                    info2 = StringUtils.byte2KB2MB(itemInfos.totalSize);

                    // The cover mask shows the download state. Running, pending and paused each
                    // set their own text, and only running is checked. Any other state makes the
                    // mask INVISIBLE, which keeps its space in the layout.
                    if (itemInfos.getDownloadStatus() == OfflineEntity.Status.DOWNLOAD_RUNNING) {
                        holder.coverMask.setVisibility(View.VISIBLE);
                        holder.coverMask.setText("下载中");
                        holder.coverMask.setChecked(true);
                    } else if (itemInfos.getDownloadStatus() == OfflineEntity.Status.DOWNLOAD_PENDING) {
                        holder.coverMask.setVisibility(View.VISIBLE);
                        holder.coverMask.setText("等待中");
                        holder.coverMask.setChecked(false);
                    } else if (itemInfos.getDownloadStatus() == OfflineEntity.Status.DOWNLOAD_PAUSED) {
                        holder.coverMask.setVisibility(View.VISIBLE);
                        holder.coverMask.setText("已暂停");
                        holder.coverMask.setChecked(false);
                    } else {
                        holder.coverMask.setVisibility(View.INVISIBLE);
                    }

                    break;
            }

            // FOCUS rows leave both info lines as empty strings, so text from an earlier bind is
            // always overwritten.
            holder.info1.setText(info1);
            holder.info2.setText(info2);

            return convertView;
        }

        /**
         * Holds one row's views, bound once in the constructor by ButterKnife and then reused
         * through the convertView tag.
         */
        class ViewHolder {
            @Bind(R.id.myCourseToggle)
            ImageView myCourseToggleBtn;
            @Bind(R.id.cover)
            ImageView cover;
            @Bind(R.id.coverMask)
            CheckedTextView coverMask;
            @Bind(R.id.title)
            TextView title;
            @Bind(R.id.info1)
            TextView info1;
            @Bind(R.id.info2)
            TextView info2;
            @Bind(R.id.flowLayout)
            FlowLayout flowLayout;
            @Bind(R.id.price)
            TextView price;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
