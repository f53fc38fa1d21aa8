/*
 * A dialog whose confirm button reads and trims the typed text, hands it to a replaceable
 * listener, then empties the field and dismisses itself.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.valdelio.ebooksystem.R;

/**
 * Bottom input bar of the live room: the typed text goes to the OnTextSendListener on "send",
 * then the bar closes.
 */
public class InputTextMsgDialog extends Dialog {

    private OnTextSendListener mOnTextSendListener;
    private final TCChatRoomMgr chatRoomMgr;
    private EditText messageText;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context, int theme, OnTextSendListener listener, TCChatRoomMgr chatRoomMgr) {
        super(context, theme);
        this.mOnTextSendListener = listener;
        this.chatRoomMgr = chatRoomMgr;
        setContentView(R.layout.dialog_input_text_msg);
        getWindow().setGravity(Gravity.BOTTOM);
        messageText = (EditText) findViewById(R.id.et_input_message);
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input arrives as an empty string, and the listener is still
                // called; TCChatRoomMgr.sendTextMessage answers empty text with an error.
                String msg = messageText.getText().toString().trim();
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                // The field is cleared before dismissing so the next showing starts empty.
                messageText.setText("");
                dismiss();
            }
        });
    }

    /**
     * Replaces the listener given to the constructor; with null, a tap only clears the field and
     * closes the dialog.
     */
    public void setOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }
}
