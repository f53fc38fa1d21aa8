/*
 * Signs the user in with a mobile number and password. The login button is enabled only while both
 * fields are non-empty. login sends the number, an MD5 hash of the password and the device id. On
 * status "0" it saves a UserInfo record marked as logged in and closes the screen; other statuses
 * toast the server's message. Two links open the forgot-password and registration screens.
 */
package com.valdelio.ebooksystem.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidLoginRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidLoginResult;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.crypt.MD5;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.userName)
    EditText userName;

    @Bind(R.id.password)
    EditText password;

    @Bind(R.id.login)
    TextView login;

    @Bind(R.id.forgotPass)
    TextView forgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        super.init(this, false, false, true);
        ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .fitsSystemWindows(true)
        .init();
        // watch editText
        Observable.combineLatest(RxTextView.textChanges(userName), RxTextView.textChanges(password), new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence user, CharSequence pass) {
                return user.length() > 0 && pass.length() > 0;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                login.setEnabled(enabled);
            }
        });
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.login)
    public void login() {
        RapidLoginRequestData requestData = new RapidLoginRequestData();
        requestData.setMobile(userName.getText().toString());
        requestData.setPwd(MD5.stringMD5(password.getText().toString()));
        // The device id goes along with the credentials in every login request.
        requestData.setDevice_id(DeviceUtil.getDeviceID(this));
        ZaxueService.loginRapidly(requestData)
            .compose(RxUtil.mainAsync())
            .subscribe(new Action1<RapidLoginResult>() {
             @Override
             public void call(RapidLoginResult result) {
                 // A null result or a null status is dropped without any message to the user.
                 if(null != result && null!= result.getStatus()) {
                     // The comparison ignores case, and only "0" counts as success.
                     if(result.getStatus().equalsIgnoreCase("0")) {
                         UserInfo userInfo = new UserInfo();
                         userInfo.userId = result.getData().getGuid();
                         userInfo.username = result.getData().getUsername();
                         userInfo.mobile = result.getData().getMobile();
                         // The stored password is the pwd value from the server's reply, not the
                         // text the user typed.
                         userInfo.password = result.getData().getPwd();
                         userInfo.isLogged = true;
                         // The record is saved before finishWithDelay is called, so it exists by
                         // the time this screen closes.
                         userInfo.save();
                         finishWithDelay(100);
                     } else {
                         App.showToast(result.getMsg());
                     }
                 }
             }
         }, new Action1<Throwable>() {
             @Override
             public void call(Throwable throwable) {
                 App.showToast("登录遇到错误，请稍后重试");
             }
         });
    }

    @OnClick({R.id.forgotPass})
    public void forgotPass() {
        // Only a new activity is started; this screen is not finished and stays beneath it.
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @OnClick({R.id.reg})
    public void reg() {
        startActivity(new Intent(this, RegisterActivity.class));
    }
}
