/*
 * Hosts the course comment screen: it reads course, price, login and display options from the
 * launching intent's extras, passes them unchanged to CommentFragment.newInstance, and adds that
 * fragment to R.id.container. The activity does nothing else with the values; all loading, posting
 * and buying happen in the fragment.
 */
package com.valdelio.ebooksystem.ui.comment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class CommentActivity extends BaseActivity {

    /**
     * Assigned only when savedInstanceState is null, so after the activity is re-created this
     * field stays null even though a restored fragment is on screen.
     */
    private CommentFragment fragment;

    /**
     * 控制登陆是否显示评论按钮
    */
    private boolean showSend;
    /**
     * 控制登陆是否显示立即购买
    */
    private boolean showBuy;
    /**
     * 课程Id
    */
    private String courseID;
    /**
     * 价格
    */
    private String price;
    /**
     * 原价格
    */
    private String orignPrice;
    /**
     * 标识是否登陆
    */
    private boolean isLogin;

    private String desc;
    private String img_src;
    private String queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Must run after setContentView so the bar settings apply to the inflated layout: dark
        // status bar icons, and content kept clear of the system bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Only courseId has a default of ""; a missing string extra below becomes null and a
            // missing boolean becomes false.
            courseID = extras.getString("courseId", "");
            showSend = extras.getBoolean("showSend");
            showBuy = extras.getBoolean("showBuy");
            price = extras.getString("price");
            orignPrice = extras.getString("originPrice");
            isLogin = extras.getBoolean("isLogin");
            desc = extras.getString("desc");
            img_src = extras.getString("img_src");
            queue = extras.getString("queue");
        }
        // The fragment is added only on the first onCreate; after recreation the restored one is
        // kept, and it reads its values back from its arguments.
        if (savedInstanceState == null) {
            fragment = CommentFragment.newInstance(courseID, showSend, showBuy, isLogin,
                    price, orignPrice, desc, img_src, queue);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }
}
