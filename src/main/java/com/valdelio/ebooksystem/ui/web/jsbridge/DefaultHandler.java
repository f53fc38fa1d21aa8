/*
 * Fallback bridge handler that ignores the incoming data and answers any non-null callback with a
 * fixed string.
 */
package com.valdelio.ebooksystem.ui.web.jsbridge;

/**
 *
 * 默认的h5传过来消息的处理handler
 *
 */

public class DefaultHandler implements BridgeHandler {
	String TAG = "DefaultHandler";

	@Override
	public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
	}

}
