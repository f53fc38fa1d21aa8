/*
 * A question-and-answer panel bound to a Gensee Player passed in through the constructor.
 * onCreateView builds the list and then registers the fragment as the player's Q&A listener, so
 * callbacks always find the adapter ready. Sending posts the question through the player under a
 * fresh UUID and adds a local entry at once, while incoming onQa callbacks add entries, post a
 * sticky QaStateEvent and scroll to the end through a Handler. The mute callbacks set two flags
 * that the send button checks before anything is sent.
 */
package com.valdelio.video.gensee.live.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelio.video.R;
import com.valdelio.video.gensee.libresource.view.GSImplQaView;
import com.valdelio.video.gensee.live.adapter.QaListAdapter;
import com.valdelio.video.gensee.live.bean.QaBean;
import com.valdelio.video.gensee.live.event.QaStateEvent;
import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class QaFragment extends Fragment implements View.OnClickListener, OnQaListener {

    private EditText mEt_input;
    private LinearLayout mLl_bottom;
    private ImageButton mIb_myself;
    private ImageButton mExpressionbuttton;
    private TextView mTv_send;
    private RecyclerView mRcv_chat;
    private QaListAdapter adapter;
    private View mView;
    /**
     * Every question is sent and every callback is received through this player, so it must be the
     * same instance the session uses.
     */
    private Player mPlayer;
    private GSImplQaView mGSQaView;
    /**
     * Set by onRoomMute and onQaMute; onClick checks the room flag first, so its message wins when
     * both flags are set.
     */
    private boolean isRoomMute;
    private boolean isMute;


    public QaFragment(Player player) {
        this.mPlayer = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.imqa, null);
        mRcv_chat = (RecyclerView) mView.findViewById(R.id.rcv_chat);
        mLl_bottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
        mIb_myself = (ImageButton) mView.findViewById(R.id.ib_myself);
        mEt_input = (EditText) mView.findViewById(R.id.et_input);
        mExpressionbuttton = (ImageButton) mView.findViewById(R.id.expressionbuttton);
        mTv_send = (TextView) mView.findViewById(R.id.tv_send);
        mTv_send.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the send button has to be disabled after
        // the listener is set; it stays disabled until the text watcher sees input.
        mTv_send.setClickable(false);
        adapter = new QaListAdapter(getContext(), mPlayer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRcv_chat.setLayoutManager(linearLayoutManager);
        // Items fill from the bottom, so the newest question sits next to the input bar.
        linearLayoutManager.setStackFromEnd(true);
        mRcv_chat.setAdapter(adapter);
        setInputText();
        // Registered last because onQa writes into the adapter created above.
        getMesCall();
        return mView;
    }

    private void getMesCall() {
        mPlayer.setOnQaListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                if (isRoomMute){
                    Toast.makeText(getContext(), "现在房间禁止聊天", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isMute){
                    Toast.makeText(getContext(), "您已被禁止提问和聊天", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each send gets a new random id, so sending the same text twice yields two
                // separate questions.
                String  qaid = UUID.randomUUID().toString();
                mPlayer.question(qaid,mEt_input.getText().toString());
                // The local entry uses the player's own user id and a fixed owner label and is
                // shown right away, without waiting for a callback.
                UserInfo self = mPlayer.getSelfInfo();
                QaBean qaBean = new QaBean();
                qaBean.setQuestion(mEt_input.getText().toString());
                qaBean.setQaOwnerId(self.getId());
                qaBean.setQuestionOwner("我");
                adapter.addData(qaBean);
                mEt_input.setText("");
                mTv_send.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
                adapter.notifyDataSetChanged();
                mRcv_chat.smoothScrollToPosition(adapter.getTraceList().size());
                hideSoftInputmethod(getContext());
                break;
        }
    }

    /**
     * The context must be an Activity for the cast to work; the keyboard is hidden only when some
     * view currently holds focus.
     */
    public void hideSoftInputmethod(Context context) {
        Activity activity = (Activity) context;
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * beforeTextChanged disables the button, and the two later callbacks enable it again only when
     * the field is non-empty, so after every edit the button is live exactly when there is text.
     * Input made only of spaces still counts as text.
     */
    private void setInputText() {
        mEt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTv_send.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
                mTv_send.setClickable(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTv_send.setTextColor(getContext().getResources().getColor(R.color.chat_send_text_1));
                mTv_send.setClickable(true);
                if (mEt_input.getText() == null || mEt_input.getText().toString().equals("")) {
                    mTv_send.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
                    mTv_send.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTv_send.setTextColor(getContext().getResources().getColor(R.color.chat_send_text_1));
                mTv_send.setClickable(true);
                if (mEt_input.getText() == null || mEt_input.getText().toString().equals("")) {
                    mTv_send.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
                    mTv_send.setClickable(false);
                }
            }
        });
    }


    /**
     * Callbacks with a null or empty question show a toast and are dropped before reaching the
     * adapter. The isPublic argument is stored through setCancel.
     */
    @Override
    public void onQa(String qaid, String question, String questionOwner, String answerId, String answer, final String answerOwnerName, int questionTime, int answerTime, long qaOwnerId, boolean isPublic) {
        QaBean qaBean = new QaBean();
        qaBean.setQaOwnerId(qaOwnerId);
        if (question == null || question.equals("")) {
            Toast.makeText(getContext(), "输入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        qaBean.setQuestion(question);
        qaBean.setQuestionOwner(questionOwner);
        qaBean.setAnswerId(answerId);
        qaBean.setAnswer(answer);
        qaBean.setAnswerOwner(answerOwnerName);
        qaBean.setQuestionTime(questionTime);
        qaBean.setAnswerTime(answerTime);
        qaBean.setQaOwnerId(qaOwnerId);
        qaBean.setCancel(isPublic);
        adapter.addData(qaBean);
        // A sticky post means a subscriber that registers later still receives the latest
        // QaStateEvent.
        EventBus.getDefault().postSticky(new QaStateEvent());

        // The scroll is not done here but sent as message 1 to handler, so it runs on the looper
        // of the thread that built this fragment after the callback returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Scrolls to the last index: with 3 entries this is position 2.
                mRcv_chat.scrollToPosition(adapter.getTraceList().size() - 1);
            }
        }
    };

    @Override
    public void onQaMute(boolean isMute) {
        this.isMute=isMute;
        if (isMute){
            Toast.makeText(getContext(), "您已被禁止提问", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRoomMute(boolean isRoomMute) {
        this.isRoomMute=isRoomMute;
        if (isRoomMute){
            Toast.makeText(getContext(),"现在房间禁止聊天",Toast.LENGTH_SHORT).show();
        }
    }
}
