/*
 * Checks the display values that Course derives from its fields, with each Course parsed by Gson
 * from a small JSON object in the server's style.
 */
package com.valdelio.ebooksystem.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    private static Course course(String json) {
        return new Gson().fromJson(json, Course.class);
    }

    @Test
    public void savePriceIsTheDifferenceWithoutATrailingPointZero() {
        // 99 minus 49 is 50, shown with no ".0". 20 minus 9.5 is 10.5, so the fraction stays.
        // Equal prices give "0".
        assertEquals("50", course("{\"origin_price\":\"99\",\"price\":\"49\"}").getSavePrice());
        assertEquals("10.5", course("{\"origin_price\":\"20\",\"price\":\"9.5\"}").getSavePrice());
        assertEquals("0", course("{\"origin_price\":\"9.9\",\"price\":\"9.9\"}").getSavePrice());
        // An origin price that is not a number, or one that is missing, gives an empty string and
        // no difference.
        assertEquals("", course("{\"origin_price\":\"free\",\"price\":\"0\"}").getSavePrice());
        assertEquals("", course("{\"price\":\"0\"}").getSavePrice());
    }

    @Test
    public void studyRecordFractionBecomesATruncatedPercent() {
        // 0.999 times 100 is 99.9, which is cut down to 99 and not rounded to 100. Once study has
        // started, showStudyProgressColor is false.
        Course c = course("{\"study_record\":\"0.999\",\"current_video\":\"3\",\"total_video\":\"12\"}");
        assertEquals(99, c.getStudyRecordProgress());
        assertEquals("已学99%", c.getStudyRecordProgressStr());
        assertFalse(c.showStudyProgressColor());
        assertEquals("已更新3/12节", c.getUpdateCourse());

        Course notStarted = course("{\"study_record\":\"0\",\"total_video\":\"12\"}");
        assertEquals("未开始学习", notStarted.getStudyRecordProgressStr());
        assertTrue(notStarted.showStudyProgressColor());
        // With no current_video, nothing comes before the slash, so the text is "/12节".
        assertEquals("/12节", notStarted.getUpdateCourse());

        Course noRecord = course("{\"total_video\":\"12\"}");
        assertEquals(0, noRecord.getStudyRecordProgress());
        assertEquals("未开始学习", noRecord.getStudyRecordProgressStr());
        assertTrue(noRecord.showStudyProgressColor());
    }

    @Test
    public void notifyTimeIsInSecondsAndFallsBackToUpdateTime() {
        // notify_time is in seconds and is multiplied by 1000, so 1500000000 becomes
        // 1500000000000. It wins over update_time. When it is missing, update_time is used, and
        // when both are missing the result is 0.
        assertEquals(1500000000000L, course("{\"notify_time\":\"1500000000\",\"update_time\":\"1\"}").getNotify_time());
        assertEquals(1400000000000L, course("{\"update_time\":\"1400000000\"}").getNotify_time());
        assertEquals(0L, course("{}").getNotify_time());
    }

    @Test
    public void blogIndexShowsOneBasedPositionsThenRangesOfTen() {
        Course c = new Course();
        // Indices are zero-based, and the shown value is one-based: 0 gives "1" and 9 gives "10".
        // Index 23 is position 24, which falls in the range of ten shown as "21-30".
        c.setBlogIndex(0);
        assertEquals("1", c.getBlogIndex());
        c.setBlogIndex(9);
        assertEquals("10", c.getBlogIndex());
        c.setBlogIndex(23);
        assertEquals("21-30", c.getBlogIndex());
    }

    @Test
    public void onlyAZeroOneCardFlagMeansNotOneCardAndAnEmptyTitleUniqGetsThePlaceholder() {
        // Only "0" means not one card. A missing flag counts as true.
        assertFalse(course("{\"is_one_card\":\"0\"}").getIsOneCard());
        assertTrue(course("{\"is_one_card\":\"1\"}").getIsOneCard());
        assertTrue(course("{}").getIsOneCard());
        assertEquals("从上个页面取出来的", course("{\"title_uniq\":\"\"}").getTitle_uniq());
    }
}
