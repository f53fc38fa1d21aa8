/*
 * Checks that Router turns a link and its parsed UrlOperation into the right activity start. setUp
 * starts the server replacement and a bare Activity to launch from. Each test calls action, reads
 * the next started intent from the Robolectric shadow and checks which class it targets and what
 * extras it carries.
 */
package com.valdelio.ebooksystem.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Activity from;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        // A plain Activity is enough here, because the tests only look at the intents it starts.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void coursePageOpensTheCourseDetailLoadedFromTheServer() throws Exception {
        // Gson builds the operation from its tn alone, which is the field that picks the route.
        UrlOperation coursePage = new Gson().fromJson("{\"tn\":\"course_page\"}", UrlOperation.class);
        assertTrue(new Router("index.php?c=course_ctrl&m=course_data&id=c101", coursePage).action(from));

        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // Builds the detail screen from the routed intent. It then waits for the description text
        // that the server replacement returns for course c101, which shows the id went through the
        // intent.
        final Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        assertTrue(AppRun.runUntil(() -> AppRun.screen(detail.getWindow().getDecorView())
                .contains("从句子结构到篇章逻辑的阅读基础课。"), 20000));
    }

    @Test
    public void webviewAndPlainHttpUrlsOpenTheWebPageWithTheFullAddress() {
        UrlOperation webview = new Gson().fromJson("{\"tn\":\"webview\"}", UrlOperation.class);
        assertTrue(new Router("/index.php?c=page", webview).action(from));
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebPageActivity.class.getName(), web.getComponent().getClassName());
        // The relative path "/index.php?c=page" has to arrive with a scheme and host in front of
        // it. The pattern accepts http or https and any host.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").matches("https?://[^/]+/index\\.php\\?c=page.*"));

        // With a null operation, an absolute http address still opens the web page, and the
        // address is passed on unchanged.
        assertTrue(new Router("http://pages.test/a.html", null).action(from));
        assertEquals("http://pages.test/a.html", shadowOf(from).getNextStartedActivity().getStringExtra("url"));
    }
}
