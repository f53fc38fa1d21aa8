// Stand-in for Tencent LiteAV's ITXLivePlayListener (com.tencent.rtmp): the served build is a
// native-only package that can't load here. Player events and network status reports.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
