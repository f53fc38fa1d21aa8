/*
 * Plays a Tencent live stream full screen in landscape and runs a chat room over it. onCreate
 * reads the stream url, room id and live window times from the intent extras, sets up the message
 * list, joins the chat group and fetches its member count, then starts the player and applies its
 * cache settings. Incoming chat messages, join and quit notices, and text typed in the input
 * dialog all pass through notifyMsg. notifyMsg appends to the shared list on the main thread and
 * refreshes the adapter. Lifecycle callbacks resume, pause and stop the player, and onDestroy also
 * leaves the group.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.event.WiFiDisconnectEvent;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.DataUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.video.live.tencent.heart.HeartLayout;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own play listener, chat room listener and dialog send listener, so player
 * events, incoming messages and typed text all arrive here.
 */
public class TencentLiveActivity extends BaseActivity implements ITXLivePlayListener, TCChatRoomMgr.TCChatRoomListener, InputTextMsgDialog.OnTextSendListener {
    @Bind(R.id.heart_Layout)
    HeartLayout mHeartLayout;
    @Bind(R.id.liveVideo)
    TXCloudVideoView mLiveView;
    @Bind(R.id.message_list)
    ListView mListViewMsg;
    @Bind(R.id.message_input)
    TextView mMessageInput;
    @Bind(R.id.member_count)
    TextView mMemberCount;
    @Bind(R.id.selector_chatview)
    ImageView selector_chatview;
    /**
     * Created in startPlay and null until then, which is why the lifecycle callbacks check it
     * before use.
     */
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig;
    //Room
    private String roomId;
    private TCChatRoomMgr mTCChatRoomMgr;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list shared with mChatMsgListAdapter; this class changes it only inside notifyMsg's
     * posted runnable, keeping additions and the adapter refresh on the main thread.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();

