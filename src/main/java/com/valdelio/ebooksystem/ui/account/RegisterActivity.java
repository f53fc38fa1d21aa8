/*
 * Runs the sign-up screen, where the user enters a phone number, asks for an SMS captcha, types a
 * password twice and submits. sendCaptcha posts the number to ZaxueService and starts a one-second
 * Handler loop that counts secondsToResend down on the send button, keeping it disabled until
 * zero. An Rx combineLatest over the text fields enables the register button only when phone,
 * password and captcha are non-empty. register checks that the two passwords match and sends the
 * phone, the MD5 hash of the password and the captcha. It drives the loading state inherited from
 * LoadingActivity and closes the screen when the status is "0".
 */
package com.valdelio.ebooksystem.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidFetchCaptchaRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidRegisterRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidFetchCaptchaResult;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidRegisterResult;
import com.valdelio.ebooksystem.ui.loading.LoadingActivity;
import com.valdelio.ebooksystem.ui.loading.LoadingControl;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.crypt.MD5;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func4;

public class RegisterActivity extends LoadingActivity {
    @Bind(R.id.phoneNum)
    EditText phoneNum;

    @Bind(R.id.password)
    EditText password;

    @Bind(R.id.confirm_password)
    EditText confirmPassword;

    @Bind(R.id.register)
    TextView register;

    @Bind(R.id.userName)
    TextView userName;

    @Bind(R.id.captcha)
    EditText captcha;

    @Bind(R.id.send_captcha)
    Button sendCaptcha;

