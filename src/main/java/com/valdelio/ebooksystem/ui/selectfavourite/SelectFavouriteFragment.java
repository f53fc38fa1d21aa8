/*
 * Lets the user pick one course from the "tab" sections of a DiscoveryData page and announces the
 * pick through EventBus. newInstance stores the flags and course data in fields. onCreateView
 * binds views, sets the back image's visibility and calls initData, which builds one
 * CheckedTextView per item inside mFlowLayout. Tapping an item stores its index with
 * SharedPreferenceUtil.setCoursePosition and posts a sticky SELECT_FAVOR_END event. The previously
 * stored index is highlighted when buttons are built.
 */
package com.valdelio.ebooksystem.ui.selectfavourite;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.SelectFavouriteEvent;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 :选择喜好课程
 */

public class SelectFavouriteFragment extends SimpleImmersionFragment {
    private String TAG = SelectFavouriteFragment.class.getSimpleName();
    public static final String TAG_ID = "tag_id";
    @Bind(R.id.selectFlowlayout)
    LinearLayout mFlowLayout;

    @Bind(R.id.include_top_back_true)
    ImageView mBackImg;
    @Bind(R.id.top_center_tv)
    TextView centerTv;
    @Bind(R.id.errorLayout)
    LinearLayout errolayout;
    @Bind(R.id.loadingLayout)
    FrameLayout loadinglayout;
    @Bind(R.id.go_to_next_btn)
    Button nextBtn;

    private boolean finishCurrentActivity;
    private ArrayList<SelectFavouriteFragmentData.Tag_Meta_Entity> mdatas = new ArrayList<>();
    List<CheckedTextView> mCheckedTextViews = new ArrayList<CheckedTextView>();
    /***
     * 是否加载返回按钮
     */
    private boolean showBackButton;
    private DiscoveryData mCourseData;
    private String umeng_title;

    /**
     * Values live in plain fields rather than an arguments Bundle, so only the instance made here
     * carries them.
     */
    public static SelectFavouriteFragment newInstance(boolean showBackButton, boolean finishCurrentActivity, DiscoveryData courseData) {
        //实例化Fragment类
        SelectFavouriteFragment fragment = new SelectFavouriteFragment();

        fragment.showBackButton = showBackButton;
        fragment.finishCurrentActivity = finishCurrentActivity;

        fragment.mCourseData = courseData;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //初始化
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.select_favourite_fragment, container, false);
        ButterKnife.bind(this, view);


        if (!showBackButton) {
            mBackImg.setVisibility(View.GONE);
        } else {
            mBackImg.setVisibility(View.VISIBLE);
        }
        centerTv.setText("选择你想学的课程");

        // This runs after ButterKnife.bind because setOnClickListener turns clickability on. In
        // this order the next button ignores taps, and setNextBtn is reached through each course
        // button's handler.
        nextBtn.setClickable(false);

        initData();

        return view;
    }

    private void initView() {
        mCheckedTextViews.clear();

        // getActivity() must be non-null here, so this only runs while the fragment is attached.
        LayoutInflater mInflater = LayoutInflater.from(getActivity().getApplication());

        if (mCourseData != null) {
            for (int i = 0; i < mCourseData.getData().size(); i++) {
                // Only sections whose channel default show_type equals "tab", ignoring case,
                // produce buttons. Other sections are skipped entirely.
                if (mCourseData.getData().get(i).getConfig().getChannel().getDefaultX().getShow_type().equalsIgnoreCase("tab")) {
                    for (int j = 0; j < mCourseData.getData().get(i).getData().size(); j++) {
                        // The button is inflated against mFlowLayout for its layout params but not
                        // attached, then added explicitly.
                        final CheckedTextView btn = (CheckedTextView) mInflater.inflate(R.layout.btn_select_favourite, mFlowLayout, false);
                        btn.setText(mCourseData.getData().get(i).getData().get(j).getTitle());
                        mCheckedTextViews.add(btn);
                        mFlowLayout.addView(btn);
                        // The saved index is j, the position within the current section. With two
                        // tab sections, the first item of the second section also stores 0.
                        final int finalI = j;
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                cleanAllState();

                                SharedPreferenceUtil.setCoursePosition(finalI);

                                setNextBtn();

                            }
                        });
                    }

                    // Runs after each tab section over every button built so far. The stored
                    // position is therefore matched against the overall button index: stored 1
                    // colours the second button orange with white text. A stored value past the
                    // last button highlights nothing.
                    for (int j = 0; j < mCheckedTextViews.size(); j++) {
                        if (j == SharedPreferenceUtil.getCoursePosition()) {
                            mCheckedTextViews.get(SharedPreferenceUtil.getCoursePosition()).setBackgroundColor(getActivity().getResources().getColor(R.color.bg_orange));
                            mCheckedTextViews.get(SharedPreferenceUtil.getCoursePosition()).setTextColor(getActivity().getResources().getColor(R.color.white));
                        }
                    }


                }


            }
        }


    }

    private void initData() {


        initView();


    }

    private void pushSelsetFavourite() {
        postSelectFavorEvent(SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_END);
    }

    private void postSelectFavorEvent(SelectFavouriteEvent.SelectFavouriteEventType type) {
        EventBus.getDefault().postSticky(new SelectFavouriteEvent(type));
    }


    /**
     * Joins the tag_id of every selected entry in mdatas, giving ["3,7"] for ids 3 and 7;
     * umeng_title ends as the last selected title. With nothing selected, deleteCharAt removes the
     * opening quote and the result is ["].
     */
    private String countSelectFavourite() {
        StringBuffer sb = new StringBuffer();
        sb.append("[\"");
        for (SelectFavouriteFragmentData.Tag_Meta_Entity entity : mdatas) {
            if (entity.isSelected()) {
                sb.append(entity.getTag_id());
                umeng_title = entity.getTitle();
                sb.append(",");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("\"]");
        return sb.toString();
    }

    private void cleanAllState() {
        // Resets every entry's selection flag so at most the newly tapped course counts as chosen.
        for (SelectFavouriteFragmentData.Tag_Meta_Entity entity : mdatas) {
            entity.setIsSelected(false);
        }

        for (CheckedTextView view : mCheckedTextViews) {

        }
    }


    @OnClick(R.id.include_top_back_true)
    public void onBackButtonClick() {
        getActivity().finish();
    }

    @OnClick(R.id.go_to_next_btn)
    public void setNextBtn() {

        pushSelsetFavourite();

    }

    @OnClick(R.id.errorLayout)
    public void setErrolayout() {
        // Retries by rebuilding the course buttons from the data already held.
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping these references after the view is gone keeps the list and layout from
        // outliving the fragment.
        mCheckedTextViews = null;
        mFlowLayout = null;


        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initImmersionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar
                    .with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar
                    .with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }


}
