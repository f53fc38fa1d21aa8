package com.valdelio.ebooksystem.ui.web.jsbridge;

/**
 * @ClassName: CallBackFunction
 * @Description: 该接口是用于java处理完一个js消息后，需要发回一个消息给h5的回调方法。
 */
public interface CallBackFunction {
	/**
	 * Called once with the reply string that is sent back to the page.
	 */
	void onCallBack(String data);
}
