package com.valdelio.ebooksystem.ui.video;

/**
 * Answer of the play-record upload. SyncFromRemote only needs the call to succeed, so no field of
 * the answer is read.
 */
public class SyncFromRemoteRespose {
}
