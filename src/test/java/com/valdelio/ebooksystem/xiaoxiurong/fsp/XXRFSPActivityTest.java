/*
 * Tests for the entry check in front of the paper analysis. A Router link of type xxr_… is opened
 * from a plain activity, and the test waits for whichever screen the asynchronous check starts:
 * login when signed out, the coupon code screen when the account is not authorised, or
 * XXRFSPActivity once a code has been claimed. The last test claims a code issued by the server,
 * then pages through the first two questions.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.SignIn;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XXRFSPActivityTest {

    /** Opens an analysis link of type tn as a page's item does, and returns the screen the check starts. */
    private static Intent openPapers(String tn) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Router("xxr", new UrlOperation(tn)).action(host);
        // The check waits on the server, so this polls for up to 10 s. peek does not remove the
        // Intent, and the next line takes it. If nothing has started by then, openPapers returns
        // null.
        AppRun.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null, 10000);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void signedOutTheCheckSendsToLogin() throws Exception {
        // The server is started but no one is signed in.
        AppRun.startServer();
        assertEquals(LoginActivity.class.getName(), openPapers("xxr_4_papers_text").getComponent().getClassName());
    }

    @Test
    public void withoutAuthorisationACodeIsAskedAndAClaimedCodeOpensTheFullAnalysis() throws Exception {
        SignIn.newUser();
        Intent ask = openPapers("xxr_4_papers_text");
        assertEquals(AddNewCouponActivity.class.getName(), ask.getComponent().getClassName());
        // The code is issued only after the coupon screen has been requested and before the code
        // is typed in.
        SignIn.call("POST", "/test/issue_code", "code=xxr2021&xxr=1");
        AddNewCouponActivity codes = Robolectric.buildActivity(AddNewCouponActivity.class, ask).setup().get();
        ((TextView) codes.findViewById(R.id.add_et)).setText("xxr2021");
        codes.findViewById(R.id.add_btn).performClick();
        AppRun.runUntil(() -> shadowOf(codes).peekNextStartedActivity() != null, 10000);

        Intent papers = shadowOf(codes).getNextStartedActivity();
        Activity fsp = Robolectric.buildActivity(XXRFSPActivity.class, papers).setup().get();
        TextView question = fsp.findViewById(R.id.question_content);
        // The question text loads asynchronously; an empty text means it is not there yet.
        AppRun.runUntil(() -> question.getText().length() > 0, 10000);
        assertTrue(question.getText().toString(), question.getText().toString().startsWith("1. 第一套 第1题"));
        assertEquals(View.VISIBLE, fsp.findViewById(R.id.toolbar_layout).getVisibility());
        fsp.findViewById(R.id.next_subject_button).performClick();
        // Waits until the numbering moves to question 2 after the tap on next.
        AppRun.runUntil(() -> question.getText().toString().startsWith("2. "), 10000);
        assertTrue(question.getText().toString().startsWith("2. 第一套 第2题"));

        // Once the code has been claimed, the xxr_fsp link opens the analysis directly without
        // asking again.
        assertEquals(XXRFSPActivity.class.getName(), openPapers("xxr_fsp").getComponent().getClassName());
    }
}
