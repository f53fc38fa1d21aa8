/*
 * Shows live chat messages in a RecyclerView, one item_trace row per ChatMsg. Callers append
 * through addData, which adds to traceList at once and schedules a full refresh half a second
 * later on the handler, while getItemCount reads that same list. onBindViewHolder picks a branch
 * by message type (public chat, system notice, or one-to-one) and compares the sender with the
 * Player's self info to colour the local user's name. getTraceList returns the backing list
 * itself, not a copy.
 */
package com.valdelio.video.gensee.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelio.video.R;
import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;
import com.gensee.view.MyTextViewEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these codes, but onCreateViewHolder does not consult viewType, so
     * both kinds of row use the same layout.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private final Context mContext;
    private final Player mPlayer;
    private LayoutInflater inflater;
    /**
     * Holds the message of the row bound most recently and is overwritten on every bind.
     */
    private ChatMsg chatMsg;
    private boolean isSelf;

    /**
     * Backing data for the adapter. The initial capacity of 1 only sizes the first allocation, and
     * the list grows as messages arrive.
     */
    private List<ChatMsg> traceList=new ArrayList<ChatMsg>(1);
    private  List<ChatMsg> traceListCopy=new ArrayList<ChatMsg>();

    public ChatListAdapter(Context mContext, Player player) {
        this.mContext = mContext;
        this.mPlayer = player;
        this.inflater = LayoutInflater.from(mContext);
        notifyDataSetChanged();
    }

    //新增数据
    public void addData(ChatMsg mData) {

        traceList.add(mData);
        // Each call posts its own runnable, so five messages added within 500 ms lead to five full
        // refreshes, each running on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        },500);

    }
    public List<ChatMsg> getTraceList() {
        return traceList;
    }
    /**
     * Created during field initialisation, so it is bound to the Looper of the thread that
     * constructs the adapter. That thread must have a Looper, such as the main thread.
     */
    private Handler handler=new Handler();

    public class ViewHolder extends RecyclerView.ViewHolder {

        private  TextView tv_name;
        private  TextView tvAcceptTime;
        private  MyTextViewEx tvAcceptStation;
        private  ImageView tvDot;

        private  RelativeLayout rlCenter;

        //system_msg
        private  RelativeLayout rl_sys;
        private  TextView tv_sys_msg_name;
        private  TextView tv_sys_msg;
        private  TextView tv_sys_time;
        private  ImageView iv_sys_dele;
        private TextView tvTopLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tvAcceptTime = (TextView)itemView.findViewById(R.id.tv_time);
            tvAcceptStation = (MyTextViewEx)itemView.findViewById(R.id.tvAcceptStation);
            tvTopLine = (TextView) itemView.findViewById(R.id.tvTopLine);
            tvDot = (ImageView) itemView.findViewById(R.id.tvDot);
            rlCenter= (RelativeLayout) itemView.findViewById(R.id.rlCenter);
            rl_sys = (RelativeLayout) itemView.findViewById(R.id.rl_sys);
            tv_sys_msg_name = (TextView) itemView.findViewById(R.id.tv_sys_msg_name);
            tv_sys_msg = (TextView) itemView.findViewById(R.id.tv_sys_msg);
            tv_sys_time = (TextView) itemView.findViewById(R.id.tv_sys_time);
            iv_sys_dele = (ImageView) itemView.findViewById(R.id.iv_sys_dele);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        return new ViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if(traceList.size()>0){
            if(traceList!=null)
            {
                // RecyclerView passes positions below getItemCount, which is traceList.size(), so
                // this index stays in range.
                chatMsg = traceList.get(position);
                // When the timestamp is 0 or negative, the time view is left untouched, so a
                // recycled row keeps the previous message's time.
                if(chatMsg.getTimeStamp()>0){
                    String time = getTimeShort(chatMsg.getTimeStamp());
                    viewHolder.tvAcceptTime.setText(time);
                }
                switch (chatMsg.getChatMsgType()){
                    case 0://公聊
                        viewHolder.rl_sys.setVisibility(View.GONE);
                        viewHolder.rlCenter.setVisibility(View.VISIBLE);
                        if (chatMsg.getSender()!= null){
                            viewHolder.tv_name.setText(chatMsg.getSender());
                        }
                        if (chatMsg.getRichText()!= null){

                            viewHolder.tvAcceptStation.setRichText(chatMsg.getRichText());
                        }
                        // The sender's role only chooses the dot drawable. Both branches set the
                        // same chat_user_name colour, which also clears a chat_my_name colour left
                        // on a recycled row.
                        if (RoleType.isHost(chatMsg.getSenderRole())){
                            viewHolder.tvDot.setBackgroundResource(R.drawable.laoshihuifu);
                            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.chat_user_name));
                        }else{
                            viewHolder.tvDot.setBackgroundResource(R.drawable.wenda);
                            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.chat_user_name));
                        }
                        // This runs after the role colour so that the local user's own messages
                        // override it with chat_my_name.
                        if(chatMsg.getSenderId() == mPlayer.getSelfInfo().getUserId()){
                            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.chat_my_name));
                        }
                        break;
                    case 1://系统消息
                        viewHolder.rl_sys.setVisibility(View.VISIBLE);
                        viewHolder.rlCenter.setVisibility(View.GONE);
                        // Unlike the public-chat branch, sender and content are set without null
                        // checks.
                        viewHolder.tv_sys_msg_name.setText(chatMsg.getSender());
                        viewHolder.tv_sys_msg.setText(chatMsg.getContent());
                        if(chatMsg.getTimeStamp()>0){
                            String time = getTimeShort(chatMsg.getTimeStamp());
                            viewHolder.tv_sys_time.setText(time);
                        }
                        break;
                    // Any type other than 0 and 1 is drawn as a private message addressed to the
                    // local user.
                    default://一对一
                        viewHolder.rl_sys.setVisibility(View.GONE);
                        viewHolder.rlCenter.setVisibility(View.VISIBLE);
                        if (chatMsg.getSender()!= null){
                            String senderLine = chatMsg.getSender()+" 对 我 说:";
                            SpannableString ss = new SpannableString(senderLine);
                            // Example: sender "Ann" (length 3) gives "Ann 对 我 说:". The first span
                            // covers indices 0 to 3 ("Ann"), and the second covers 6 to 7, the
                            // single character "我".
                            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.chat_user_name)), 0, chatMsg.getSender().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor( R.color.chat_my_name)), chatMsg.getSender().length()+3, chatMsg.getSender().length()+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            viewHolder.tv_name.setText(ss);
                            viewHolder.tvDot.setBackgroundResource(R.drawable.wenda);
                        }
                        if (chatMsg.getRichText()!= null){
                            viewHolder.tvAcceptStation.setRichText(chatMsg.getRichText());
                        }
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }


    /**
     * Formats epoch milliseconds as HH:mm:ss in the device's default time zone, building a new
     * formatter on every call. Example: 3723000 in UTC gives "01:02:03". The date is dropped, so
     * messages from different days can show the same time.
     */
    public static String getTimeShort(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }

    /**
     * Position 0 is marked TYPE_TOP, and every later position is TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_NORMAL;
        }
    }

}
