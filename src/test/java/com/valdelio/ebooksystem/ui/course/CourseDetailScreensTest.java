/*
 * Opens course, live, comment, teacher and course-group screens against a test server whose base
 * URL is kept in server. Pages are built from the Intent that Screens.route produces for a URL and
 * a feed type. After building, the test waits until the catalog list exists or the activity has
 * finished. The next screen is taken from the Intent the current one started, checked for its
 * class and built from that Intent. Signed-in tests each use their own mobile number, so data
 * saved by one test, such as favourites, comments and sign-ups, does not show up in another. Slow
 * steps are awaited through AppRun.runUntil with generous timeouts.
 */
package com.valdelio.ebooksystem.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.Screens;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.comment.CommentActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.payment.PurchaseActivity;
import com.valdelio.ebooksystem.ui.search.SearchActivity;
import com.valdelio.ebooksystem.ui.mystudy.SubscribeActivity;
import com.valdelio.ebooksystem.ui.teacher.TeacherActivity;
import com.valdelio.ebooksystem.ui.video.ijk.media.IjkPlayerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A course's detail page opened through Router (course_page / live_detail),
 * the comment, teacher and course-group screens; then the rules of watching and commenting.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailScreensTest {

    /**
     * The base URL returned by startServer is used both to sign in and to build the expected media
     * URL.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    private static String text(Activity a) {
        return AppRun.screen(a.getWindow().getDecorView());
    }

    private static CourseDetailActivity detail(String id, String tn) throws Exception {
        return page(id, tn).get();
    }

    private static ActivityController<CourseDetailActivity> page(String id, String tn) throws Exception {
        ActivityController<CourseDetailActivity> page = Robolectric.buildActivity(CourseDetailActivity.class,
                Screens.route("index.php?c=course_ctrl&m=course_data&id=" + id, tn)).setup();
        // A course page either shows its catalog, or finishes at once and redirects to login or
        // code entry. Waiting for either outcome lets callers assert which one happened. The
        // controller is returned even if the wait timed out.
        AppRun.runUntil(() -> page.get().findViewById(R.id.catalogListView) != null || page.get().isFinishing(), 30000);
        return page;
    }

    /**
     * getNextStartedActivity consumes the Intent, so each call takes the next screen that was
     * started, in order.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void courseInfoAndCatalogShow_andAPaidCourseSignedOutGoesToLogin() throws Exception {
        // No sign-in happens in this test, so both courses are opened signed out.
        CourseDetailActivity free = detail("c102", "course_page");
        assertTrue(text(free), text(free).contains("已完结。"));
        List<Lesson> catalog = ((CourseDetailListAdapter) ((StickyListHeadersListView) free.findViewById(R.id.catalogListView)).getAdapter()).lessonListData;
        // The lesson must sit at index 1 of the adapter's own list, counted without headers.
        assertEquals(1, position(catalog, "导数初识"));
        ImageView intro = free.findViewById(R.id.img_course);
        assertTrue(AppRun.runUntil(() -> intro.getDrawable() != null, 10000));

        CourseDetailActivity paid = detail("c101", "course_page");
        // A paid course opened signed out finishes straight away and starts LoginActivity.
        assertTrue(paid.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookInfoAndMoreRecommendedScreensLoad() throws Exception {
        CourseDetailActivity a = detail("c102", "course_page");
        a.findViewById(R.id.assortBookMore).performClick();
        Activity books = next(a, BookInfoActivity.class);
        AppRun.runUntil(() -> text(books).contains("高数导学公开课配套书"), 30000);
        assertTrue(text(books), text(books).contains("高数导学公开课讲义"));

        a.findViewById(R.id.recommendMore).performClick();
        Activity more = next(a, CouponRecommendActivity.class);
        AppRun.runUntil(() -> text(more).contains("考前直播答疑"), 30000);
        assertTrue(text(more), text(more).contains("考前直播答疑"));
    }

    @Test
    public void aFreeLessonPlaysItsResolvedUrl_andFavouriteToggles_andResumesWhereItStopped() throws Exception {
        Screens.signIn(server, "13800000001");
        ActivityController<CourseDetailActivity> page = page("c102", "course_page");
        CourseDetailActivity a = page.get();
        StickyListHeadersListView catalog = (StickyListHeadersListView) a.findViewById(R.id.catalogListView);
        IjkPlayerView player = (IjkPlayerView) a.findViewById(R.id.player_view);
        // The list row is one more than the adapter index, so a lesson at index 1 is clicked as
        // row 2.
        int row = 1 + position(((CourseDetailListAdapter) catalog.getAdapter()).lessonListData, "导数初识");
        catalog.getWrappedList().performItemClick(null, row, row);
        // The play URL is resolved through the server. The test waits until the player is playing
        // and its path names this lesson before checking the full URL.
        AppRun.runUntil(() -> player.isPlaying() && String.valueOf(player.getVideoPath()).contains("c102_l2"), 30000);
        assertEquals(server + "/media/c102_l2.mp4", String.valueOf(player.getVideoPath()));

        View fav = a.findViewById(R.id.tv_player_favorite);
        fav.performClick();
        AppRun.runUntil(fav::isSelected, 30000);
        // Playback must pass 20000 ms first, so a position worth resuming exists. Then the page is
        // paused, stopped and destroyed, so it goes through its exit callbacks before it is
        // reopened.
        assertTrue(AppRun.runUntil(() -> player.getCurPosition() >= 20000, 30000));
        page.pause().stop().destroy();

        CourseDetailActivity again = detail("c102", "course_page");
        // The reopened page must still show the favourite and resume the same lesson at no less
        // than the stored 20000 ms.
        assertTrue(again.findViewById(R.id.tv_player_favorite).isSelected());
        IjkPlayerView resumed = (IjkPlayerView) again.findViewById(R.id.player_view);
        assertTrue(AppRun.runUntil(resumed::isPlaying, 30000));
        assertEquals(server + "/media/c102_l2.mp4", String.valueOf(resumed.getVideoPath()));
        assertTrue(String.valueOf(resumed.getCurPosition()), resumed.getCurPosition() >= 20000);
    }

    /**
     * A linear search by title that returns -1 when no lesson matches. Callers add 1, so a missing
     * title would click row 0.
     */
    private static int position(List<Lesson> lessons, String title) {
        for (int i = 0; i < lessons.size(); i++) {
            if (title.equals(lessons.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void signingUpForALiveCourseIsHeldAndListed() throws Exception {
        Screens.signIn(server, "13800000002");
        CourseDetailActivity a = detail("c105", "live_detail");
        a.findViewById(R.id.tv_sign_up).performClick();
        // The sign-up button hides once the server accepts the sign-up. A freshly opened page with
        // rl_sign hidden shows that the sign-up was stored, not only changed in the view.
        AppRun.runUntil(() -> a.findViewById(R.id.tv_sign_up).getVisibility() == View.GONE, 30000);
        assertEquals(View.GONE, detail("c105", "live_detail").findViewById(R.id.rl_sign).getVisibility());

        SubscribeActivity list = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        AppRun.runUntil(() -> text(list).contains("考前直播答疑"), 30000);
        assertTrue(text(list), text(list).contains("考前直播答疑"));
    }

    @Test
    public void commentsListAndASignedInUsersNewCommentIsHeld() throws Exception {
        Screens.signIn(server, "13800000003");
        CourseDetailActivity a = detail("c102", "course_page");
        a.findViewById(R.id.sendComment).performClick();
        Activity comments = next(a, CommentActivity.class);
        AppRun.runUntil(() -> text(comments).contains("终于看懂极限了。"), 30000);
        // The write box is visible only because this reader is signed in; compare the signed-out
        // test below.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.pushNewComment).getVisibility());
        ((EditText) comments.findViewById(R.id.comment_ed)).setText("讲得清楚");
        comments.findViewById(R.id.send).performClick();
        // The condition is always false, so this simply waits 1.5 seconds for the post to reach
        // the server before the comments are reopened.
        AppRun.runUntil(() -> false, 1500);

        a.findViewById(R.id.sendComment).performClick();
        Activity again = next(a, CommentActivity.class);
        AppRun.runUntil(() -> text(again).contains("讲得清楚"), 30000);
        assertTrue(text(again), text(again).contains("讲得清楚"));
        // Once this user has commented, the reopened screen lists the comment and hides the write
        // box.
        assertEquals(View.GONE, again.findViewById(R.id.pushNewComment).getVisibility());
    }

    @Test
    public void aSignedOutReaderSeesTheCommentsButNoWriteBox() throws Exception {
        CourseDetailActivity a = detail("c102", "course_page");
        a.findViewById(R.id.sendComment).performClick();
        Activity comments = next(a, CommentActivity.class);
        AppRun.runUntil(() -> text(comments).contains("终于看懂极限了。"), 30000);
        assertEquals(View.GONE, comments.findViewById(R.id.pushNewComment).getVisibility());
    }

    @Test
    public void teacherPageShowsTheTeacherAndLeadsToTheirCourses() throws Exception {
        CourseDetailActivity a = detail("c102", "course_page");
        a.findViewById(R.id.teacherContainer).performClick();
        TeacherActivity teacher = next(a, TeacherActivity.class);
        AppRun.runUntil(() -> text(teacher).contains("数学主讲，擅长高数与线代。"), 30000);
        assertTrue(text(teacher), text(teacher).contains("周老师"));
        teacher.findViewById(R.id.showTeacherAllCourse).performClick();
        Intent all = shadowOf(teacher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), all.getComponent().getClassName());
        // The teacher's all-courses link opens search with a query URL that carries the teacher's
        // id.
        assertTrue(all.getStringExtra("query_url").contains("teacher=t2"));
    }

    @Test
    public void courseGroupShowsItsCoursesAndBuysTheGroup() throws Exception {
        Screens.signIn(server, "13800000004");
        CouponRecommendDetailsActivity g = Screens.open(CouponRecommendDetailsActivity.class,
                "index.php?c=course_group_ctrl&m=detail&id=g1", "course_group_page");
        AppRun.runUntil(() -> text(g).contains("数学全程包"), 30000);
        ListView courses = (ListView) g.findViewById(R.id.couponRecommend_lv);
        // Header and footer views are subtracted, so only the course rows are counted, and the
        // group must hold exactly two.
        assertEquals(2, courses.getAdapter().getCount() - courses.getHeaderViewsCount() - courses.getFooterViewsCount());
        g.findViewById(R.id.buy).performClick();
        Intent buy = shadowOf(g).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());
        // Buying the group passes the group's own id, not its courses' ids, as the first course
        // id.
        assertEquals("g1", buy.getStringArrayListExtra("course_ids").get(0));
    }

    @Test
    public void withoutTheCourseAPaidLessonDoesNotPlay_andACodeOnlyCourseGoesToCodeEntry() throws Exception {
        Screens.signIn(server, "13800000007");
        CourseDetailActivity a = detail("c101", "course_page");
        StickyListHeadersListView catalog = (StickyListHeadersListView) a.findViewById(R.id.catalogListView);
        int row = 1 + position(((CourseDetailListAdapter) catalog.getAdapter()).lessonListData, "从句拆分");
        catalog.getWrappedList().performItemClick(null, row, row);
        // A refused tap changes nothing but a toast, so the test waits a fixed second. The
        // player's path must then not name the paid lesson.
        AppRun.runUntil(() -> false, 1000);
        assertEquals("请输入授权码或购买后观看", ShadowToast.getTextOfLatestToast());
        assertFalse(String.valueOf(((IjkPlayerView) a.findViewById(R.id.player_view)).getVideoPath()).contains("c101_l2"));

        CourseDetailActivity coded = detail("c106", "course_page");
        // A course sold only through codes finishes even for a signed-in user and sends them to
        // code entry.
        assertTrue(coded.isFinishing());
        assertEquals(AddNewCouponActivity.class.getName(), shadowOf(coded).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingUpForAPaidLiveCourseNotBoughtShowsTheServersRefusal() throws Exception {
        Screens.signIn(server, "13800000008");
        CourseDetailActivity a = detail("c107", "live_detail");
        // Resetting makes the wait stop on the server's refusal toast, and the button stays
        // visible because nothing was signed up.
        ShadowToast.reset();
        a.findViewById(R.id.tv_sign_up).performClick();
        AppRun.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30000);
        assertEquals("请先购买此课程", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_sign_up).getVisibility());
    }
}
