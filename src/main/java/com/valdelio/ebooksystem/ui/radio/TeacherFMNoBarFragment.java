/*
 * Resolves the tab's list URL once from the shared FMTeachData and keeps it in the fragment
 * arguments. It fetches that list asynchronously and appends the items to a fresh
 * TeacherFMItemAdapter each time the view is created.
 */
package com.valdelio.ebooksystem.ui.radio;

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
import com.valdelio.ebooksystem.model.fmradio.FMListData;
import com.valdelio.ebooksystem.model.fmradio.FMTeachData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.radio.adapter.TeacherFMItemAdapter;
import com.valdelio.ebooksystem.utils.RxUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * One tab of the teacher FM pager: loads the audio list behind the tab's url (entry "position" of
 * the first block's res_arr) and shows it with TeacherFMItemAdapter.
 */
public class TeacherFMNoBarFragment extends BaseFragment {

    /**
     * position and fmTeachData are plain fields, not arguments. A fragment recreated by the system
     * has them unset and depends on the URL stored under ARG_URL.
     */
    private int position;
    private FMTeachData fmTeachData;
    private TeacherFMItemAdapter adapter;
    private static final String ARG_URL = "url";

    public static TeacherFMNoBarFragment getInstance(int position, FMTeachData fmTeachData) {
        TeacherFMNoBarFragment fragment = new TeacherFMNoBarFragment();
        fragment.position = position;
        fragment.fmTeachData = fmTeachData;
        // An empty Bundle is set now so that loadList can store the resolved URL in it later.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fm_no_bar, container, false);
        super.init(this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new, empty adapter is made on every view creation, and the list is fetched again each
        // time.
        adapter = new TeacherFMItemAdapter(getActivity(), getContext(), new ArrayList<FMListData.DataBean.ListBean>());
        list.setAdapter(adapter);
        loadList();
        return view;
    }

    private void loadList() {
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // With no stored URL, the first block's res_arr must have an entry at position. For
        // example, position 2 with two entries loads nothing.
        if (url == null && (fmTeachData == null || fmTeachData.getBlock_arr() == null || fmTeachData.getBlock_arr().isEmpty()
                || fmTeachData.getBlock_arr().get(0).getRes_arr() == null
                || position >= fmTeachData.getBlock_arr().get(0).getRes_arr().size())) {
            return;
        }
        if (url == null) {
            url = fmTeachData.getBlock_arr().get(0).getRes_arr().get(position).getUrlX();
            // Stored so that a recreated fragment can reload without fmTeachData.
            if (getArguments() != null) {
                getArguments().putString(ARG_URL, url);
            }
        }
        ZaxueService.getFMListData(url).compose(RxUtil.<FMListData>mainAsync())
                .subscribe(new Action1<FMListData>() {
                    @Override
                    public void call(FMListData data) {
                        // Items are appended to the adapter. An answer without a list leaves the
                        // adapter as it is, and errors are only logged.
                        if (adapter != null && data != null && data.getData() != null && data.getData().getList() != null) {
                            adapter.addData(data.getData().getList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TeacherFMNoBarFragment", "getFMListData", throwable);
                    }
                });
    }
}
