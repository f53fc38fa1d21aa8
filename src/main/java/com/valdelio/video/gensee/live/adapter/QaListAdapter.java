/*
 * Lists questions and their answers from a live session in a RecyclerView, one qa_item_trace row
 * per QaBean. addData appends to the list at once and posts a full refresh half a second later,
 * and getItemCount reads that same list. Binding fills the question and answer text and times,
 * colours the question by whether the Player's self user asked it, and hides the answer block
 * while no answer owner is set. The structure matches ChatListAdapter, but each row holds a
 * question and answer pair instead of chat branches.
 */
package com.valdelio.video.gensee.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelio.video.R;
import com.valdelio.video.gensee.live.bean.QaBean;
import com.gensee.player.Player;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private final Context mContext;
    private final Player mPlayer;
    private LayoutInflater inflater;
    /**
     * Holds the bean of the row bound most recently and is replaced on every bind.
     */
    private QaBean qaBean;
    /**
     * Backing data. getTraceList returns this list itself, not a copy.
     */
    private List<QaBean> list = new ArrayList<QaBean>();

    public QaListAdapter(Context mContext, Player player) {
        this.mContext = mContext;
        this.mPlayer = player;
        this.inflater = LayoutInflater.from(mContext);
        notifyDataSetChanged();
    }

    //新增数据
    public void addData(QaBean mData) {

        list.add(mData);
        // Each add posts a separate refresh, so several adds within 500 ms trigger the same number
        // of full refreshes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        },500);

    }
    public List<QaBean> getTraceList() {
        return list;
    }
    /**
     * Bound to the Looper of the thread that constructs the adapter, which therefore needs one,
     * such as the main thread.
     */
    private Handler handler=new Handler();

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlTimeline;
        private TextView mTvTopLine;
        private ImageView mTvDot;

        private RelativeLayout mRelQuestion;
        private TextView mTxtQTag;
        private TextView mTxtQContent;
        private TextView mTxtQUser;
        private TextView mTxtQTime;

        private RelativeLayout mRelAnswer;
        private TextView mTxtATag;
        private TextView mTxtAContent;
        private TextView mTxtAUser;
        private TextView mTxtAime;


        public ViewHolder(View itemView) {
            super(itemView);
            mRlTimeline = (RelativeLayout)itemView.findViewById(R.id.rlTimeline);
            mTvTopLine = (TextView)itemView.findViewById(R.id.tvTopLine);
            mTvDot = (ImageView) itemView.findViewById(R.id.tvDot);
            mRelQuestion = (RelativeLayout)itemView.findViewById(R.id.relQuestion);
            mTxtQTag = (TextView)itemView.findViewById(R.id.txtQTag);
            mTxtQContent = (TextView)itemView.findViewById(R.id.txtQContent);
            mTxtQUser = (TextView)itemView.findViewById(R.id.txtQUser);
            mTxtQTime = (TextView)itemView.findViewById(R.id.txtQTime);
            mRelAnswer = (RelativeLayout)itemView.findViewById(R.id.relAnswer);
            mTxtATag = (TextView)itemView.findViewById(R.id.txtATag);
            mTxtAContent = (TextView)itemView.findViewById(R.id.txtAContent);
            mTxtAUser = (TextView)itemView.findViewById(R.id.txtAUser);
            mTxtAime = (TextView)itemView.findViewById(R.id.txtAime);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // viewType is ignored, so TYPE_TOP and TYPE_NORMAL rows inflate the same layout.
        return new ViewHolder(inflater.inflate(R.layout.qa_item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if(list.size()>0){
            if(list!=null)
            {
                qaBean = list.get(position);
                // A time is written only when it is above 0. For example, a question whose answer
                // time is 0 keeps whatever answer time a recycled row last showed.
                if(qaBean.getQuestionTime() > 0){
                    String time = getTimeShort(qaBean.getQuestionTime());
                    viewHolder.mTxtQTime.setText(time);
                }
                if(qaBean.getAnswerTime() > 0){
                    String time = getTimeShort(qaBean.getAnswerTime());
                    viewHolder.mTxtAime.setText(time);
                }
                viewHolder.mTxtQUser.setText(qaBean.getQuestionOwner());
                // Both branches set the user and tag colours, so a recycled row never keeps the
                // previous row's colouring.
                if (qaBean.getQaOwnerId() == mPlayer.getSelfInfo().getUserId()){
                    viewHolder.mTxtQUser.setTextColor(mContext.getResources().getColor(R.color.chat_my_name));
                    viewHolder.mTxtQTag.setTextColor(mContext.getResources().getColor(R.color.chat_my_name));
                }else{
                    viewHolder.mTxtQUser.setTextColor(mContext.getResources().getColor(R.color.chat_title_text));
                    viewHolder.mTxtQTag.setTextColor(mContext.getResources().getColor(R.color.chat_title_text));
                }

                // getAnswerOwner must be non-null here. An empty owner, as for an unanswered
                // question, hides the answer block, though the answer fields below are still
                // filled.
                if(qaBean.getAnswerOwner().equalsIgnoreCase("")){
                    viewHolder.mRelAnswer.setVisibility(View.GONE);
                }else{
                    viewHolder.mRelAnswer.setVisibility(View.VISIBLE);
                }
                viewHolder.mTxtAUser.setText(qaBean.getAnswerOwner());
                viewHolder.mTxtQContent.setText(qaBean.getQuestion());
                viewHolder.mTxtAContent.setText(qaBean.getAnswer());

            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Same formatting as in ChatListAdapter: epoch milliseconds become HH:mm:ss in the default
     * time zone, so 3723000 in UTC gives "01:02:03".
     */
    public static String getTimeShort(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_NORMAL;
        }
    }

}
