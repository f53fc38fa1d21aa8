// Stand-in for the Gensee live SDK's OnTaskRet (com.gensee.taskret): not served. The answer of a
// player call: success, result code and error text.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int code, String error);
}
