/*
 * Covers the category page and the search screen, using the navigation and text helpers of
 * CoursePagesTest and CourseFragmentTest (open, waitFor, shows, tap, find). Each test starts the
 * server and a bare host Activity from which Router pages are opened. Results and suggestions come
 * from the server, so each step waits for a text before going on. The tall screen qualifier makes
 * the lists lay out enough rows for the clicks to find them.
 */
package com.valdelio.ebooksystem.ui.search;

import static com.valdelio.ebooksystem.ui.course.CoursePagesTest.open;
import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.find;
import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.shows;
import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.tap;
import static com.valdelio.ebooksystem.ui.myCourse.CourseFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The category page (Router tag_level_page) and the search screen it and the Router open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CategoryAndSearchTest {

    /**
     * A plain Activity that serves only as the starting point for open, which routes from it to
     * the page under test.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void categoryShowsTheTagsOfTheChosenFirstLevelAndSearchesATag() throws Exception {
        Activity page = open(host, "index.php?c=recommend_ctrl&m=get_tag_level_page_data", "tag_level_page", "分类");
        waitFor(page, "英语基础");
        ListView first = page.findViewById(R.id.categoryList);
        // Child 1 is the second first-level category. Clicking it swaps the tag panel to that
        // level's tags.
        first.performItemClick(first.getChildAt(1), 1, 1);
        waitFor(page, "数学强化");
        // The first level's tags are gone, so the panel is replaced, not appended to.
        assertFalse(shows(page, "英语基础"));
        tap(page.getWindow().getDecorView(), "线代");
        // Tapping a tag starts SearchActivity for it, which is then built from that Intent.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        Activity results = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        waitFor(results, "线性代数强化班");
    }

    @Test
    public void aHotQueryShowsResultsAndIsKeptInTheHistoryUntilCleared() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot query words load from the server, and the assertion fails if none shows within
        // 10 s.
        assertTrue(AppRun.runUntil(() -> find(search.getWindow().getDecorView(), "高数") != null, 10000));
        tap(search.getWindow().getDecorView(), "高数");
        waitFor(search, "高数导学公开课");
        // Clearing the field brings back the history list, which should now hold exactly the one
        // query just searched.
        search.findViewById(R.id.clearSearchText).performClick();
        assertTrue(AppRun.runUntil(() -> {
            ListView history = search.findViewById(R.id.queryHistoryList);
            return history != null && history.getCount() == 1 && find(history, "高数") != null;
        }, 10000));
        // Clearing the history empties the list. The cast assumes the list view is still present.
        search.findViewById(R.id.clearSearchHistory).performClick();
        assertTrue(AppRun.runUntil(() -> ((ListView) search.findViewById(R.id.queryHistoryList)).getCount() == 0, 10000));
    }

    @Test
    public void typingShowsSuggestionsThatSearch() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.query);
        query.requestFocus();
        shadowOf(search).setCurrentFocus(query); // Robolectric's activity reports only the focus set here
        query.setText("线性");
        waitFor(search, "线性代数强化班");
        ListView suggestions = search.findViewById(android.R.id.list);
        shadowOf(search).setCurrentFocus(null); // as search() clears the field's focus
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        // payment_types_rl exists only on the result view, so its appearance means the suggestion
        // started a search.
        assertTrue(AppRun.runUntil(() -> search.findViewById(R.id.payment_types_rl) != null, 10000));
        // The picked suggestion's text replaces what was typed.
        assertEquals("线性代数强化班", query.getText().toString());
    }

    @Test
    public void thePaidFilterLeavesOnlyPaidResults() throws Exception {
        Activity search = open(host, "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q=%E8%8B%B1%E8%AF%AD",
                "search_result_page", "英语");
        waitFor(search, "英语单词随身听");
        search.findViewById(R.id.payment_types_rl).performClick();
        GridView options = search.findViewById(R.id.header2_gridview);
        // The filter grid fills in after the header is opened, so the test waits for its three
        // options. Index 2 is the one whose label the header then shows.
        AppRun.runUntil(() -> options.getChildCount() == 3, 2000);
        options.performItemClick(options.getChildAt(2), 2, 2);
        waitFor(search, "考研英语阅读基础班");
        // The free course drops out while a paid one stays, so the filter is applied to the
        // results.
        assertFalse(shows(search, "英语单词随身听"));
        assertEquals("付费", ((TextView) search.findViewById(R.id.payment_types_tv)).getText().toString());
    }
}
