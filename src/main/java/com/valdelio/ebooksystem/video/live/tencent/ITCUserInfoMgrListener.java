/*
 * Receives TCUserInfoMgr's main-thread answers: one for a query and one for a nickname change.
 */
package com.valdelio.ebooksystem.video.live.tencent;

/**
 * Answers of TCUserInfoMgr: errCode 0 is success, anything else carries errMsg.
 */
public interface ITCUserInfoMgrListener {
    void OnQueryUserInfo(int errCode, String errMsg);

    void OnSetUserInfo(int errCode, String errMsg);
}
