// Stand-in for Tencent IM's TIMGroupManager (com.tencent): the served imsdk uses other packages.
// Answers group queries on the main thread with no server: each group asked for is reported with
// no members known (0); a query without group ids is answered with an error.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> callback) {
        final List<TIMGroupDetailInfo> details = new ArrayList<>();
        final boolean valid = groupIds != null && !groupIds.isEmpty() && !groupIds.contains(null);
        if (valid) {
            for (String id : groupIds) {
                details.add(new TIMGroupDetailInfo(id, 0));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onSuccess(details);
                } else {
                    callback.onError(-1, "no group id");
                }
            }
        });
    }
}
