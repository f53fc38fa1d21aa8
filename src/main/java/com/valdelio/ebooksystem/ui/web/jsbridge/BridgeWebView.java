/*
 * Carries JSON messages both ways between native handlers and the page script. A native call is
 * built in callHandler, which parks any reply callback in responseCallbacks under a fresh id and
 * hands the message to dispatchToPage to run in the page. Page posts arrive on NativeEntry, move
 * to the main thread, and are routed by handleMessageFromPage either to a waiting reply callback
 * or to a named or default handler. The page half is BRIDGE_SCRIPT, run again after every finished
 * load. A client passed to setWebViewClient is wrapped, not installed, so the bridge keeps its own
 * client.
 */
package com.valdelio.ebooksystem.ui.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The WebView of the app's web pages with the JS bridge. A page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback) (or send(data, callback) for the
 * default handler); the message reaches the handler registered under that name, whose
 * CallBackFunction answers the page's callback. send() and callHandler() go the other way, to the
 * handlers the page registered, and their answers come back to the given CallBackFunction.
 * Messages are JSON objects: {handlerName, data, callbackId} for a call and {responseId,
 * responseData} for an answer.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String TAG = BridgeWebView.class.getSimpleName();

    /** Name of the native object that the page script posts its messages to. */
    static final String NATIVE_OBJECT = "WebViewJavascriptBridgeNative";

    /** The page side of the bridge, put into each page when it has loaded. */
    static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function post(m){" + NATIVE_OBJECT + ".postMessage(JSON.stringify(m));}"
            + "function send(name,data,cb){var m={data:data};if(name)m.handlerName=name;"
            + "if(cb){var id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send(n,d,cb);},"
            + "send:function(d,cb){send(null,d,cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var reply=function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:d});};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h)h(m.data,reply);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    /**
     * When non-null, page messages and scripts run through its runOnUiThread; otherwise the view's
     * own post queue is used.
     */
    private final Activity activity;
    /**
     * Handlers by name for the page's calls; registerHandler replaces an earlier handler of the
     * same name and ignores a null one.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Callbacks waiting for the page's answers, keyed by callbackId; each is removed when its
     * answer arrives, so it fires at most once.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Used when a page message names no handler or an unknown one; after setDefaultHandler(null)
     * such messages are dropped.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * The outside client that BridgeWebViewClient forwards events to; while null, the
     * WebViewClient defaults apply.
     */
    private WebViewClient client;
    /**
     * Counter for callback ids; together with the timestamp it keeps ids distinct, e.g. the first
     * call yields java_cb_1_ followed by the current millis.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeEntry(), NATIVE_OBJECT);
        // Goes to super directly, because the overridden setWebViewClient only records the outside
        // client.
        super.setWebViewClient(new BridgeWebViewClient());
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Handles the page's messages that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** The given client still sees every page event; the bridge only adds its script. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // A null handler name leaves handlerName out, so the page script passes the message to the
        // handler it gave to init.
        callHandler(null, data, responseCallback);
    }

    /** Calls the handler that the page registered under handlerName. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        // Builds {handlerName, data, callbackId}, leaving out the first and last when absent; the
        // page reads a missing callbackId as no reply wanted.
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            message.put("data", data);
            if (responseCallback != null) {
                // Stored before dispatch, so the answer can find its callback when it comes back
                // through handleMessageFromPage.
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "[callHandler] error", e);
            return;
        }
        dispatchToPage(message);
    }

    /** The object the page posts its messages to; the handlers run on the main thread. */
    class NativeEntry {
        @JavascriptInterface
        public void postMessage(final String json) {
            // JavascriptInterface methods run on a WebView background thread, so the message moves
            // to the main thread before any handler or map is touched.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }

    /**
     * runOnUiThread runs the task at once when already on the main thread, while View.post always
     * queues it.
     */
    private void runOnMain(Runnable task) {
        if (activity != null) {
            activity.runOnUiThread(task);
        } else {
            post(task);
        }
    }

    /**
     * A message with responseId is an answer and goes only to its waiting callback; any other
     * message is a call, and it gets a reply function only when the page sent a callbackId.
     */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "[handleMessageFromPage] bad message: " + json, e);
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            // remove() makes a second answer with the same id find nothing, so it is ignored.
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(valueAsString(message.opt("responseData")));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction function = null;
        if (callbackId != null) {
            // The reply keeps the page's callbackId and sends {responseId, responseData} back,
            // which the page script matches to the callback it stored.
            function = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        Log.e(TAG, "[onCallBack] error", e);
                        return;
                    }
                    dispatchToPage(response);
                }
            };
        }
        String handlerName = message.optString("handlerName", null);
        // An unregistered name also falls back to defaultHandler, e.g. handlerName "share" with
        // nothing registered under it.
        BridgeHandler handler = handlerName != null ? messageHandlers.get(handlerName) : null;
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            // The function is null when the page passed no callback, so a handler must check it
            // before replying; with no handler at all the page's callback never fires.
            handler.handler(valueAsString(message.opt("data")), function);
        }
    }

    /**
     * A missing key and JSON null both become Java null; other values use toString, so an object
     * arrives as its JSON text and the number 5 as "5".
     */
    private static String valueAsString(Object value) {
        return (value == null || value == JSONObject.NULL) ? null : value.toString();
    }

    private void dispatchToPage(JSONObject message) {
        // quote() turns the JSON text into a JS string literal for _handleMessageFromNative to
        // parse; the window check makes the call do nothing until the script is in the page.
        final String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                runScript(script);
            }
        });
    }

    private void runScript(String script) {
        // evaluateJavascript exists from KitKat on; older levels run the script as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * Each overridden event goes to client when one is set, and to the default WebViewClient
     * behaviour otherwise.
     */
    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client != null ? client.shouldOverrideUrlLoading(view, url)
                    : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished load because a new page starts without the old page's
            // objects; the script's early return makes a second run on the same page harmless, and
            // it fires WebViewJavascriptBridgeReady for page code waiting on it.
            runScript(BRIDGE_SCRIPT);
            if (client != null) {
                client.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null ? client.shouldOverrideUrlLoading(view, request)
                    : super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client != null ? client.shouldInterceptRequest(view, url)
                    : super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client != null ? client.shouldInterceptRequest(view, request)
                    : super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (client != null) {
                client.onLoadResource(view, url);
            } else {
                super.onLoadResource(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (client != null) {
                client.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (client != null) {
                client.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (client != null) {
                client.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }
}
