/*
 * Shows timer choices as rows of text. Tapping a row shows a toast and stores its index through
 * SharedPreferenceUtil.setTimePositon. It then turns that row orange and passes the index to the
 * listener given to setOnItemClick. Index 0 is the choice that cancels the timer. Every other
 * index announces that playback stops after that item's label.
 */
package com.valdelio.ebooksystem.ui.radio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;

public class AudioTimerAdapter extends RecyclerView.Adapter<AudioTimerAdapter.AudioListViewHolder> {

    private final Context context;
    /**
     * Row labels in display order. A label's array index is the value that gets stored and
     * reported.
     */
    private final String[] items;

    public AudioTimerAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Public, and null until setOnItemClick is called.
     */
    public OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public AudioListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioListViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.audio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioListViewHolder viewHolder, int i) {
        viewHolder.tv_audio_title.setText(items[i]);
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 shows the cancel message. Any other index shows its label followed by
                // the stop-playing text.
                if (i != 0) {
                    Toast.makeText(context, items[i] + "后停止播放", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "取消定时关闭", Toast.LENGTH_SHORT).show();
                }
                // The index is saved before the listener runs.
                SharedPreferenceUtil.setTimePositon(i);
                // Only the tapped row is recolored, right away and without a rebind.
                viewHolder.tv_audio_title.setTextColor(context.getResources().getColor(R.color.bg_orange));
                // Throws if no listener was set through setOnItemClick.
                onItemClickListener.onItemClick(i);
            }
        });
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Holds the row container and its title view, looked up once for each inflated item.
     */
    public class AudioListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_item;
        private TextView tv_audio_title;

        public AudioListViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tv_audio_title = (TextView) itemView.findViewById(R.id.tv_audio_title);
        }
    }
}
