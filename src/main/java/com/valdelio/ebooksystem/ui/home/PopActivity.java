/*
 * Shows a pop-up image ad passed as a PopPageInfo under the "data" extra. initData sizes and loads
 * the image only when that extra is a PopPageInfo. Tapping the image either closes the window or
 * routes to the ad's redirect target and then closes; cancel just closes.
 */
package com.valdelio.ebooksystem.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.home.PopPageInfo;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

/**
 * 弹出广告窗口
 */
public class PopActivity extends Activity  {


    @Bind(R.id.content_img)
    ImageView contentImg;

    /**
     * Set only by initData; setRouter reads it.
     */
    private PopPageInfo mPopPageInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        initData();
    }



    private void initData() {
        Bundle bundle = getIntent().getExtras();
        Object object = bundle.getSerializable("data");
        if (object instanceof PopPageInfo && null != object) {
            mPopPageInfo = (PopPageInfo) object;
            initView();
        }
    }




    private void initView() {

        ScreenUtils.calcScreenSize(this);
        // The image takes four fifths of the screen width at a 4:5 width-to-height ratio. For
        // example, a 1080 px screen gives 864 by 1080, and integer division rounds down at each
        // step.
        int width = App.mScreenWidth * 4 / 5;
        int height = width * 5 / 4;
        contentImg.getLayoutParams().width = width ;
        contentImg.getLayoutParams().height = height ;
        if (null != mPopPageInfo.getImg_src()){
            Picasso.with(this).load(mPopPageInfo.getImg_src()).into(contentImg);
        }
    }

    @OnClick(R.id.content_img)
    public void setRouter() {
        String string = mPopPageInfo.getRedirect_url_op().getTn();
        // A redirect type of "close" just dismisses. Any other value goes to Router with the ad's
        // url, option and title, and the window closes after routing.
        switch (string) {
            case "close":
                finish();
                break;
            default:
                Router router = new Router(mPopPageInfo.getRedirect_url(), mPopPageInfo.getRedirect_url_op(), mPopPageInfo.getTitle(), null);
                router.action(this);
                finish();
                break;
        }

    }

    @OnClick(R.id.cancel)
    public void setCancel() {
        finish();
    }




}
