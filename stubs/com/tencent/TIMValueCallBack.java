// Stand-in for Tencent IM's TIMValueCallBack (com.tencent): the served imsdk uses other packages.
// The answer of an IM call that yields a value.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String desc);
}