    /**
     * Seeded from the group detail query in joinRoom, then raised by join messages and lowered by
     * quit messages.
     */
    private long mCurrentMemberCount;
    private String url;
    //直播开始和结束的时间
    private long begTime,endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏，设置为全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);

        // A missing key gives null for the strings and 0 for begTime and endTime, which then feeds
        // the time comparison in onPlayEvent.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("live_url");
        roomId = bundle.getString("roomId");
        begTime = bundle.getLong("begTime");
        endTime = bundle.getLong("endTime");
        initView();
        joinRoom();
        // The cache setup has to follow startPlay, because setCacheStrategy calls setConfig on
        // mLivePlayer, and startPlay is what creates it.
        startPlay();
        //设置播放缓存策略
        setCacheStrategy();

    }
    private void initView(){
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);
    }
    /**
     * Each tap builds a new input dialog, stretches it to the display width and registers this
     * activity as its send listener; the typed text comes back through onTextSend.
     */
    @OnClick(R.id.message_input)
    public void sendMessage(){
        InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(this, R.style.inputdialog, this,mTCChatRoomMgr);
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = inputTextMsgDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        inputTextMsgDialog.getWindow().setAttributes(lp);
        inputTextMsgDialog.setCancelable(true);
        inputTextMsgDialog.show();
        inputTextMsgDialog.setOnTextSendListener(this);
    }
    //select chatView
    private boolean showChatView = true;
    /**
     * showChatView records whether the chat list and input are showing. Each click flips both
     * views together and swaps the toggle icon, so the first click hides them.
     */
    @OnClick(R.id.selector_chatview)
    public void selectorChatView(){
        if (showChatView){
            mListViewMsg.setVisibility(View.INVISIBLE);
            mMessageInput.setVisibility(View.INVISIBLE);
            selector_chatview.setBackgroundResource(R.mipmap.ic_bullet_screen_sel);
        }else {
            mListViewMsg.setVisibility(View.VISIBLE);
            mMessageInput.setVisibility(View.VISIBLE);
            selector_chatview.setBackgroundResource(R.mipmap.ic_selector_chat_view);
        }
        showChatView = !showChatView;
    }

    @OnClick(R.id.close)
    public void close(){
        onBackPressed();
    }

    @OnClick(R.id.send_good)
    public void sendGood(){
        mHeartLayout.addFavor();
    }

    /**
     * The close button routes through here, so the back key and close share one exit path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Locks the screen to sensor landscape, attaches the player to mLiveView and registers this
     * activity for play and network events before playback begins.
     */
    private void startPlay() {
        //强制横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mLiveView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.startPlay(url, 1);
        mLivePlayer.setRenderRotation(1);
    }

    /**
     * Turns on automatic cache adjustment, bounded between a minimum of 1.0 and a maximum of 5.0,
     * and hands the config to the already-created player.
     */
    private void setCacheStrategy(){
        mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
        mLivePlayer.setConfig(mPlayConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
        if (mLiveView != null) {
            mLiveView.onResume();
        }
    }

    /**
     * Pausing in onStop rather than onPause keeps the stream playing while the activity is only
     * partly covered; onResume resumes it, including once right after the first start.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
        if (mLiveView != null) {
            mLiveView.onPause();
        }
    }

    /**
     * Stops playback with stopPlay(true), releases the video view, and leaves the chat group
     * joined in joinRoom.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mLiveView != null) {
            mLiveView.onDestroy();
        }
        if (mTCChatRoomMgr != null){
            mTCChatRoomMgr.quitGroup(roomId);
        }
    }

    /**
     * Only event -2301 is handled. The toast depends on whether now is nearer the end or the
     * start, so begTime and endTime must share a unit with DataUtil.getCurrentTime.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        long currentTime = DataUtil.getCurrentTime();
        if (-2301 == event){//当前不在直播时间段

            // With begTime 1000 and endTime 2000, now 1800 gives 200 < 800, so the ended toast
            // shows; now 1100 gives 900 < 100, which is false, so the not-started toast shows. A
            // time before begTime, such as 500, also lands on not-started.
            if ((endTime-currentTime)<(currentTime-begTime)){
                App.showToast("直播已经结束，下次早点来");
            }else {
                App.showToast("直播还没开始，请退出重试");
            }
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    /**
     * Acts only when wifi-only playback is set and the player is playing. It then pauses, blocks
     * on isContinuePlay, and restarts the same url if the user chose to continue.
     */
    @Subscribe
    public void onEventMainThread(WiFiDisconnectEvent event){
        //在设置wifi播放的时候 wifi断开--直播暂停
        if (SharedPreferenceUtil.isOnlyWifiPlay() && mLivePlayer.isPlaying()){
            mLivePlayer.pause();
            if (isContinuePlay()){
                //再次开始播放直播
                mLivePlayer.startPlay(url,1);
            }
        }
    }
    /**
     * Turns the dialog choice into a return value. The dismiss listener posts a message whose
     * handler throws, and Looper.loop runs nested on the current thread, serving dialog events
     * until that exception unwinds it. continuePlay is a one-element array so the anonymous button
     * listeners can write into it. Dismissing without pressing a button leaves it false.
     */
    public boolean isContinuePlay(){
        final boolean[] continuePlay = {false};
        final Handler myHandler = new Handler() {
            public void handleMessage(Message msg) {
                throw new RuntimeException();
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("您正在使用非WiFi网络观看视频，可能会产生流量费用，是否继续？")
                .setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        continuePlay[0] = true;
                    }
                }).setNegativeButton("取消观看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        continuePlay[0] = false;
                    }
                }).create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                myHandler.sendMessage(myHandler.obtainMessage());
            }
        });
        alertDialog.show();

        // 阻塞等待对话框关闭，关闭时抛出的异常用于跳出消息循环
        try{ Looper.loop(); }
        catch(RuntimeException e2){ }
        // Reached only after the nested loop has exited, so the value is whatever the last button
        // press wrote before dismissal.
        return continuePlay[0];
    }
    //用于接收im_sdk封装的消息
    @Override
    public void onJoinGroupCallback(int code, String msg) {
    }

    @Override
    public void onSendMsgCallback(int code, TIMMessage timMessage) {
    }

    @Override
    public void onGroupDelete() {
    }
    //用户进入房间
    public void joinRoom(){
        // Joins through the shared TCChatRoomMgr instance and registers this activity for its
        // callbacks, then requests the group detail to seed the member count.
        mTCChatRoomMgr = TCChatRoomMgr.getInstance();
        mTCChatRoomMgr.setMessageListener(this);
        mTCChatRoomMgr.joinGroup(roomId);
        List<String> groups = new ArrayList<>();
        TIMValueCallBack groupInfoCallback = new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                // Only roomId is requested, and the last entry's member number is what stays in
                // both the label and the counter. onError leaves the counter at 0 and the label
                // unchanged.
                for (TIMGroupDetailInfo info : timGroupDetailInfos) {
                    mMemberCount.setText(String.format(Locale.CHINA, "%d", info
                            .getMemberNum()));
                    mCurrentMemberCount = info.getMemberNum();
                }
            }
            @Override
            public void onError(int i, String s) {
            }
        };

        groups.add(roomId);
        TIMGroupManager.getInstance().getGroupDetailInfo(groups, groupInfoCallback);
    }
    /**
     * 消息接收回调
     * @param type
     * @param userInfo
     * @param msg
     */
    @Override
    public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String msg) {
        switch (type) {
            case 1://文本消息
                handleTextMsg(userInfo, msg);
                break;
            case 2://成员加入消息
                handleMemberJoinMsg(userInfo);
                break;
            case 3://成员退出消息
                handleMemberQuitMsg(userInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 成员退出消息
     *
     * @param userInfo
     */

    public void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // The guard keeps the count from going negative when a quit arrives while it is already 0.
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        }
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        String quitGroupMsg = "";
        // An empty nickname falls back to the user id in the notice. Entity type 2 marks quit
        // notices, 1 marks join notices and 0 marks chat text.
        if (userInfo.nickname.equals("")) {
            quitGroupMsg = userInfo.userid + "退出直播";
        } else {
            quitGroupMsg = userInfo.nickname + "退出直播";
        }
        entity.setContext(quitGroupMsg);
        entity.setType(2);
        notifyMsg(entity);
    }

    /**
     * 成员加入消息
     * @param userInfo
     */
    public void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // No upper bound here; the label simply shows the incremented counter.
        mCurrentMemberCount++;
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        String joinGroupMsg = "";
        if (userInfo.nickname.equals("")) {
            joinGroupMsg = userInfo.userid + "加入直播";
        } else {
            joinGroupMsg = userInfo.nickname + "加入直播";
        }
        entity.setContext(joinGroupMsg);
        entity.setType(1);
        notifyMsg(entity);
    }
    /**
     * Built during activity construction, so it posts to the main looper, which notifyMsg depends
     * on to touch the list and adapter.
     */
    protected Handler mHandler = new Handler();
    public void handleTextMsg(TCSimpleUserInfo userInfo, String msg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContext(msg);
        entity.setType(0);
        notifyMsg(entity);
    }
    /**
     * Runs the trim and the append together on the main thread. At 1001 entries the loop removes
     * the 101 oldest down to 900, and the new entry then makes 901; at 1000 or fewer, nothing is
     * removed.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //消息刷屏功能
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                //通知消息列表更新
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 发送输入的内容
     * @param msg
     */
    @Override
    public void onTextSend(String msg) {
        // Empty input is ignored, and the size limit counts UTF-8 bytes, not characters. For
        // example, 60 Chinese characters take 180 bytes and are refused, while 160 ASCII
        // characters pass.
        if (msg.length() == 0)
            return;
        try {
            //限制发送
            if (msg.getBytes("utf8").length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        // The sender's own text is added to the list under the "我:" label before it goes to the
        // chat manager, so it shows immediately whatever the send result.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我:");
        entity.setContext(msg);
        entity.setType(0);
        notifyMsg(entity);

        mTCChatRoomMgr.sendTextMessage(msg);
    }
}
