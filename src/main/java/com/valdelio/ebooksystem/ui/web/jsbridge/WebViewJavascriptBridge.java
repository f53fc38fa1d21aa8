/*
 * Sends data to the page, optionally with a callback receiving the reply.
 */
package com.valdelio.ebooksystem.ui.web.jsbridge;

/**
 * @ClassName: WebViewJavascriptBridge
 * @Description: 该接口有两个方法，我们可以调用他们来往h5发消息
 */
public interface WebViewJavascriptBridge {
	void send(String data);
    void send(String data, CallBackFunction responseCallback);
}
