/*
 * Checks how DiscoveryData's detail bean shows counts, rewriting numbers of ten thousand or more
 * in units of 万 with one decimal. The locale is pinned to US for each test and restored
 * afterwards, so the decimal separator is a dot.
 */
package com.valdelio.ebooksystem.model.discovery;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;

public class DiscoveryDataTest {

    private Locale saved;

    @Before
    public void pinLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /**
     * Wraps the detail JSON in the nested data envelope and takes out the first item's detail.
     */
    private static DiscoveryData.DataBeanX.DataBean.DetailBean detail(String detailJson) {
        DiscoveryData data = new Gson().fromJson(
                "{\"code\":0,\"data\":[{\"data\":[{\"type\":\"record\",\"detail\":" + detailJson + "}]}]}",
                DiscoveryData.class);
        return data.getData().get(0).getData().get(0).getDetail();
    }

    @Test
    public void countsFromTenThousandShowInWanAndSmallerOnesAsPlainNumbers() {
        DiscoveryData.DataBeanX.DataBean.DetailBean d = detail(
                "{\"count_read\":\"12345\",\"count_agree\":\"007\",\"count_reply\":\"250000\","
                        + "\"count_collect\":\"9999\",\"count_concern\":\"abc\"}");
        // 12345 divided by 10000 shows as "1.2万". 250000 shows as "25.0万", keeping the ".0". "007"
        // is read as the number 7. 9999 stays plain, and "abc" is returned unchanged.
        assertEquals("1.2万", d.getCount_read());
        assertEquals("7", d.getCount_agree());
        assertEquals("25.0万", d.getCount_reply());
        assertEquals("9999", d.getCount_collect());
        assertEquals("abc", d.getCount_concern());
        // The display form is kept: reading again gives the same text.
        assertEquals("1.2万", d.getCount_read());
    }

    @Test
    public void viewNumIsBuiltAfreshAndEmptyWhenNotANumber() {
        // view_num follows the same 万 rule, but text that is not a number gives an empty string
        // instead of being kept.
        assertEquals("1.5万", detail("{\"view_num\":\"15000\"}").getView_num());
        assertEquals("42", detail("{\"view_num\":\"42\"}").getView_num());
        assertEquals("", detail("{\"view_num\":\"many\"}").getView_num());
    }
}
