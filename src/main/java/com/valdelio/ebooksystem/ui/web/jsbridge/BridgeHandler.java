package com.valdelio.ebooksystem.ui.web.jsbridge;

/**
 *
 * @ClassName: BridgeHandler
 * @Description:
 * 	这里提供了一个handler接口，
 */
public interface BridgeHandler {
	/**
	 * Receives one message from the page; function may be null, so implementations should check it
	 * before replying.
	 */
	void handler(String data, CallBackFunction function);
}
