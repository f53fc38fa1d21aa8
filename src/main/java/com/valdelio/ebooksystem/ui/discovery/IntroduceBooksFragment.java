/*
 * Shows one tab of a book category as a paged list. getInstance packs the tab block and tab index
 * into the fragment arguments, onCreate reads them back, and onViewCreated fills a RecyclerView
 * with that tab's first page. Scrolling to the end fetches the next page from the tab's URL, using
 * the page counter held statically in IntroduceBookActivity. The new page is merged into the list
 * with duplicates removed by id, and the adapter's footer and more-data flags are updated.
 */
package com.valdelio.ebooksystem.ui.discovery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.discovery.IntroduceBooksData;
import com.valdelio.ebooksystem.model.discovery.MoreBooksData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.customview.refresh.OnRecycleViewScrollListener;
import com.valdelio.ebooksystem.ui.discovery.adapter.IntroduceBooksAdapter;
import com.valdelio.ebooksystem.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IntroduceBooksFragment extends BaseFragment {

    private static final String ARG_TITLE = "title";
    private List<String> mDatas;
    private String mTitle;
    private IntroduceBooksAdapter adapter;
    private RecyclerView recyclerView;
    List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> dataList = new ArrayList<>();
    private IntroduceBooksData.DataBean.BlockArrBean block_arr;
    private int position;

    /**
     * The block is also stored in the arguments so that onCreate can restore it when the system
     * recreates the fragment.
     */
    public static IntroduceBooksFragment getInstance(String title, IntroduceBooksData.DataBean.BlockArrBean block_arr, int positon) {
        IntroduceBooksFragment fragment = new IntroduceBooksFragment();
        fragment.block_arr = block_arr;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putSerializable("block_arr", block_arr);
        args.putInt("position", positon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mTitle = bundle.getString(ARG_TITLE);
        position = bundle.getInt("position");
        // Replaces the field set in getInstance with the copy from the arguments, so the fragment
        // behaves the same whether it came from getInstance or was recreated by the system.
        block_arr = (IntroduceBooksData.DataBean.BlockArrBean) bundle.getSerializable("block_arr");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_books, container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.intro_books_recyclerview);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // The tab's entry in res_arr is chosen by position, and its page_data list serves as the
        // first page.
        dataList = block_arr.getRes_arr().get(position).getPage_data().getList();

        adapter = new IntroduceBooksAdapter(getActivity(), recyclerView.getContext(), dataList, block_arr, block_arr.getRes_arr().get(position).getDesc());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setHasMoreData(true);


        recyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer flag is set and the list is scrolled to its last item before the
                // request starts.
                adapter.setHasFooter(true);
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                // Example: after the first page, pageNum goes from 1 to 2, and the request asks
                // for the tab URL plus "&pn=2&ps=10", i.e. page 2 with 10 items per page.
                IntroduceBookActivity.pageNum = IntroduceBookActivity.pageNum + 1;
                ZaxueService.getMoreBooksData(block_arr.getRes_arr().get(position).getUrl() + "&pn=" + IntroduceBookActivity.pageNum + "&ps=10")

                        .compose(RxUtil.<MoreBooksData>mainAsync())
                        .subscribe(new Action1<MoreBooksData>() {
                            @Override
                            public void call(MoreBooksData moreBooksData) {
                                // New items are appended first; then any later item whose id
                                // matches an earlier one ignoring case is removed, keeping the
                                // first occurrence.
                                for (int j = 0; j < moreBooksData.getData().getList().size(); j ++) {
                                    dataList.add(moreBooksData.getData().getList().get(j));
                                }
                                for (int x = 0; x < dataList.size(); x ++) {
                                    for (int y = dataList.size() - 1; y > x; y --) {
                                        if (dataList.get(x).getId().equalsIgnoreCase(dataList.get(y).getId())) {
                                            dataList.remove(y);
                                        }
                                    }
                                }

                                // If the adapter already reports more items than the merged list
                                // holds, the more-data flag is turned off. Otherwise the merged
                                // list is appended to the adapter and the view is refreshed.
                                if (adapter.getItemCount() > dataList.size()) {
                                    adapter.setHasMoreDataAndFooter(false, true);
                                } else {
                                    adapter.appendToList(dataList);
                                    adapter.setHasMoreDataAndFooter(true, true);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e("TAG", "throwable == " + throwable);
                                // The counter is stepped back so the next scroll retries the same
                                // page, and the footer is hidden.
                                IntroduceBookActivity.pageNum = IntroduceBookActivity.pageNum - 1;
                                adapter.setHasFooter(false);
                            }
                        });
            }
        });

        refresh();
    }

    public void refresh() {
        // Resets the shared counter, so paging in any tab starts again from page 1.
        IntroduceBookActivity.pageNum = 1;
    }

    private void initData() {
        mDatas = new ArrayList<>();
        for (int i = 'A'; i < 'z'; i++) {
            mDatas.add("" + mTitle + (char) i);
        }
    }

}
