/*
 * Opens block, course-list and book pages through Router from a bare host activity, as a feed item
 * would, against the test server. open checks that the Router accepted the URL, then builds
 * whatever screen its started Intent names. Waiting and text lookups reuse CourseFragmentTest's
 * static helpers. Tests that need several list sections laid out at once run on a 1200dp-tall
 * screen.
 */
package com.valdelio.ebooksystem.ui.course;

import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.find;
import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.shows;
import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.waitFor;
import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The content pages that the course feed's items open through the Router: block, course list and book pages. */
@RunWith(RobolectricTestRunner.class)
public class CoursePagesTest {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Routes url as a feed item of type tn does and starts the screen that the Router asks for. */
    public static Activity open(Activity from, String url, String tn, String title) throws Exception {
        // action must return true, or the test fails before any Intent is read.
        assertTrue(new Router(url, new UrlOperation(tn), title, null).action(from));
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the component name. asSubclass throws if that class is not an
        // Activity, so a wrong target fails here.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** Taps the block page's list row that shows this title. */
    private static void clickRow(Activity page, String title) throws Exception {
        ListView list = page.findViewById(R.id.courseList);
        // If the row is not laid out yet, the list jumps to its last row and the test waits until
        // the title is shown.
        if (find(list, title) == null) {
            list.setSelection(list.getCount() - 1);
            waitFor(page, title);
        }
        View row = find(list, title);
        // find can return a view nested inside a row. Climbing parents up to the list's direct
        // child gives getPositionForView a view it can place.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void blockPageListsItsBlocksAndOpensACourse() throws Exception {
        Activity page = open(host, "index.php?c=recommend_ctrl&m=get_block_page&id=blk1", "block_page", "专题");
        waitFor(page, "考研英语阅读基础班");
        assertTrue(shows(page, "专题焦点") && shows(page, "冲刺课程"));
        clickRow(page, "考研英语阅读基础班");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The course page is opened with a data URL that ends in the course's id.
        assertTrue(next.getStringExtra(Router.DATA_URL).endsWith("course_data&id=c101"));
    }

    @Test
    public void publicCoursesFilterBySubjectTab() throws Exception {
        Activity page = open(host, "index.php?c=course_series_ctrl&m=get_pub_courses", "native", "公开课");
        waitFor(page, "考研英语阅读基础班");
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitUntil(page, () -> !shows(page, "考研英语阅读基础班") && shows(page, "高数导学公开课"), "math courses only");
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void increaseCoursePageShowsItsTeacherAndSections() throws Exception {
        Activity page = open(host, "index.php?c=course_series_ctrl&m=get_inc_courses&id=inc1", "native", "提分课");
        waitFor(page, "线性代数强化班");
        assertTrue(shows(page, "周老师") && shows(page, "阶段课程"));
    }

    @Test
    public void bookSeriesPagesInMoreBooksAtTheEnd() throws Exception {
        Activity page = open(host, "index.php?c=book_ctrl&m=main_page_data&id=bs1", "native", "图书");
        waitFor(page, "阅读真题精讲");
        RecyclerView books = page.findViewById(R.id.intro_books_recyclerview);
        // The first page of the series holds 10 books.
        assertEquals(10, books.getAdapter().getItemCount());
        // Scrolling to the last item should load the next page and raise the count to 12. The
        // failure message prints the count, the view height, the scroll range and the child count
        // to help diagnose a failure.
        books.smoothScrollToPosition(9);
        assertTrue(books.getAdapter().getItemCount() + " " + books.getHeight() + " " + books.computeVerticalScrollRange() + " " + books.getChildCount(), AppRun.runUntil(() -> books.getAdapter().getItemCount() == 12, 10000));
        // Position 10 is the first item of the new page, so scrolling there lays it out and lets
        // the title be found.
        books.scrollToPosition(10);
        waitFor(page, "模考八套");
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void aPayType2CourseSendsALoggedOutUserToLogIn() throws Exception {
        Activity page = open(host, "index.php?c=recommend_ctrl&m=get_block_page&id=blk1", "block_page", "专题");
        waitFor(page, "冲刺课程");
        clickRow(page, "政治强化（授权班）");
        // The decision to open a page arrives asynchronously, so the test waits with peek, which
        // leaves the Intent in place for getNextStartedActivity below.
        assertTrue(AppRun.runUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebPageActivity.class.getName(), next.getComponent().getClassName());
        // No user is signed in within this class, so the web page opened is the login page.
        assertTrue(next.getStringExtra("url").contains("show_login_page"));
    }
}
