/*
 * Checks that CourseDetailData flattens its nested lesson_group into the list of lessons that the
 * catalogue shows. detail builds the same course every time and changes only is_bought. The tests
 * read positions in the list that getFormattedListData returns.
 */
package com.valdelio.ebooksystem.model.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailDataTest {

    /**
     * res_level maps the course to its sections, s1, s2 and s3, and each section to its lesson
     * ids. res_meta holds the titles and flags by id. l1 is free and ready, l2 is paid and ready,
     * l3 is free but not ready, and s2 has no lessons.
     */
    private static CourseDetailData detail(int isBought) {
        return new Gson().fromJson("{\"status\":\"0\","
                + "\"course_basic_info\":{\"global_id\":\"c1\",\"title\":\"数学\",\"img_src\":\"/c1.png\"},"
                + "\"user_info\":{\"is_login\":1,\"is_bought\":" + isBought + "},"
                + "\"lesson_group\":{\"cur_res_id\":\"c1\","
                + "\"res_level\":{\"c1\":[\"s1\",\"s2\",\"s3\"],\"s1\":[\"l1\",\"l2\"],\"s2\":[],\"s3\":[\"l3\"]},"
                + "\"res_meta\":{\"s1\":{\"title\":\"第一章\"},\"s2\":{\"title\":\"第二章\"},\"s3\":{\"title\":\"第三章\"},"
                + "\"l1\":{\"global_id\":\"l1\",\"is_free\":\"1\",\"is_video_ready\":\"1\"},"
                + "\"l2\":{\"global_id\":\"l2\",\"is_free\":\"0\",\"is_video_ready\":\"1\"},"
                + "\"l3\":{\"global_id\":\"l3\",\"is_free\":\"1\",\"is_video_ready\":\"0\"}}}}",
                CourseDetailData.class);
    }

    @Test
    public void catalogueListsLessonsBySectionNumberedAcrossTheCourse() {
        List<Lesson> lessons = detail(0).getFormattedListData();
        // Four entries: two lessons for s1, one placeholder for the empty s2, and l3 for s3.
        assertEquals(4, lessons.size());

        Lesson l1 = lessons.get(0);
        assertEquals("l1", l1.getLessonId());
        assertEquals("c1", l1.getCourseId());
        assertEquals("数学", l1.getCourseTitle());
        // The section id is the one-based position of the section, not its string id "s1". The
        // course id and title come from course_basic_info.
        assertEquals(1, l1.getSectionId());
        assertEquals("第一章", l1.getSectionTitle());
        assertEquals(2, lessons.get(1).getLessonIndex());

        // A section without lessons keeps a placeholder, which also takes a number.
        Lesson empty = lessons.get(2);
        assertTrue(empty.isEmptyItem);
        assertEquals(2, empty.getSectionId());
        assertEquals("第二章", empty.getSectionTitle());
        // l3 has index 4 because the placeholder for s2 took number 3.
        assertEquals(4, lessons.get(3).getLessonIndex());
        assertEquals(3, lessons.get(3).getSectionId());
    }

    @Test
    public void aReadyLessonPlaysWhenFreeOrBought() {
        List<Lesson> notBought = detail(0).getFormattedListData();
        // Without buying, only l1 plays, being free and ready. l2 is paid, and l3 is not ready.
        assertTrue(notBought.get(0).isCanplay());
        assertFalse(notBought.get(1).isCanplay());
        assertFalse(notBought.get(3).isCanplay());

        List<Lesson> bought = detail(1).getFormattedListData();
        // Buying unlocks the paid l2, but l3 still cannot play because its video is not ready.
        assertTrue(bought.get(1).isCanplay());
        assertFalse(bought.get(3).isCanplay());
    }
}
