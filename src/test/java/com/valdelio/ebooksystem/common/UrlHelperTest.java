/*
 * Fixes how UrlHelper reads the url_op JSON out of a query string and how getPureUrl trims a link,
 * which depends on its tn.
 */
package com.valdelio.ebooksystem.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdelio.ebooksystem.model.UrlOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlHelperTest {

    @Test
    public void getParamsReadsTheUrlOpJsonAndIsNullWithoutIt() {
        UrlOperation op = UrlHelper.getParams(
                "https://api.example/index.php?c=x&url_op={\"tn\":\"course_page\",\"data_url\":\"/d?id=7\"}");
        assertEquals("course_page", op.getTn());
        assertNull(UrlHelper.getParams("https://api.example/index.php?c=x"));
        // An empty url_op value gives null, the same as a missing one.
        assertNull(UrlHelper.getParams("https://api.example/index.php?c=x&url_op="));
    }

    @Test
    public void getPureUrlKeepsSchemeAndHostForWebviewAndDropsThemForNativeTn() {
        // The doubled "&&" becomes a single "&". Because tn is webview, the scheme and host are
        // kept.
        assertEquals("https://api.example/index.php?c=a&url_op={\"tn\":\"webview\"}",
                UrlHelper.getPureUrl("https://api.example/index.php?c=a&&url_op={\"tn\":\"webview\"}"));
        // For a native tn such as course_page, the scheme and host are dropped and the empty
        // parameter after "?" is removed, which leaves only the path and query.
        assertEquals("/index.php?url_op={\"tn\":\"course_page\"}",
                UrlHelper.getPureUrl("https://api.example/index.php?&url_op={\"tn\":\"course_page\"}"));
    }
}
