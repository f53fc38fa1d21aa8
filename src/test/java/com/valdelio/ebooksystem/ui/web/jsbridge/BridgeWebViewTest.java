/*
 * Tests for BridgeWebView's two-way JSON messaging. They post strings straight to the native entry
 * object, the same object the page script calls, and read the replies back from the last
 * JavaScript the view evaluated. No page is loaded. Handlers run inside postMessage itself, so the
 * assertions can follow each call without idling the looper.
 */
package com.valdelio.ebooksystem.ui.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    private BridgeWebView webView;
    /**
     * This is the object registered under NATIVE_OBJECT, where the page's script delivers its
     * messages.
     */
    private BridgeWebView.NativeEntry page;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(activity, activity);
        page = (BridgeWebView.NativeEntry) shadowOf(webView).getJavascriptInterface(BridgeWebView.NATIVE_OBJECT);
    }

    /** The reply that the last script handed to the page's bridge. */
    private JSONObject lastMessageToPage() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The offset of 25 is the length of "_handleMessageFromNative(". The argument is taken
        // from that point up to the last ')'.
        String quoted = js.substring(js.indexOf("_handleMessageFromNative(") + 25, js.lastIndexOf(')'));
        // The argument is a quoted JavaScript string containing JSON. Wrapping it as the value of
        // "m" lets JSONObject unescape it; then the inner text is parsed. For example,
        // "{\"responseId\":\"cb_1\"}" becomes {"responseId":"cb_1"}.
        return new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
    }

    @Test
    public void aPageCallReachesItsHandlerAndTheAnswerGoesBackToTheCallersCallback() throws Exception {
        // A one-element array lets the anonymous handler hand its input back to the test.
        final String[] received = new String[1];
        webView.registerHandler("getAppVersion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received[0] = data;
                // The value passed to onCallBack goes back to the page as responseData, under the
                // caller's callbackId.
                function.onCallBack("1009");
            }
        });

        page.postMessage("{\"handlerName\":\"getAppVersion\",\"data\":{\"a\":1},\"callbackId\":\"cb_1\"}");

        assertEquals("{\"a\":1}", received[0]);
        JSONObject reply = lastMessageToPage();
        assertEquals("cb_1", reply.getString("responseId"));
        assertEquals("1009", reply.getString("responseData"));
    }

    @Test
    public void aCallWithoutAKnownHandlerIsAnsweredByTheDefaultHandler() throws Exception {
        page.postMessage("{\"handlerName\":\"noSuchHandler\",\"data\":\"x\",\"callbackId\":\"cb_2\"}");

        JSONObject reply = lastMessageToPage();
        assertEquals("cb_2", reply.getString("responseId"));
        assertEquals("DefaultHandler response data", reply.getString("responseData"));
    }

    @Test
    public void thePagesAnswerToANativeSendReachesTheSendersCallbackOnce() throws Exception {
        final StringBuilder answers = new StringBuilder();
        // send with no handler name produces a message that has data and a callbackId but no
        // handlerName.
        webView.send("hello", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answers.append(data).append(';');
            }
        });
        JSONObject sent = lastMessageToPage();
        assertEquals("hello", sent.getString("data"));
        assertTrue(!sent.has("handlerName"));

        String answer = "{\"responseId\":\"" + sent.getString("callbackId") + "\",\"responseData\":\"ok\"}";
        page.postMessage(answer);
        // The same answer is posted twice. The expected "ok;" shows that the callback fires only
        // for the first one.
        page.postMessage(answer);

        assertEquals("ok;", answers.toString());
    }
}
