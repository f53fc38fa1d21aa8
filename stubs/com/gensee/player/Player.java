// Stand-in for the Gensee live SDK's Player (com.gensee.player): not served. A plain live-session
// player with no server, that renders nothing: it keeps the viewer (self) in memory, the chosen
// server room, the chat messages and questions sent, and answers every call through its OnTaskRet
// on the main thread. Nothing comes from a teacher or other viewers, as there is no server.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

public class Player {
    private static final int ERR_INVALID = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ChatMsg> publicChat = new ArrayList<>();
    private final List<String[]> questions = new ArrayList<>();
    private UserInfo self = new UserInfo(System.currentTimeMillis() & 0x7fffffffL, "", RoleType.ROLE_ATTENDEE);
    private GSVideoView videoView;
    private View chatView;
    private OnChatListener chatListener;
    private OnQaListener qaListener;
    private String curIdc;
    private boolean micOpen;
    private boolean handUp;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSChatView(View chatView) {
        this.chatView = chatView;
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    public void setOnQaListener(OnQaListener listener) {
        qaListener = listener;
    }

    public UserInfo getSelfInfo() {
        return self;
    }

    public String getCurIdc() {
        return curIdc;
    }

    public void setIdcId(String idcId, OnTaskRet ret) {
        if (!TextUtils.isEmpty(idcId)) {
            curIdc = idcId;
        }
        answer(ret, !TextUtils.isEmpty(idcId));
    }

    /** Joins the session with these parameters: the viewer takes their nickname and public chat opens. */
    public void join(Context context, InitParam param, OnTaskRet ret) {
        boolean valid = param != null;
        if (valid) {
            self = new UserInfo(self.getUserId(), param.getNickName() == null ? "" : param.getNickName(), self.getRole());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatListener != null) {
                        chatListener.onPublish(true);
                    }
                }
            });
        }
        answer(ret, valid);
    }

    public void reName(String name, OnTaskRet ret) {
        boolean valid = !TextUtils.isEmpty(name);
        if (valid) {
            self = new UserInfo(self.getUserId(), name, self.getRole());
        }
        answer(ret, valid);
    }

    public void chatToPublic(ChatMsg msg, OnTaskRet ret) {
        boolean valid = msg != null;
        if (valid) {
            synchronized (publicChat) {
                publicChat.add(msg);
            }
        }
        answer(ret, valid);
    }

    /** Records the question; an empty one is dropped. */
    public boolean question(String qaId, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        synchronized (questions) {
            questions.add(new String[]{qaId, text});
        }
        return true;
    }

    public void openMic(Context context, boolean open, OnTaskRet ret) {
        micOpen = open;
        answer(ret, true);
    }

    public void inviteAck(int type, boolean accept, OnTaskRet ret) {
        answer(ret, true);
    }

    public void handUp(boolean up, OnTaskRet ret) {
        handUp = up;
        answer(ret, true);
    }

    private void answer(final OnTaskRet ret, final boolean success) {
        if (ret == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(success, success ? 0 : ERR_INVALID, success ? null : "invalid argument");
            }
        });
    }
}
