/*
 * Shows the course catalog's first-level tags in a list and, beside it, a child fragment with the
 * content of the chosen tag. On view creation the back button is shown or hidden from the stored
 * arguments, and any page data already held is drawn again. The data is fetched only when none is
 * held, and a successful fetch fills the list and opens the first entry. Tapping a row logs an
 * analytics event and replaces the child fragment with one for that tag, while a tap on the error
 * view retries the fetch.
 */
package com.valdelio.ebooksystem.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.category.CategoryPageData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.ui.search.SearchActivity;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * Course category.
 */
public class CategoryFragment extends LoadingFragment {

    /**
     * Kept across view re-creation, so returning to this fragment redraws from it instead of
     * fetching again.
     */
    private CategoryPageData categoryPageData;
    @Bind(R.id.categoryList)
    public ListView categoryList;
    @Bind(R.id.back)
    public ImageView backImg;
    /**
     * True shows the back button; onCreateView reads it again from the arguments.
     */
    private boolean other;

    public CategoryFragment() {
    }

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    /**
     * The argument is ignored; any call to this overload sets other to true, which shows the back
     * button. It is kept in the arguments too, so a fragment the system re-creates still shows it.
     */
    public static CategoryFragment newInstance(boolean isFromHotCourse) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.other = true;
        Bundle args = new Bundle();
        args.putBoolean("other", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUMTag() {
        return "catalog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        super.init(CategoryFragment.this, true, false, view);
        // Restores the flag when the system re-created the fragment without newInstance having set
        // the field.
        if (getArguments() != null) other = getArguments().getBoolean("other");

        // Runs before any fetch so the back button's visibility is set even while loading; with
        // null data the list stays empty.
        initView(categoryPageData);

        if (categoryPageData == null) {
            initData();
        }
        return view;
    }


    private void initData() {
        if (categoryPageData == null) {
            // The loading view appears only when nothing is shown yet.
            LoadingStart();
        }
        ZaxueService.getCategoryHomeData().compose(RxUtil.mainAsync()).subscribe(new Action1<CategoryPageData>() {
            @Override
            public void call(CategoryPageData categoryPageData) {
                initView(categoryPageData);
                LoadingSuccess();
                if (categoryList.getAdapter() != null) {
                    ((CategoryListAdapter) categoryList.getAdapter()).notifyDataSetChanged();
                }
                // Opens the first row, which initView has made the current tag when one was given.
                showCategoryContent(0);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorManager.handle(throwable);
                LoadingError();
            }
        });
    }


    private void initView(CategoryPageData categoryPageData) {
        if (other) {
            backImg.setVisibility(View.VISIBLE);
        } else {
            backImg.setVisibility(View.GONE);
        }

        // move the current first-level tag to the front
        if (categoryPageData != null && !TextUtils.isEmpty(categoryPageData.getCur_tag_id())) {
            // Example: tags A, B, C with C current become C, A, B, so row 0 is the current tag;
            // that row is checked below and opened after a fetch. The loop stops right after the
            // move, so it does not go on over the changed list.
            for (CategoryPageData.FirstLevelTagEntity temp : categoryPageData.getFirst_level_tag()) {
                if (temp.getTag_id().equals(categoryPageData.getCur_tag_id())) {
                    categoryPageData.getFirst_level_tag().remove(temp);
                    categoryPageData.getFirst_level_tag().add(0, temp);
                    break;
                }
            }
        }

        this.categoryPageData = categoryPageData;
        categoryList.setAdapter(new CategoryListAdapter());
        categoryList.setItemChecked(0, true);
    }

    @OnClick(R.id.back)
    public void finshActivity() {
        getActivity().finish();
    }

    @OnClick(R.id.query)
    public void gotoSearch() {
        MobclickAgent.onEvent(getActivity(),"catalog_searchbar");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

    @OnItemClick(R.id.categoryList)
    public void showCategoryContent(int position) {
        // position indexes the same first-level list the adapter shows, so it must be within that
        // list's size.
        HashMap<String,String> hashMap=new HashMap<String, String>();
        hashMap.put("catalog_class1",categoryPageData.getFirst_level_tag().get(position).getTitle());
        MobclickAgent.onEvent(getActivity(),"catalog_class1",hashMap);

        Fragment fragment = CategoryFragmentContent.newInstance(categoryPageData.getFirst_level_tag().get(position));
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.categoryContent, fragment).commit();
        }
    }

    class CategoryListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero when the data, its tag list or the list's entries are missing, so an adapter
            // set before loading shows no rows.
            return categoryPageData != null && categoryPageData.getFirst_level_tag() != null && categoryPageData.getFirst_level_tag().size() > 0 ? categoryPageData.getFirst_level_tag().size() : 0;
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
            if (convertView == null) {
                // Reuses a recycled row when one is given and inflates a new one only otherwise.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.category_list_item, null);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(categoryPageData.getFirst_level_tag().get(position).getTitle());
            return convertView;
        }
    }

    @Override
    public void errorViewClick() {
        super.errorViewClick();
        // Retries the same fetch that failed.
        initData();
    }

}
