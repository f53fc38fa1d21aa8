/*
 * Resets a password by phone number in two steps. The user first asks for a captcha for the
 * entered mobile number, then sends the mobile number, an MD5 hash of the new password and the
 * captcha together. A status of "0" from the server closes the screen. Three combined text streams
 * enable submit only while all three fields are filled, with a password of at least six
 * characters. A Handler runs a once-per-second countdown that keeps the send-captcha button
 * locked; it shares secondsToResend with sendCaptcha, which resets it.
 */
package com.valdelio.ebooksystem.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidFetchCaptchaRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidUpdatePasswordRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidUpdatePasswordResult;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.crypt.MD5;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;

public class ForgotPasswordActivity extends BaseActivity {
    @Bind(R.id.mobile)
    EditText phoneNum;

    @Bind(R.id.new_password)
    EditText newPassword;

    @Bind(R.id.submit)
    TextView submit;

    @Bind(R.id.captcha)
    EditText captcha;

    @Bind(R.id.send_captcha)
    Button sendCaptcha;

    private final String TAG = ForgotPasswordActivity.class.getSimpleName();
    private static final int MSG_CAPTCHA = 1;
    /**
     * Seconds left before the send-captcha button unlocks again. sendCaptcha sets it back to 60,
     * and each handler tick takes one away.
     */
    private int secondsToResend = 60;

    /**
     * Each MSG_CAPTCHA message lowers the counter, relabels the button and, while the count is
     * still positive, schedules the next message one second later. The chain ends itself at zero.
     * Example: after a reset to 60 the first message shows "(59)"; on the sixtieth tick the count
     * reaches 0, the bare label returns, the button is enabled again, and nothing more is
     * scheduled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CAPTCHA) {
                secondsToResend--;
                String text = "发送验证码";
                if (secondsToResend > 0) {
                    text = text + "(" + secondsToResend + ")";
                }
                sendCaptcha.setText(text);
                // The button stays disabled for any positive count and becomes enabled only at
                // zero or below.
                sendCaptcha.setEnabled(secondsToResend > 0 ? false : true);
                if (secondsToResend > 0) {
                    Message nextMsg = handler.obtainMessage(MSG_CAPTCHA);
                    handler.sendMessageDelayed(nextMsg, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);
        super.init(this, false, false, true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_orange)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
        // combineLatest emits once every field has emitted at least once. RxTextView emits the
        // current text on subscribe, so submit gets a correct state straight away. Example: a
        // phone number, the 5-character password "abc12" and a captcha give false; typing a sixth
        // password character gives true.
        Observable.combineLatest(RxTextView.textChanges(phoneNum), RxTextView.textChanges(newPassword), RxTextView.textChanges(captcha), new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phone, CharSequence pass, CharSequence captcha) {
                return phone.length() > 0 && pass.length() >= /* password min length */ 6 && captcha.length() > 0;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                submit.setEnabled(enabled);
            }
        });
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.send_captcha)
    public void sendCaptcha() {
        Editable editable = phoneNum.getEditableText();
        String mobile = editable.toString();
        // An empty number shows a toast and sends no request, and the countdown is not started.
        if (mobile == null || mobile.length() <= 0) {
            App.showToast("请输入手机号码");
            return;
        }
        RapidFetchCaptchaRequestData fetchCaptchaRequestData = new RapidFetchCaptchaRequestData();
        fetchCaptchaRequestData.setMobile(mobile);
        ZaxueService.fetchCaptchaRapidly(fetchCaptchaRequestData)
                .compose(RxUtil.mainAsync())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        sendCaptcha.setEnabled(false);
                        secondsToResend = 60;
                        Message msg = handler.obtainMessage(MSG_CAPTCHA);
                        handler.sendMessage(msg);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        try {
                            boolean successful = false;
                            String msg = "";
                            // The reply is read as a string map. A "status" of "0" means success
                            // and replaces the server's "msg" with a fixed success text; otherwise
                            // the server's msg is shown only if it is non-empty. A reply of
                            // another shape fails the cast and is only logged.
                            Map<String, String> data = (Map<String, String>) o;
                            if (data != null) {
                                String status = data.get("status");
                                if (status != null && status.equals("0")) {
                                    successful = true;
                                }
                                msg = data.get("msg");
                            }
                            if (successful) {
                                msg = "发送成功";
                            }
                            if (msg != null && msg.length() > 0) {
                                App.showToast(msg);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "sendCaptcha() error: ", e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures show a generic toast, but the countdown already running is not
                        // stopped.
                        App.showToast("发送验证码失败，请稍后再试");
                    }
                });
    }

    @OnClick(R.id.submit)
    public void forgotPassword() {
        RapidUpdatePasswordRequestData updatePasswordRequestData = new RapidUpdatePasswordRequestData();
        updatePasswordRequestData.setMobile(phoneNum.getEditableText().toString());
        updatePasswordRequestData.setNew_pwd(MD5.stringMD5(newPassword.getEditableText().toString()));
        updatePasswordRequestData.setCaptcha(captcha.getEditableText().toString());
        ZaxueService.updatePasswordRapidly(updatePasswordRequestData)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<RapidUpdatePasswordResult>() {
                    @Override
                    public void call(RapidUpdatePasswordResult updateResult) {
                        // A null result is ignored silently. Any other result toasts the server's
                        // msg, and only status "0" closes the screen.
                        if (updateResult == null) {
                            return;
                        }
                        App.showToast(updateResult.getMsg());
                        if ("0".equals(updateResult.getStatus())) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        App.showToast("找回密码遇到错误, 请稍后重试");
                    }
                });
    }
}
