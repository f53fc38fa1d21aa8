/*
 * Parses a home page with two blocks, one filled in and one with only show_num and has_head, and
 * checks how each layout value is read or falls back to a default.
 */
package com.valdelio.ebooksystem.model.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentContentDataTest {

    @Test
    public void blockLayoutValuesFallBackWhenMissingAndMinusOneShowsAll() {
        HomeFragmentContentData page = new Gson().fromJson("{\"status\":\"0\",\"block_arr\":["
                + "{\"show_num\":\"-1\",\"has_head\":\"1\",\"each_line_num\":\"3\",\"img_width_height_ratio\":\"0.5\","
                + "\"res_arr\":[{\"title\":\"a\"},{\"title\":\"b\"}]},"
                + "{\"show_num\":\"2\",\"has_head\":\"true\"}]}", HomeFragmentContentData.class);

        HomeFragmentContentData.BlockArrEntity all = page.getBlock_arr().get(0);
        // A show_num of -1 becomes Integer.MAX_VALUE, so every item is shown.
        assertEquals(Integer.MAX_VALUE, all.getShow_num());
        assertTrue(all.getHas_head());
        assertEquals(3, all.getEach_line_num());
        assertEquals(0.5, all.getImage_scale(), 0.0);
        assertEquals(2, all.getRes_arr().size());

        HomeFragmentContentData.BlockArrEntity bare = page.getBlock_arr().get(1);
        assertEquals(2, bare.getShow_num());
        // has_head "true" reads as false, while "1" in the first block reads as true.
        assertFalse(bare.getHas_head());
        // A missing each_line_num defaults to 4 and a missing ratio to 1.1. A missing res_arr
        // gives an empty list rather than null, and a missing title_uniq gives the placeholder
        // text.
        assertEquals(4, bare.getEach_line_num());
        assertEquals(1.1, bare.getImage_scale(), 0.0);
        assertTrue(bare.getRes_arr().isEmpty());
        assertEquals("从上个页面取出来的", page.getTitle_uniq());
    }
}
