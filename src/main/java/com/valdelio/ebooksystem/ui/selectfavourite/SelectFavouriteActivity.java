/*
 * Hosts SelectFavouriteFragment and checks the user's sign-in state. onCreate reads "go_tag" and
 * "finishCurrentActivity" from the intent and turns the presence of go_tag into the fragment's
 * back-button flag. It then installs a fresh fragment, with no course data, in the
 * select_favourite_fragment container. UserInfoData fetches the user-center record. When the
 * record's status is not "0", it clears the stored focus tag and user type and routes to the URL
 * the record supplies.
 */
package com.valdelio.ebooksystem.ui.selectfavourite;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.userCenter.UserCenterData;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import rx.functions.Action1;

public class SelectFavouriteActivity extends BaseActivity {

    public static final String FRAGMENT_ID = "fragment_id";
    /**
     * Log tag
     */
    private static final String TAG = "SelectFavouriteActivity";
    private SelectFavouriteFragmentData mselectFavouriteFragmentData = null;
    private ArrayList<SelectFavouriteFragmentData.Tag_Meta_Entity> list = new ArrayList<>();

    private boolean isGoUserCenter = false;
    private boolean isGo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.init(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_favourite_activity);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .init();
        Intent intent = getIntent();
        String go_tag = intent.getStringExtra("go_tag");
        boolean finishCurrentActivity = false;
        Bundle extras = intent.getExtras();
        // The flag stays false when the intent has no extras or lacks the key.
        if (extras != null && extras.containsKey("finishCurrentActivity")) {
            finishCurrentActivity = extras.getBoolean("finishCurrentActivity");
        }

        // Any non-null go_tag, even an empty one, shows the back button.
        boolean canBack = go_tag != null;

        ButterKnife.bind(this);
        // With null course data the fragment's initView skips building buttons, so this screen
        // shows no course choices.
        SelectFavouriteFragment fragment = SelectFavouriteFragment.newInstance(canBack, finishCurrentActivity, null);

        // replace drops the fragment the system restores, whose flags (kept in fields) are lost.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.select_favourite_fragment, fragment)
                .commit();
    }


    /**
     * 判断用户是否已经登录
     */
    private boolean userIsSign(UserCenterData data) {
        // Only the exact status "0" counts as signed in. Null and every other value give false.
        if (data.getStatus() == null) {
            return false;
        }
        if ("0".equals(data.getStatus())) {
            return true;
        }
        return false;
    }

    private void UserInfoData() {

        // Request failures reach the second Action1, which only prints the stack trace.
        ZaxueService.getUserCenter().compose(RxUtil.mainAsync()).subscribe(new Action1<UserCenterData>() {
            @Override
            public void call(UserCenterData data) {
                if (!userIsSign(data)) {
                    // Any exception from the preference writes or the Router is printed and
                    // swallowed. A failure in routing still leaves the tag and user type already
                    // reset.
                    try {
                        SharedPreferenceUtil.setFocusTag("");
                        SharedPreferenceUtil.setUserType(0);
                        new Router(data.getUser_info_url(), data.getUser_info_url_op()).action(getSubActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
