/*
 * Binds a mixed list of question and answer cards for one discovery section into a RecyclerView.
 * getItemViewType maps each item's type string to one of two view types, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Only position 0 also draws the
 * section header, through setTitle. Every card routes taps to Router with the item's detail
 * target_url, url_op and title, and a tap on iv_black_page reports the card kind to an optional
 * OnMoreClickListener. getItemCount limits the list to the configured show_num.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.customview.GlideCircleTransform;

import java.util.List;

class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type ids: 10 for question cards and 11 for answer cards; they only need to differ from
     * each other.
     */
    private static final int VIEW_TYPE_ONE = 10;
    private static final int VIEW_TYPE_TWO = 11;

    private final Activity activity;
    private final Context context;
    private final List<DiscoveryData.DataBeanX.DataBean> data;
    /**
     * Last view type computed by getItemViewType, shared between calls; a type string that is
     * neither "answer" nor "question" returns the value left by the previous call, or 0 before any
     * match.
     */
    private int currentType;
    /**
     * List size captured once in the constructor, so getItemCount does not see later changes to
     * the list.
     */
    private final int size;
    private final String show_num;
    private final DiscoveryData.DataBeanX.ConfigBean config;
    private final DiscoveryData.DataBeanX recordData;
    /**
     * Channel defaults holding the header flags, title, more-link target and head_blank_type, read
     * on every bind.
     */
    private DiscoveryData.DataBeanX.ConfigBean.ChannelBean.DefaultBean defaultX;
    private OnMoreClickListener clickListener;
    private DiscoveryData.DataBeanX.DataBean.DetailBean detail;

    public QuestionAdapter(Activity activity, Context context, DiscoveryData.DataBeanX recordData) {
        this.activity = activity;
        this.context = context;
        this.recordData = recordData;
        this.config = recordData.getConfig();
        this.show_num = config.getChannel().getDefaultX().getShow_num();
        this.data = recordData.getData();
        size = data.size();
        defaultX = config.getChannel().getDefaultX();
        notifyDataSetChanged();

    }
    @Override
    public int getItemViewType(final int position) {
        // Matching ignores case, so "Answer" and "ANSWER" both select the answer layout.
        if (data.get(position).getType().equalsIgnoreCase("answer")) {
            currentType = VIEW_TYPE_TWO;
        } else if (data.get(position).getType().equalsIgnoreCase("question")) {
            currentType = VIEW_TYPE_ONE;
        }
        return currentType;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Builds a QuestionViewHolder or an AnswerViewHolder from the view type; any other value
        // returns null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ONE) {
            holder = new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.question_item_view, viewGroup,false));
        } else if (viewType == VIEW_TYPE_TWO) {
            holder = new AnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.answer_item_view, viewGroup,false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The local variable shadows the field, and calling getItemViewType here also refreshes
        // the field for this position.
        int currentType = getItemViewType(position);
        if (currentType == VIEW_TYPE_ONE) {
            final QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
            // Only position 0 draws the header title and "more" link; later rows hide them and size
            // their spacer line by head_blank_type.
            if(position ==0){
                setTitle(config,viewHolder.dis_tv_title,viewHolder.dis_tv_line,viewHolder.tv_more);
            }else{
                viewHolder.dis_tv_title.setVisibility(View.GONE);
                viewHolder.tv_more.setVisibility(View.GONE);
                // The three flags are mutually exclusive, since head_blank_type can equal only one
                // of the three words, ignoring case.
                setTitle2(viewHolder.dis_tv_line,defaultX.getHead_blank_type().equalsIgnoreCase("none"),defaultX.getHead_blank_type().equalsIgnoreCase("thin"),defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            }
            DiscoveryData.DataBeanX.DataBean.DetailBean questionBean = data.get(position).getDetail();
            viewHolder.question_title.setText(questionBean.getContent() == null ? "" : questionBean.getContent());
            // String concatenation binds tighter than the ternary, so a null count shows a bare
            // "0", while a count such as "12" shows "12" followed by the answers suffix; the
            // concern count on the next line works the same way.
            viewHolder.question_reply.setText(questionBean.getCount_reply() == null ? "0" : questionBean.getCount_reply() + "回答");
            viewHolder.question_concern.setText(questionBean.getCount_concern() == null ? "0" : questionBean.getCount_concern() + "关注");
            // CenterCrop runs before the circle transform, so the cropped square image is the one
            // that gets rounded; the placeholder shows while the image loads.
            Glide.with(context).load(questionBean.getImgs()).placeholder(R.mipmap.bg_book_default).
                    transform(new CenterCrop(context),new GlideCircleTransform(context)).into(viewHolder.question_iv);
            // The whole card and its button open the same detail target, so the two listeners must
            // be changed together.
            viewHolder.rl_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getDetail().getTarget_url(), data.get(position).getUrl_op(),
                            data.get(position).getDetail().getTitleX(), null).action(activity);
                }
            });
            viewHolder.question_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getDetail().getTarget_url(), data.get(position).getUrl_op(),
                            data.get(position).getDetail().getTitleX(), null).action(activity);
                }
            });
            // Reports "1" for a question card, while answer cards report "2"; nothing happens when
            // no listener has been set.
            viewHolder.iv_black_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onMoreClickListener("1");
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_TWO) {
            // Reached when getItemViewType, called again on the line above, returns the answer
            // type.
            final AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            if(position ==0){
                setTitle(config,viewHolder.dis_tv_title,viewHolder.dis_tv_line,viewHolder.tv_more);
            }else{
                viewHolder.dis_tv_title.setVisibility(View.GONE);
                viewHolder.tv_more.setVisibility(View.GONE);
                setTitle2(viewHolder.dis_tv_line,defaultX.getHead_blank_type().equalsIgnoreCase("none"),defaultX.getHead_blank_type().equalsIgnoreCase("thin"),defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            }
            // Answer cards combine the question text from detail with the answerer's name, time,
            // content and counts from the answer list.
            DiscoveryData.DataBeanX.DataBean.DetailBean detail = data.get(position).getDetail();
            for(int i=0; i< detail.getAnswer_list().size();i++){
                DiscoveryData.DataBeanX.DataBean.DetailBean.AnswerListBean answerBean = detail.getAnswer_list().get(0);
                // A null field shows an empty string rather than "0", unlike the question card; a
                // non-null value gets its label suffix, as the question counts do.
                viewHolder.answer_name.setText(answerBean.getUser_name() == null ? "" : answerBean.getUser_name() + "回答了问题");
                viewHolder.answer_time.setText(answerBean.getDesc_time() == null ? "" : answerBean.getDesc_time());
                viewHolder.answer_tv_question.setText(detail.getContent() == null ? "" : detail.getContent());
                viewHolder.answer_tv_content.setText(answerBean.getContentX() == null ? "" : answerBean.getContentX());
                viewHolder.question_agree.setText(answerBean.getCount_agreeX() == null ? "" : answerBean.getCount_agreeX() + "赞同");
                viewHolder.question_reply.setText(answerBean.getCount_replyX() == null ? "" : answerBean.getCount_replyX() + "评论");
                Glide.with(context).load(answerBean.getImgsX()).placeholder(R.mipmap.bg_book_default).
                        transform(new CenterCrop(context),new GlideCircleTransform(context)).into(viewHolder.answer_iv);
            }
            // Tapping the answer card opens the same detail target that a question card would.
            viewHolder.answer_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getDetail().getTarget_url(), data.get(position).getUrl_op(),
                            data.get(position).getDetail().getTitleX(), null).action(activity);
                }
            });
            viewHolder.iv_black_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onMoreClickListener("2");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most show_num cards: with show_num "3" and 5 items it returns 3, and with "8"
        // and 5 items it returns 5.
        if(Integer.parseInt(show_num)> size){
            return size;
        }else{
            return  Integer.parseInt(show_num);
        }
    }
    /**
     * Holds the question card's views, found once per inflated layout, including the header title,
     * spacer line and more link used at position 0.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder{
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private RelativeLayout rl_question;
        private TextView question_title;
        private ImageView question_iv;
        private TextView question_text;
        private Button question_btn;
        private TextView question_reply;
        private TextView question_concern;
        private ImageView iv_black_page;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            rl_question = itemView.findViewById(R.id.rl_question);
            question_title = itemView.findViewById(R.id.question_title);
            question_iv = itemView.findViewById(R.id.question_iv);
            question_text = itemView.findViewById(R.id.question_text);
            question_btn = itemView.findViewById(R.id.question_btn);
            question_reply = itemView.findViewById(R.id.question_reply);
            question_concern = itemView.findViewById(R.id.question_concern);
            iv_black_page = itemView.findViewById(R.id.iv_black_page);
        }
    }

    /**
     * Holds the answer card's views; it uses the same header title, spacer and more-link ids as
     * the question card, so setTitle and setTitle2 work on either card.
     */
    class AnswerViewHolder extends RecyclerView.ViewHolder{
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView answer_iv;
        private TextView answer_name;
        private TextView answer_time;
        private TextView answer_tv_tag;
        private TextView answer_tv_question;
        private TextView answer_tv_content;
        private TextView question_agree;
        private TextView question_reply;
        private RelativeLayout answer_rl;
        private ImageView iv_black_page;
        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            answer_iv = itemView.findViewById(R.id.answer_iv);
            answer_name = itemView.findViewById(R.id.answer_name);
            answer_time = itemView.findViewById(R.id.answer_time);
            answer_tv_tag = itemView.findViewById(R.id.answer_tv_tag);
            answer_tv_question = itemView.findViewById(R.id.answer_tv_question);
            answer_tv_content = itemView.findViewById(R.id.answer_tv_content);
            question_agree = itemView.findViewById(R.id.question_agree);
            question_reply = itemView.findViewById(R.id.question_reply);
            answer_rl = itemView.findViewById(R.id.answer_rl);
            iv_black_page = itemView.findViewById(R.id.iv_black_page);
        }
    }

    /**
     * Optional; while no listener is set, taps on iv_black_page are ignored for both card types.
     */
    public void setClickListener(OnMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The more link is shown only when has_more is exactly "1", and it then routes to the
     * channel's own url. The header title shows when has_head is "1" (ignoring case) and falls
     * back to empty text when the title is null. The spacer is sized the same way in both
     * branches.
     */
    private void setTitle(DiscoveryData.DataBeanX.ConfigBean config, TextView title_tv, TextView blanks_tv, TextView more_tv) {
        if(defaultX.getHas_more().equals("1")){
            more_tv.setVisibility(View.VISIBLE);
            more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(defaultX.getUrl(), defaultX.getUrl_op(), defaultX.getTitle(), null).action(activity);
                }
            });
        }else{
            more_tv.setVisibility(View.GONE);
        }
        if(defaultX.getHas_head().equalsIgnoreCase("1")){
            setTitle2(blanks_tv, defaultX.getHead_blank_type().equalsIgnoreCase("none"), defaultX.getHead_blank_type().equalsIgnoreCase("thin"), defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(config.getChannel().getDefaultX().getTitle()==null ? "" : config.getChannel().getDefaultX().getTitle());
        }else{
            setTitle2(blanks_tv, defaultX.getHead_blank_type().equalsIgnoreCase("none"), defaultX.getHead_blank_type().equalsIgnoreCase("thin"), defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            title_tv.setVisibility(View.GONE);
        }
    }
    /**
     * none, thin and normal mean head_blank_type "none", "thin" and "normal": heights 0, 1 and 10
     * dp. For "none" visibility is left unchanged, and an unknown type changes nothing, so a
     * recycled view keeps its previous height.
     */
    private void setTitle2(TextView tv, boolean none, boolean thin, boolean normal) {
        if(none){
            tv.setHeight(DensityUtil.dp2px(context, 0));
        }else if(thin){
            tv.setVisibility(View.VISIBLE);
            tv.setHeight(DensityUtil.dp2px(context, 1));
        }else if(normal){
            tv.setVisibility(View.VISIBLE);
            tv.setHeight(DensityUtil.dp2px(context, 10));
        }
    }

    /**
     * Called with "1" from question cards and "2" from answer cards.
     */
    interface OnMoreClickListener{
        void onMoreClickListener(String type);
    }
}
