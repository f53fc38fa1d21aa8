/*
 * Shows the search landing screen: a flow of hot-query tags and a list of past queries, both
 * filled from one SearchMainPageData fetched from ZaxueService. onCreateView inflates and binds
 * the views, then initData subscribes to the fetch. Its success callback fills the tag layout and
 * the history list, or hides either section when that part of the data is absent. Tapping a tag or
 * a history row logs an analytics event, then either posts a SearchEvent on the EventBus for
 * native searches or lets the Router act. The clear button asks the service to clear history and
 * then refetches the whole page.
 */
package com.valdelio.ebooksystem.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.SearchEvent;
import com.valdelio.ebooksystem.model.search.SearchMainPageData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.customview.FlowLayout;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

public class SearchFragmentMain extends LoadingFragment {
    @Bind(R.id.queryHistoryLayoutHolder)
    View queryHistoryLayoutHolder;
    @Bind(R.id.hotQueryLayoutHolder)
    View hotQueryLayoutHolder;
    @Bind(R.id.hotQueryLayout)
    FlowLayout hotQueryLayout;
    @Bind(R.id.queryHistoryList)
    ListView queryHistoryList;

    /**
     * Holds the current page-data fetch, at most one at a time; each initData call replaces it.
     */
    private Subscription pageDataSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, so onCreate runs once while
        // onCreateView, and with it initData, runs for every new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_search_main, container, false);
        super.init(this, false, false, viewRoot);
        // Binding must come before initData, whose callbacks write into these view fields.
        ButterKnife.bind(this, viewRoot);
        initData();
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        // Cancels a fetch still in flight so its callback does not fill the views of a torn-down
        // layout.
        if (pageDataSubscription != null) {
            pageDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initData() {
        // Drops any earlier fetch first, so after a history clear only the newest response updates
        // the screen.
        if (pageDataSubscription != null) {
            pageDataSubscription.unsubscribe();
        }
        pageDataSubscription = ZaxueService.getSearchMainPageData().compose(RxUtil.<SearchMainPageData>mainAsync())
                .subscribe(new Action1<SearchMainPageData>() {
                    @Override
                    public void call(SearchMainPageData entity) {
                        // Both sections are rebuilt from the same response, and each hides itself
                        // on its own when its part is null.
                        initHotQuery(entity);
                        initQueryHistory(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Fetch failures are only printed, and neither section is changed.
                        throwable.printStackTrace();
                    }
                });
    }

    private void initHotQuery(SearchMainPageData entity) {
        // A null list hides the section, while an empty list keeps it visible with no tags.
        if (entity == null || entity.getHot_query() == null) {
            hotQueryLayoutHolder.setVisibility(View.GONE);
        } else {
            hotQueryLayoutHolder.setVisibility(View.VISIBLE);
            // Removes tags from a previous load so a refetch replaces them rather than appending.
            hotQueryLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < entity.getHot_query().size(); i++) {
                final SearchMainPageData.HotQueryEntity data = entity.getHot_query().get(i);
                TextView flowLayoutView = (TextView) inflater.inflate(R.layout.view_search_hot_tag, hotQueryLayout, false);
                flowLayoutView.setText(data.getQuery());
                // The index is copied into a final local so the click listener can capture it.
                final int finalI = i;
                flowLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        // The value is the index joined directly to the query text; for example,
                        // the third tag with query 'novel' gives '2novel'.
                        params.put("search_hotkey",finalI + data.getQuery());
                        MobclickAgent.onEvent(getActivity(), "search_hotkey", params);

                        Router router = new Router(data.getUrl(), data.getUrl_op());
                        // NATIVE_SEARCH targets stay in the app by posting a SearchEvent with the
                        // query and URL; any other type is handed to Router.action with the
                        // activity.
                        if (router.getType() == Router.Type.NATIVE_SEARCH) {
                            EventBus.getDefault().post(new SearchEvent(data.getQuery(), data.getUrl()));
                        } else {
                            router.action(getActivity());
                        }

                    }
                });
                hotQueryLayout.addView(flowLayoutView);
            }
        }
    }

    private void initQueryHistory(SearchMainPageData entity) {
        if (entity == null || entity.getHistory_query() == null) {
            queryHistoryLayoutHolder.setVisibility(View.GONE);
        } else {
            queryHistoryLayoutHolder.setVisibility(View.VISIBLE);
            List<SearchMainPageData.HistoryQueryEntity> query_history = entity.getHistory_query();
            // A new adapter is made on every load, and it serves as both the list's data source
            // and its item-click handler.
            SearchHistoryListAdapter adapter = new SearchHistoryListAdapter(query_history);
            queryHistoryList.setAdapter(adapter);
            queryHistoryList.setOnItemClickListener(adapter);
        }
    }

    @OnClick(R.id.clearSearchHistory)
    public void clearSearchHistory() {
        // Once the service confirms the clear, initData refetches the page so the history section
        // shows the cleared state.
        ZaxueService.clearSearchHistory().compose(RxUtil.mainAsync()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                initData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    /**
     * Shows history queries as rows and routes a tapped row the same way a hot tag is routed.
     */
    private class SearchHistoryListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private List<SearchMainPageData.HistoryQueryEntity> history;
        LayoutInflater inflater;

        public SearchHistoryListAdapter(List<SearchMainPageData.HistoryQueryEntity> history) {
            inflater = LayoutInflater.from(getActivity());
            this.history = history;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows rather than an exception.
            return history == null ? 0 : history.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entry; onItemClick reads the entry from history
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the row layout's root must be a TextView
            // for the cast below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_list_item, parent, false);
            }
            ((TextView) convertView).setText(history.get(position).getQuery());
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final SearchMainPageData.HistoryQueryEntity entity = history.get(position);
            HashMap<String, String> params = new HashMap<>();
            params.put("search_history",position + entity.getQuery());
            // History taps are logged under the event ID 'search_hotkey' with the key
            // 'search_history' and a value of position plus query; for example, row 0 'poem' gives
            // '0poem'.
            MobclickAgent.onEvent(getActivity(), "search_hotkey", params);
            Router router = new Router(entity.getUrl(), entity.getUrl_op());
            if (router.getType() == Router.Type.NATIVE_SEARCH) {
                EventBus.getDefault().post(new SearchEvent(entity.getQuery(), entity.getUrl()));
            } else {
                router.action(getActivity());
            }
        }
    }
}
