/*
 * Drives login, SMS registration and password reset from LoginActivity against a test server that
 * is started before each test. The Session helpers register or log in directly. openFromLogin
 * instead clicks an entry view on LoginActivity, checks which screen the started Intent targets,
 * and builds that screen from the Intent. The SMS code is never guessed: fetchCaptcha taps send
 * and then polls Session.captcha for the code the server issued to the mobile number. Results are
 * read from the latest toast, from whether the Activity is finishing, and from UserInfo's
 * current-user record.
 */
package com.valdelio.ebooksystem.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.Session;
import com.valdelio.ebooksystem.db.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, register with an SMS code, reset the password, from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Every test uses this one number, so the captcha lookups and the login calls all refer to the
     * same account.
     */
    private static final String MOBILE = "13800001111";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the screen that a click on LoginActivity's view starts. */
    private static <T extends Activity> T openFromLogin(int id, Class<T> cls) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(id).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building the next screen from the captured Intent passes along any extras that
        // LoginActivity put on it.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Asks for an SMS code on the screen and types in the one the server sent. */
    private static void fetchCaptcha(Activity a, int mobileId) throws Exception {
        type(a, mobileId, MOBILE);
        a.findViewById(R.id.send_captcha).performClick();
        // The code arrives asynchronously. The test polls for up to ten seconds until a code
        // exists for this number, then types that exact code into the captcha field.
        assertTrue(AppRun.runUntil(() -> !Session.captcha(MOBILE).isEmpty(), 10000));
        type(a, R.id.captcha, Session.captcha(MOBILE));
    }

    @Test
    public void logInSavesTheUserAndAWrongPasswordIsRefused() throws Exception {
        Session.register(MOBILE, "secret1");
        LoginActivity wrong = Session.login(MOBILE, "secret2");
        // A wrong password is refused with a toast, the login screen stays open, and no user is
        // marked as logged in.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertFalse(UserInfo.getCurrentUserInfo().isLogged());

        LoginActivity right = Session.login(MOBILE, "secret1");
        // A successful login finishes LoginActivity asynchronously, so the test waits for that
        // first. Only then must the current user be logged in with the same mobile.
        assertTrue(AppRun.runUntil(right::isFinishing, 5000));
        UserInfo user = UserInfo.getCurrentUserInfo();
        assertTrue(user.isLogged());
        assertEquals(MOBILE, user.mobile);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        RegisterActivity reg = openFromLogin(R.id.reg, RegisterActivity.class);
        fetchCaptcha(reg, R.id.phoneNum);
        type(reg, R.id.password, "secret1");
        type(reg, R.id.confirm_password, "secret1");
        reg.findViewById(R.id.register).performClick();
        assertTrue(AppRun.runUntil(reg::isFinishing, 10000));
        // The success toast is read only after the register screen has started finishing.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Session.login(MOBILE, "secret1");
        assertTrue(UserInfo.getCurrentUserInfo().isLogged());
    }

    @Test
    public void registerRefusesUnequalPasswordsAndAWrongCode() throws Exception {
        RegisterActivity reg = openFromLogin(R.id.reg, RegisterActivity.class);
        type(reg, R.id.phoneNum, MOBILE);
        // This code was never requested, so the server should reject it once the local password
        // check passes.
        type(reg, R.id.captcha, "000000");
        type(reg, R.id.password, "secret1");
        type(reg, R.id.confirm_password, "secret2");
        reg.findViewById(R.id.register).performClick();
        // The password mismatch is caught on the screen before any request is made, so the toast
        // is there at once and the test does not wait.
        assertEquals("两次输入的密码不一致, 请重新输入", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.confirm_password, "secret1");
        // Clearing the toasts here makes the runUntil below wait for the server's answer. Without
        // it, the wait would return at once on the earlier mismatch toast.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle(); // the click handler takes the next click after a frame
        reg.findViewById(R.id.register).performClick();
        AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetThePasswordWithTheSmsCode() throws Exception {
        Session.register(MOBILE, "secret1");
        ForgotPasswordActivity forgot = openFromLogin(R.id.forgotPass, ForgotPasswordActivity.class);
        fetchCaptcha(forgot, R.id.mobile);
        type(forgot, R.id.new_password, "secret3");
        forgot.findViewById(R.id.submit).performClick();
        assertTrue(AppRun.runUntil(forgot::isFinishing, 10000));
        // After the reset the old password must no longer log in, and the new one must.
        Session.login(MOBILE, "secret1");
        assertFalse(UserInfo.getCurrentUserInfo().isLogged());
        Session.login(MOBILE, "secret3");
        assertTrue(UserInfo.getCurrentUserInfo().isLogged());
    }
}