    /**
     * Used only as the Log tag in the two error paths.
     */
    private final String TAG = RegisterActivity.class.getSimpleName();
    private static final int MSG_CAPTCHA = 1;
    /**
     * Reset to 60 whenever a captcha request is subscribed, and decremented once per handled
     * MSG_CAPTCHA message.
     */
    private int secondsToResend = 60; // 多长时间重发, 默认值: 60秒
    /**
     * Each MSG_CAPTCHA decrements secondsToResend, shows the remaining seconds on the disabled
     * button and schedules the next message one second later while time remains. Starting from 60,
     * the first message shows 59. On the 60th message the count reaches 0, the button gets its
     * plain label back and is enabled, and no further message is posted, so the loop ends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CAPTCHA) {
                RegisterActivity.this.secondsToResend--;
                if (RegisterActivity.this.secondsToResend > 0) {
                    String secondsLeft = "发送验证码(" + RegisterActivity.this.secondsToResend + ")";
                    RegisterActivity.this.sendCaptcha.setText(secondsLeft);
                    RegisterActivity.this.sendCaptcha.setEnabled(false);
                } else {
                    RegisterActivity.this.sendCaptcha.setText("发送验证码");
                    RegisterActivity.this.sendCaptcha.setEnabled(true);
                }

                // Checked again after the label update so the loop stops on the same message that
                // re-enables the button.
                if (RegisterActivity.this.secondsToResend > 0) {
                    Message delayedMsg = RegisterActivity.this.handler.obtainMessage(MSG_CAPTCHA);
                    long delayTime = 1000; // 延时1秒
                    RegisterActivity.this.handler.sendMessageDelayed(delayedMsg, delayTime);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        super.init(this, true, false, true);
        setBelowLayoutId(R.id.title);
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_orange)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();

        // RxTextView.textChanges emits the current text on subscribe, so combineLatest fires once
        // at once and the button starts disabled while fields are empty. The function reads
        // lengths from the views rather than from its parameters. userName's changes trigger a
        // re-check, but its text plays no part in the result.
        Observable.combineLatest(
                RxTextView.textChanges(phoneNum),
                RxTextView.textChanges(password),
                RxTextView.textChanges(userName),
                RxTextView.textChanges(captcha),
                new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence phoneNum,
                                        CharSequence password, CharSequence userName, CharSequence captcha) {
                        return RegisterActivity.this.phoneNum.length() > 0
                                && RegisterActivity.this.password.length() > 0 && RegisterActivity.this.captcha.getText().length() > 0;
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean register) {
                RegisterActivity.this.register.setEnabled(register);
            }
        });

        // register() runs for an action id equal to R.id.login or for IME_NULL (the Enter key),
        // and returning true consumes the event; any other action falls through to the default
        // handling.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
                    register();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.back)
    public void goBack() {
        this.finish();
    }

    // 发送验证码
    @OnClick(R.id.send_captcha)
    public void sendCaptcha() {
        // Only the phone number is checked here; an empty field shows a toast and no request is
        // sent.
        String mobile = this.phoneNum.getEditableText().toString();
        if (mobile == null || mobile.length() <= 0) {
            App.showToast("请输入手机号码");
            return;
        }

        RapidFetchCaptchaRequestData requestData = new RapidFetchCaptchaRequestData();
        requestData.setMobile(mobile);
        ZaxueService.fetchCaptchaRapidly(requestData).compose(RxUtil.<RapidFetchCaptchaResult>mainAsync())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs when the request is subscribed, before any reply arrives. The
                        // first message is sent without delay so the label changes at once.
                        // Because the countdown, not the reply, re-enables the button, a failed
                        // request still keeps it locked for the full 60 seconds.
                        RegisterActivity.this.sendCaptcha.setEnabled(false);
                        RegisterActivity.this.secondsToResend = 60;
                        Message msg = RegisterActivity.this.handler.obtainMessage(MSG_CAPTCHA);
                        RegisterActivity.this.handler.sendMessage(msg); // 发送msg
                    }
                }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                // 是否启用由handler控制
            }
        })
                .subscribe(new Action1<RapidFetchCaptchaResult>() {
                    @Override
                    public void call(RapidFetchCaptchaResult result) {
                        // A null reply is ignored without a toast. A toast appears only when the
                        // status is non-null and the server message is non-empty; the status value
                        // itself is not examined.
                        if (result == null) return;
                        try {
                            if (result.getStatus() != null) {
                                String notice = "";
                                if (result.getMsg() != null && !result.getMsg().isEmpty()) {
                                    notice = result.getMsg();
                                }

                                if (notice != null && !notice.isEmpty()) {
                                    App.showToast(notice);
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "sendCaptcha() error: ", e);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors only show a toast; the countdown started on subscribe keeps
                        // running to the end.
                        App.showToast("发送验证码遇到错误，请稍后重试");
                    }
                });


    }

    // 提交注册信息
    @OnClick(R.id.register)
    public void register() {
        // Only the two password fields are checked for being non-empty and equal; phone and
        // captcha are sent as typed, their emptiness being guarded only by the button's enabled
        // state.
        String pwd = this.password.getEditableText().toString();
        String confirmPwd = this.confirmPassword.getEditableText().toString();
        if (pwd == null || pwd.length() <= 0) {
            App.showToast("请输入密码");
            return;
        }

        if (confirmPwd == null || confirmPwd.length() <= 0) {
            App.showToast("请再次输入密码");
            return;
        }

        if (!pwd.equals(confirmPwd)) {
            App.showToast("两次输入的密码不一致, 请重新输入");
            return;
        }

        RapidRegisterRequestData registerRequest = new RapidRegisterRequestData();
        registerRequest.setMobile(this.phoneNum.getEditableText().toString()); // set mobile
        // The password is sent as its MD5 hash rather than as typed text; it is read from the
        // field again instead of reusing pwd, which holds the same text.
        registerRequest.setPwd(MD5.stringMD5(this.password.getEditableText().toString())); // set pwd
        registerRequest.setCaptcha(captcha.getEditableText().toString()); // set captcha

        ZaxueService.registerRapidly(registerRequest)
                .compose(RxUtil.<RapidRegisterResult>mainAsync())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading state starts when the request is subscribed. doOnCompleted
                        // sets SUCCESS whenever the stream completes normally, whatever status the
                        // server returned.
                        RegisterActivity.this.setLoadingState(LoadingControl.LoadingState.START);
                    }
                }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                RegisterActivity.this.setLoadingState(LoadingControl.LoadingState.SUCCESS);
            }
        })
                .subscribe(new Action1<RapidRegisterResult>() {
                    @Override
                    public void call(RapidRegisterResult result) {
                        if (result == null) return;

                        try {
                            boolean success = false;
                            // Status "0" counts as success, compared case-insensitively. On
                            // success the toast always shows the fixed success text and the screen
                            // closes through goBack. Otherwise the server message is shown, which
                            // is empty when the reply carries none.
                            if (result.getStatus() != null && result.getStatus().equalsIgnoreCase("0")) {
                                success = true;
                            }

                            String notice = "";
                            if (result.getMsg() != null && !result.getMsg().isEmpty()) {
                                notice = result.getMsg();
                            }

                            notice = success ? "注册成功" : notice;
                            App.showToast(notice);
                            if (success) {
                                RegisterActivity.this.goBack();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "register() error: ", e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnCompleted does not run when the stream errors, so the loading state
                        // is reset here before the toast.
                        RegisterActivity.this.setLoadingState(LoadingControl.LoadingState.SUCCESS);
                        App.showToast("注册遇到错误，请稍后重试");
                    }
                });


    }

}
