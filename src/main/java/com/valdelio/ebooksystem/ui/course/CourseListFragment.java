/*
 * Shows one page of course search results loaded from queryUrl, with pull-down to reload and
 * pull-up to append the next page. Becoming visible starts initData after a one-second delay.
 * initData fetches through ZaxueService, and initView puts the courses into a CourseListAdapter
 * and installs the refresh listener. loadMore fetches the URL built by getQueryUrlMore and appends
 * the results to the same courses list. EventBus events carrying a position change queryUrl only
 * in the fragment created with that position.
 */
package com.valdelio.ebooksystem.ui.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.ToggleSearchResultSortingEvent;
import com.valdelio.ebooksystem.event.setDefaultQuery;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.search.SearchResult;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CourseListFragment extends LoadingFragment {
    /**
     * Bundle keys for the three values kept across recreation.
     */
    private static final String QUERY_ID = "query";
    private static final String POSITION_ID = "position";
    private static final String QUERY_URL_ID = "queryUrl";

    @Bind(R.id.list)
    ListView listView;

    @Bind(R.id.swipyRefreshLayout)
    SwipyRefreshLayout swipyRefreshLayout;

    @Bind(R.id.goTop)
    ImageView goTop;

    private int position;
    public String query;
    private String queryUrl;
    private SearchResult data;
    List<Course> courses;

    /**
     * Arguments go into fields rather than a Bundle; position, queryUrl and query are saved and restored, and
     * setRetainInstance keeps the rest across configuration changes.
     */
    public static CourseListFragment newInstance(int position, String queryUrl, String query) {
        CourseListFragment fragment = new CourseListFragment();
        fragment.position = position;
        fragment.queryUrl = queryUrl;
        fragment.query = query;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated, the restored values replace those set by newInstance.
        if (savedInstanceState != null) {
            query = savedInstanceState.getString(QUERY_ID);
            position = savedInstanceState.getInt(POSITION_ID);
            queryUrl = savedInstanceState.getString(QUERY_URL_ID);
        }
        // Retained so that courses, data and the other unsaved fields survive configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(QUERY_ID, query);
        outState.putInt(POSITION_ID, position);
        outState.putString(QUERY_URL_ID, queryUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        super.init(this, false, true, view);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll: the button shows once the first visible row is past index
                // 0 and hides at the very top.
                toggleGoTopButton(firstVisibleItem > 0);
            }
        });
        return view;
    }

    @Override
    public void onVisible() {
        // Each time the fragment becomes visible, a new delayed load is scheduled on the main
        // thread.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        initData();
                    }
                });
        super.onVisible();
    }

    private void initData() {
        // Marks the fragment as loading before the request; success goes to initView and failure
        // to LoadingError.
        LoadingStart();
        ZaxueService.getSearchResult(queryUrl).compose(RxUtil.<SearchResult>mainAsync()).subscribe(new Action1<SearchResult>() {
            @Override
            public void call(SearchResult searchResult) {
                // A null field means the views are no longer bound, so the result is dropped.
                if (swipyRefreshLayout == null) return;
                initView(searchResult);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                LoadingError();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void initView(final SearchResult data) {
        this.data = data;

        // The spinner is stopped before the null and empty checks so that every outcome ends it.
        swipyRefreshLayout.setRefreshing(false);

        if(data == null) {
            return;
        }
        courses = data.getResult_arr();
        if(null == courses || courses.size() == 0) {
            LoadingSuccessButEmpty();
        } else {
            LoadingSuccess();
            // A fresh adapter for each load replaces the earlier rows. loadMore later appends into
            // this same courses list and notifies the installed adapter.
            CourseListAdapter adapter = new CourseListAdapter(getActivity(), courses, true);
            listView.setAdapter(adapter);

            // Installed only after a non-empty result. A TOP pull reloads page one, and any other
            // direction loads more.
            swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        initData();
                    } else {
                        loadMore();
                    }
                }
            });
        }

    }

    @SuppressWarnings("ConstantConditions")
    private void loadMore() {
        ZaxueService.getSearchResult(getQueryUrlMore()).compose(RxUtil.<SearchResult>mainAsync())
                .subscribe(new Action1<SearchResult>() {
                    @Override
                    public void call(SearchResult searchResult) {
                        if (courses == null || listView == null) return;
                        // This is the index of the first appended course; for example, with 20
                        // rows loaded, scrolling to 20 puts the new page at the top.
                        int position = courses.size();
                        CourseListAdapter adapter;
                        if (searchResult != null && searchResult.getResult_arr() != null && searchResult.getResult_arr().size() > 0) {
                            CourseListFragment.this.courses.addAll(searchResult.getResult_arr());
                            adapter = (CourseListAdapter) listView.getAdapter();
                            adapter.notifyDataSetChanged();
                            listView.smoothScrollToPositionFromTop(position, 0);
                        } else {
                            // An empty or null page means there are no more results, so only a
                            // toast is shown.
                            App.showToast("没有更多数据啦");
                        }

                        swipyRefreshLayout.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                        // Guarded because the views may already be unbound when the error arrives.
                        try {
                            swipyRefreshLayout.setRefreshing(false);
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    @OnItemClick(R.id.list)
    @SuppressWarnings("ConstantConditions")
    public void courseListItemClick(int p) {
        try {
            // p counts header views, so it is shifted to a courses index. Any failure, such as an
            // index out of range, is only printed.
            int position = p - listView.getHeaderViewsCount();
            Course item = courses.get(position);
            new Router(item.getUrl(), item.getUrl_op()).action(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorViewClick() {
        super.errorViewClick();
        initData();
    }

    /**
     * 回到顶部
     */
    @OnClick(R.id.goTop)
    public void goTop() {
        listView.smoothScrollToPosition(0);
    }

    private void toggleGoTopButton(boolean isShow) {
        // Shown means back in place and opaque; hidden means 100 pixels down and transparent.
        goTop.animate().translationY(isShow ? 0 : 100).alpha(isShow ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(ToggleSearchResultSortingEvent event) {
        // Only the fragment whose position matches takes the new URL and reloads.
        if (position == event.currentPos) {
            this.queryUrl = event.queryUrl;
            initData();
        }
    }

    @Subscribe
    public void onEventMainThread(setDefaultQuery query) {
        // Unlike the sorting event, this only swaps the URL; the new value is used on the next
        // load.
        if (position == query.getPostion()) {
            this.queryUrl = query.getQuery();
        }
    }

    public String getQueryUrlMore(){
        // Strips any existing sn offset and rn size, then appends an sn equal to the number of
        // courses already held and an rn of 20. For example, ?q=a&sn=0&rn=20 with 20 courses
        // becomes ?q=a&rn=20&sn=20, then ?q=a&sn=20&rn=20.
        String temp = queryUrl.replaceAll("&sn=\\d+", "").replaceAll("\\?sn=\\d+", "?");
        temp += temp.endsWith("?") ? "sn=" : "&sn=";
        temp += (courses == null ? 0 : courses.size()) + "";
        temp = temp.replaceAll("&rn=\\d+", "").replaceAll("\\?rn=\\d+", "?");
        return temp + (temp.endsWith("?") ? "rn=" : "&rn=") + 20;
    }
}
