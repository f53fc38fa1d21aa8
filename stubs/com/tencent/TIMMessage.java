// Stand-in for Tencent IM's TIMMessage (com.tencent): the served imsdk uses other packages. An IM
// message; the app only passes it through its own callbacks.
package com.tencent;

public class TIMMessage {
}
