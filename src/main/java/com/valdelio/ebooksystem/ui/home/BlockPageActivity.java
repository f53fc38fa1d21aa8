/*
 * Shows a titled page whose body is a HomeFragmentContent built from a course list and a url
 * passed as intent extras. onCreate reads the extras and binds the views, then initView sets the
 * title and installs the fragment. The back image finishes the activity.
 */
package com.valdelio.ebooksystem.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class BlockPageActivity extends BaseActivity  {

    private ArrayList<Course> mData;
    private String url;
    private  String title;

    @Bind(R.id.top_center_tv)
    TextView topCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_page);
        //标题栏为透明
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();

        //获取传递的数据,activity之间数据的传递
        Bundle bundle = getIntent().getExtras();
        // The "data" extra must be a serializable ArrayList of Course; the cast is unchecked.
        mData = (ArrayList<Course>) bundle.getSerializable("data");
        url = bundle.getString("url");
        title = bundle.getString("title");


        // Binding must come before initView, which writes to topCenterTv.
        ButterKnife.bind(this);

       initView();
    }

    private void initView() {

        // A null or empty title is shown as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        topCenterTv.setText(title);

     // The fragment replaces any restored one, so a recreation shows a single
     // HomeFragmentContent built again from the intent's rows.
     getSupportFragmentManager().beginTransaction().replace(R.id.block_page_fragment_content, HomeFragmentContent.newInstance(mData,url)).commit();


    }


    @OnClick(R.id.include_top_back_img)
    public void setBack(){
        finish();
    }




    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
