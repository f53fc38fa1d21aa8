/*
 * Adapts a list of book entries to a RecyclerView, with an optional loading header at position 0
 * and an optional footer placed after the last item. getItemViewType picks the row type from the
 * header and footer flags. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills each row: item rows show the name, the shared description and a rounded cover, and open
 * the entry's detail URL through Router on click. The flag setters refresh the whole list when a
 * value changes, but the list-editing methods do not, so callers must notify after editing the
 * list.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.IntroduceBooksData;
import com.valdelio.ebooksystem.ui.customview.refresh.ProgressWheel;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

import java.util.LinkedList;
import java.util.List;

public class IntroduceBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder to choose
     * which holder to build.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_HEADER = 2;
    private final FragmentActivity activity;
    private final IntroduceBooksData.DataBean.BlockArrBean block_arr;
    /**
     * The same description text is shown under every item's title.
     */
    private final String desc;
    private boolean hasFooter = false;
    private boolean hasHeader = false;
    private boolean hasMoreData;//false表示没有更多数据
    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list object, so the append,
     * remove and clear methods change that same list.
     */
    private List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> mList = new LinkedList<>();
    /**
     * Overwritten on every bind, so it only holds the most recently bound entry; the click
     * listener reads from mList by index instead of using this field.
     */
    private IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean item;

    public IntroduceBooksAdapter(FragmentActivity activity, Context context,
                                 List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> list,
                                 IntroduceBooksData.DataBean.BlockArrBean block_arr, String desc) {
        this.activity = activity;
        this.mContext = context;
        this.mList = list;
        this.block_arr = block_arr;
        this.desc = desc;
    }

    //RecyclerView中最重要的一个东西，创建ViewHolder时就是根据相应的viewType创建相应的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer inflate the same load-more layout; they differ only in the holder
        // class and in how onBindViewHolder fills it.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_load_more, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_load_more, parent, false);
            return new HeaderViewHolder(view);
        }
        // Any view type other than footer or header gets an ordinary book row.
        return onCreateItemViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type, so each row is bound by
        // the holder that onCreateViewHolder built for it.
        if (holder instanceof FooterViewHolder) {
            // When more data is expected the footer shows the spinner and a loading message;
            // otherwise it shows the divider line and a no-more-data message.
            if (hasMoreData) {
                ((FooterViewHolder) holder).tv_loading_line.setVisibility(View.GONE);
                ((FooterViewHolder) holder).mProgressView.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).mTextView.setText("正在加载。。。");
            } else {
                ((FooterViewHolder) holder).tv_loading_line.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).mProgressView.setVisibility(View.GONE);
                ((FooterViewHolder) holder).mTextView.setText("没有更多数据了。。。。");
            }
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tv_loading_line.setVisibility(View.GONE);
            ((HeaderViewHolder) holder).mTextView.setText("正在加载。。。");
        } else {
            // Every holder that is neither footer nor header was created by
            // onCreateItemViewHolder.
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            onBindItemViewHolder(myViewHolder, position);
        }
    }

    public MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intro_books, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindItemViewHolder(final MyViewHolder holder, final int position) {
        // A shown header takes position 0, so one row is subtracted before indexing mList.
        final int index = hasHeader ? position - 1 : position;
        // For example, with the header shown, adapter position 3 reads mList index 2.
        item = mList.get(index);
        holder.tv_title.setText(item.getName() == null ? "" : item.getName());
        holder.tv_des.setText(desc == null ? "" : desc);
        // Glide shows the default book image until the cover loads, then center-crops it and
        // rounds its corners with a radius of 5.
        Glide.with(mContext).load(item.getImg_url()).placeholder(mContext.getResources()
                        .getDrawable(R.mipmap.bg_book_default))
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5)).into(holder.iv_books);
        holder.rl_intro_books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is fixed when the row is bound, so a click opens whichever entry sits at
                // that index when the click happens.
                new Router(mList.get(index).getDetail_url(), null, mList.get(index).getName(), null).action(activity);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the position just past the last item; with 5 items that is position
        // 5. The footer test runs before the header test.
        if (position == getBasicItemCount() && hasFooter) {
            return TYPE_FOOTER;
        } else if (position == 0 && hasHeader) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> getList() {
        return mList;
    }

    /**
     * A null list is ignored; none of the append, remove or clear methods notify the RecyclerView.
     */
    public void appendToList(List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> cList) {
        if (cList == null) return;
        mList.addAll(cList);
    }

    public void append(IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean course) {
        if (course == null) return;
        mList.add(course);
    }

    public void appendToTop(IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean course) {
        if (course == null) return;
        mList.add(0, course);
    }

    public void appendToTopList(List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> cList) {
        if (cList == null) return;
        mList.addAll(0, cList);
    }

    /**
     * An out-of-range position is silently ignored instead of throwing.
     */
    public void remove(int pos) {
        if (pos >= mList.size() || pos < 0) return;
        mList.remove(pos);
    }

    public void clear() {
        mList.clear();
    }

    /**
     * A null list counts as zero items, so getItemCount and getItemViewType still work.
     */
    private int getBasicItemCount() {
        return mList == null ? 0 : mList.size();
    }

    //最普通的Item数目 + HeadView可能有的数目 + 底部Footer的数目

    @Override
    public int getItemCount() {
        // For example, 5 items with the footer shown and no header gives 6 rows.
        return getBasicItemCount() + (hasFooter ? 1 : 0) + (hasHeader ? 1 : 0);
    }


    /**
     * pos is an index into mList, not an adapter position, so the header row is not subtracted;
     * positions past the last item return null.
     */
    public IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean getItem(int pos) {

        if (pos > mList.size() - 1) {
            return null;
        } else {
            return mList.get(pos);
        }
    }

    @Override
    public long getItemId(int pos) {
        // The ID is just the position, so an entry's ID changes when entries are inserted before
        // it.
        return pos;
    }


    /**
     * Refreshes only when the flag actually changes, to avoid needless full rebinds.
     */
    public void setHasFooter(boolean hasFooter) {
        if (this.hasFooter != hasFooter) {
            this.hasFooter = hasFooter;
            notifyDataSetChanged();
        }
    }

    /**
     * Showing the header also hides the footer and marks that more data is expected, all under one
     * refresh.
     */
    public void showHeader() {
        if (hasHeader == false) {
            hasHeader = true;
            hasFooter = false;
            hasMoreData = true;
            notifyDataSetChanged();
        }
    }


    /**
     * Hiding the header also drops the footer; hasMoreData keeps its value.
     */
    public void hideHeader() {
        if (hasHeader) {
            this.hasHeader = false;
            this.hasFooter = false;
            notifyDataSetChanged();
        }

    }

    public void setHasMoreData(boolean hasMoreData) {
        if (this.hasMoreData != hasMoreData) {
            this.hasMoreData = hasMoreData;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets both flags together and refreshes once if either of them differs.
     */
    public void setHasMoreDataAndFooter(boolean hasMoreData, boolean hasFooter) {
        if (this.hasMoreData != hasMoreData || this.hasFooter != hasFooter) {
            this.hasMoreData = hasMoreData;
            this.hasFooter = hasFooter;

            notifyDataSetChanged();
        }
    }

    /**
     * 一个普通item的ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_des, tv_time;
        ImageView iv_books;
        private RelativeLayout rl_intro_books;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_books = (ImageView) view.findViewById(R.id.iv_books);
            rl_intro_books = (RelativeLayout) view.findViewById(R.id.rl_intro_books);

        }

    }


    /**
     * Footer ViewHolder
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public final TextView mTextView;
        public final ProgressWheel mProgressView;
        public final TextView tv_loading_line;


        public FooterViewHolder(View itemView) {
            super(itemView);
            mProgressView = (ProgressWheel) itemView.findViewById(R.id.progress_view);
            mTextView = (TextView) itemView.findViewById(R.id.tv_content);
            tv_loading_line = (TextView) itemView.findViewById(R.id.tv_loading_line);
        }

    }

    /**
     * The header holder has no progress view, so a header row shows only the line and the text.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView mTextView;
        public final TextView tv_loading_line;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_content);
            tv_loading_line = (TextView) itemView.findViewById(R.id.tv_loading_line);
        }
    }
}
