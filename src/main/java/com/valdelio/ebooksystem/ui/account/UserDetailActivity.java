/*
 * Shows the current user's profile and routes edits to another screen. onResume reloads the values
 * from UserInfo.getCurrentUserInfo each time the screen comes back, so edits saved elsewhere
 * appear on return. Tapping a value starts UserInfoModificationActivity with the field name in the
 * "field_name" extra. With no logged-in user the screen shows a toast and closes.
 */
package com.valdelio.ebooksystem.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.db.UserInfo;
import com.gyf.immersionbar.ImmersionBar;

public class UserDetailActivity extends AppCompatActivity {
    @Bind(R.id.username_value)
    TextView username;
    @Bind(R.id.nickname_value)
    TextView nickname;
    @Bind(R.id.mobile_value)
    TextView mobile;
    @Bind(R.id.email_value)
    TextView email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_activity);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up changes saved by
        // UserInfoModificationActivity once it finishes and this screen resumes.
        this.refreshView();
    }

    private void refreshView() {
        UserInfo info = UserInfo.getCurrentUserInfo();
        if (info == null || !info.isLogged()) {
            App.showToast("用户未登录");
            UserDetailActivity.this.finish();
            return;
        }
        username.setText(info.username);
        nickname.setText(info.nickname);
        mobile.setText(info.mobile);
        email.setText(info.email);
    }

    @Nullable
    @OnClick(R.id.back)
    public void back() {
        UserDetailActivity.this.finish();
    }

    /**
     * The name passed must match one of the names UserInfoModificationActivity compares against
     * case-insensitively (username, nickname, password, email, mobile); otherwise that screen
     * shows no title or value.
     */
    private void gotoModifyActivity(String fieldName) {
        Intent intent = new Intent(UserDetailActivity.this, UserInfoModificationActivity.class);
        intent.putExtra("field_name", fieldName);
        UserDetailActivity.this.startActivity(intent);
    }

    @OnClick(R.id.username_value)
    public void modifyUsername() {
        this.gotoModifyActivity("username");
    }

    @OnClick(R.id.nickname_value)
    public void modifyNickname() {
        this.gotoModifyActivity("nickname");
    }

    /**
     * No name is passed on, so tapping the mobile value opens nothing.
     */
    @OnClick(R.id.mobile_value)
    public void modifyMobile() {
        // 暂不支持修改手机号
    }

    @OnClick(R.id.email_value)
    public void modifyEmail() {
        this.gotoModifyActivity("email");
    }

    @Nullable
    @OnClick(R.id.logout)
    public void logout() {
        UserInfo info = UserInfo.getCurrentUserInfo();
        if (info == null || !info.isLogged()) {
            App.showToast("用户未登录");
            UserDetailActivity.this.finish();
        }
    }

}
