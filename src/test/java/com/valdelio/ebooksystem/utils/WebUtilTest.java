/*
 * Checks two parts of WebUtil: URL shortening, where only the two known hosts are cut down to
 * their path, and the handling of cookies taken from server responses.
 */
package com.valdelio.ebooksystem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebUtilTest {

    @Test
    public void formatUrlTurnsTheKnownHostsIntoRelativePathsOnly() {
        assertEquals("/index.php?c=a&m=b", WebUtil.formatUrl("http://live.learn-a.example/index.php?c=a&m=b"));
        assertEquals("/index.php?c=a", WebUtil.formatUrl("http://api.campus-portal.example/index.php?c=a"));
        // A host that is not one of the known ones comes back unchanged, including its scheme.
        assertEquals("https://other.example/index.php?c=a", WebUtil.formatUrl("https://other.example/index.php?c=a"));
    }

    @Test
    public void serverCookiesAreJoinedAndSentBackWhileLuidIsKeptApartAcrossRestarts() {
        // The luid entry is removed from the list and stored through SharedPreferenceUtil. The
        // other entries are joined with ';' and no spaces.
        WebUtil.processCookieFromServer(Arrays.asList("a=1", "luid=abc;", "b=2"));

        assertEquals("a=1;b=2", WebUtil.getCookiesFromServer());
        assertEquals("luid=abc;", SharedPreferenceUtil.getLuaUserGuid());
        String sent = WebUtil.getCookieStr();
        // The outgoing cookie string places the joined server cookies between "; " separators and
        // also carries luid.
        assertTrue(sent, sent.contains("; a=1;b=2; "));
        assertTrue(sent, sent.contains("luid=abc;"));
    }
}
