/*
 * Lets the user pick any mix of six recommendation tags and stores the choice locally. Each tag
 * view toggles its selected state on tap. onSaveClicked turns the selected set into a comma string
 * under the key MY_TAG, and onResume reads that string back to restore the selection. onResume
 * runs after onCreate and on every return to the screen, so at those points the stored string, not
 * any unsaved taps, decides what is shown.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.SharedPrefUtils;
import com.gyf.immersionbar.ImmersionBar;

public class TagActivity extends BaseActivity {
    private final String TAG = TagActivity.class.getSimpleName();

    @Bind(R.id.top_center_tv)
    TextView title;
    @Bind(R.id.tv_01)
    TextView mTag01View;
    @Bind(R.id.tv_02)
    TextView mTag02View;
    @Bind(R.id.tv_03)
    TextView mTag03View;
    @Bind(R.id.tv_04)
    TextView mTag04View;
    @Bind(R.id.tv_05)
    TextView mTag05View;
    @Bind(R.id.tv_06)
    TextView mTag06View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // Fields must be bound before the listeners below are attached to them.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        title.setText("个性化推荐标签");
        // Each tag listener flips the view's selected flag, which is what onSaveClicked later
        // reads. The order in which the listeners are set up here has no effect.
        mTag01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTag01View.isSelected()){
                    mTag01View.setSelected(false);
                } else {
                    mTag01View.setSelected(true);
                }
            }
        });
        mTag06View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTag06View.isSelected()){
                    mTag06View.setSelected(false);
                } else {
                    mTag06View.setSelected(true);

                }
            }
        });
        mTag05View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTag05View.isSelected()){
                    mTag05View.setSelected(false);
                } else {
                    mTag05View.setSelected(true);

                }
            }
        });
        mTag04View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTag04View.isSelected()){
                    mTag04View.setSelected(false);
                } else {
                    mTag04View.setSelected(true);

                }
            }
        });
        mTag03View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTag03View.isSelected()){
                    mTag03View.setSelected(false);
                } else {
                    mTag03View.setSelected(true);

                }
            }
        });
        mTag02View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTag02View.isSelected()){
                    mTag02View.setSelected(false);
                } else {
                    mTag02View.setSelected(true);

                }
            }
        });
    }

    @OnClick(R.id.include_top_back_true)
    public void setBack() {
        finish();
    }

    @OnClick(R.id.save)
    public void onSaveClicked() {
        // Starts with a comma and prefixes each selected tag with one more, so tags 1 and 3 give
        // ",,1,3" and no selection gives ",".
        String tags = ",";
        if(mTag01View.isSelected()) {
            tags += "," + "1";
        }
        if(mTag02View.isSelected()) {
            tags += ",2";
        }
        if(mTag03View.isSelected()){
            tags += ",3";
        }
        if(mTag04View.isSelected()){
            tags += ",4";
        }
        if(mTag05View.isSelected()){
            tags += ",5";
        }
        if(mTag06View.isSelected()){
            tags += ",6";
        }
        // Overwrites any earlier value under MY_TAG, then closes the screen.
        SharedPrefUtils.getInstance().putString("MY_TAG", tags);
        ToastUtils.showShort("保存成功");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound view fields, so no handler may use them
        // afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String localTags = SharedPrefUtils.getInstance().getString("MY_TAG");
        // Covers a null or empty stored value, for example before the first save. The string ","
        // saved with no tags goes to the other branch, where no digit matches and all six end up
        // unselected anyway.
        if(TextUtils.isEmpty(localTags)) {
            mTag01View.setSelected(false);
            mTag02View.setSelected(false);
            mTag03View.setSelected(false);
            mTag04View.setSelected(false);
            mTag05View.setSelected(false);
            mTag06View.setSelected(false);
        } else {
            // Matches by single-digit substring: ",,1,3" selects tags 1 and 3 only, since the
            // saved string holds only the digits 1 to 6 and commas.
            mTag01View.setSelected(localTags.contains("1"));
            mTag02View.setSelected(localTags.contains("2"));
            mTag03View.setSelected(localTags.contains("3"));
            mTag04View.setSelected(localTags.contains("4"));
            mTag05View.setSelected(localTags.contains("5"));
            mTag06View.setSelected(localTags.contains("6"));
        }

    }
}
