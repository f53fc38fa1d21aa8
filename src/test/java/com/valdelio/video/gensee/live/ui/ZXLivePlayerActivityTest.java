/*
 * Tests for entering a Gensee live class from a course catalog. Before each test a new user is
 * signed in. tapLiveLesson routes to live course c105, waits for its catalog, and taps a lesson.
 * The outcome is either a started ZXLivePlayerActivity, for a viewer who signed up through
 * ZaxueService, or a toast refusing entry.
 */
package com.valdelio.video.gensee.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.SignIn;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class ZXLivePlayerActivityTest {

    @Before
    public void signIn() throws Exception {
        SignIn.newUser();
    }

    /** Opens the live course c105 as a list item does and taps its Gensee lesson in the catalog. */
    private static Activity tapLiveLesson() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link is relative and its operation is live_detail. Router turns that into a
        // CourseDetailActivity Intent.
        new Router("index.php?c=course_ctrl&m=course_data&id=c105", new UrlOperation("live_detail")).action(host);
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StickyListHeadersListView catalog = detail.findViewById(R.id.catalogListView);
        AppRun.runUntil(() -> catalog.getAdapter() != null && catalog.getAdapter().getCount() > 0, 10000);
        // Old toasts are cleared here, so that the wait below reacts only to a toast caused by
        // this tap.
        ShadowToast.reset();
        // The click goes to the ListView wrapped inside the sticky-header list, at position 1,
        // with a null view and id 0.
        catalog.getWrappedList().performItemClick(null, 1, 0);
        // The wait ends on whichever comes first, a started activity or a toast. Both are left in
        // place for the caller to read.
        AppRun.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null, 10000);
        return detail;
    }

    @Test
    public void aSignedUpViewerEntersTheLiveClassAndChats() throws Exception {
        // toBlocking().first() waits for the sign-up reply, so the course is signed up before the
        // lesson is tapped.
        ZaxueService.signUpLiveCourse("c105").toBlocking().first();
        Intent live = shadowOf(tapLiveLesson()).getNextStartedActivity();
        assertEquals(ZXLivePlayerActivity.class.getName(), live.getComponent().getClassName());
        Activity room = Robolectric.buildActivity(ZXLivePlayerActivity.class, live).setup().get();
        ((TextView) room.findViewById(R.id.et_input)).setText("老师好");
        room.findViewById(R.id.tv_send).performClick();
        // The condition is always false, so this simply lets 300 ms of queued work run.
        AppRun.runUntil(() -> false, 300);
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.rcv_chat)).getAdapter().getItemCount());
        room.findViewById(R.id.zx_tab_users).performClick();
        // The users tab is expected to show the signed-in member's number in its masked form,
        // 138****8000.
        AppRun.runUntil(() -> AppRun.screen(room.getWindow().getDecorView()).contains("138****8000"), 2000);
        assertTrue(AppRun.screen(room.getWindow().getDecorView()).contains("138****8000"));
    }

    @Test
    public void withoutSigningUpTheLessonDoesNotOpenTheClass() throws Exception {
        Activity detail = tapLiveLesson();
        // No activity started, so the test checks that the toast is the only response.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("尚未报名此课程", ShadowToast.getTextOfLatestToast());
    }
}
