/*
 * Edits one profile field of the current user, chosen by the "field_name" extra read in onCreate.
 * onResume fills the title and the edit box from UserInfo for that field. save writes the edited
 * text back into the same field and stores the record locally. Both steps use the same
 * case-insensitive name checks, so a missing or unknown name shows nothing and saves the record
 * unchanged.
 */
package com.valdelio.ebooksystem.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.db.UserInfo;
import com.gyf.immersionbar.ImmersionBar;

public class UserInfoModificationActivity extends AppCompatActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.field_value)
    EditText fieldValue;

    /**
     * Read once from the intent in onCreate and used by both refreshView and save; it is null when
     * the extra is absent, which every comparison checks first.
     */
    private String fieldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fieldName = getIntent().getStringExtra("field_name");
        setContentView(R.layout.user_info_modification_activity);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the edit box is refilled from the stored value on every resume, text that has
        // not been saved is replaced whenever the screen returns to the foreground.
        this.refreshView();
    }

    private void refreshView() {
        UserInfo info = UserInfo.getCurrentUserInfo();
        if (info == null || !info.isLogged()) {
            App.showToast("用户未登录");
            UserInfoModificationActivity.this.finish();
            return;
        }

        if (fieldName != null && fieldName.equalsIgnoreCase("username")) {
            title.setText("用户名");
            fieldValue.setText(info.username);
        } else if (fieldName != null && fieldName.equalsIgnoreCase("nickname")) {
            title.setText("昵称");
            fieldValue.setText(info.nickname);
        } else if (fieldName != null && fieldName.equalsIgnoreCase("password")) {
            title.setText("密码");
            fieldValue.setText(info.password);
        } else if (fieldName != null && fieldName.equalsIgnoreCase("email")) {
            title.setText("邮箱");
            fieldValue.setText(info.email);
        } else if (fieldName != null && fieldName.equalsIgnoreCase("mobile")) {
            title.setText("手机号码");
            fieldValue.setText(info.mobile);
        }

    }

    @Nullable
    @OnClick(R.id.back)
    public void back() {
        UserInfoModificationActivity.this.finish();
    }

    @Nullable
    @OnClick(R.id.save)
    public void save() {
        // The user info is fetched again rather than kept from refreshView, so the write goes to
        // whatever getCurrentUserInfo returns at save time; with no logged-in user nothing is
        // written.
        UserInfo info = UserInfo.getCurrentUserInfo();
        if (info == null || !info.isLogged()) {
            App.showToast("用户未登录");
            UserInfoModificationActivity.this.finish();
            return;
        }

        if (fieldName != null && fieldName.equalsIgnoreCase("username")) {
            info.username = fieldValue.getText().toString();
        } else if (fieldName != null && fieldName.equalsIgnoreCase("nickname")) {
            info.nickname = fieldValue.getText().toString();
        } else if (fieldName != null && fieldName.equalsIgnoreCase("password")) {
            info.password = fieldValue.getText().toString();
        } else if (fieldName != null && fieldName.equalsIgnoreCase("email")) {
            info.email = fieldValue.getText().toString();
        } else if (fieldName != null && fieldName.equalsIgnoreCase("mobile")) {
            info.mobile = fieldValue.getText().toString();
        }
        // This runs even when fieldName matched no branch, and the screen stays open after saving.
        info.save(); // 保存到本地
    }
}
