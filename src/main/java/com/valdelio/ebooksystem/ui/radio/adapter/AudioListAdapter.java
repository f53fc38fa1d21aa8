/*
 * Lists lessons in a RecyclerView as numbered titles and marks the row at the given position as
 * playing, with a suffix and orange text. Tapping a row shows a toast and posts a ChangeAudioEvent
 * with that row's index and title on the default EventBus. Both the list and the playing position
 * are fixed at construction.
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
import com.valdelio.ebooksystem.event.ChangeAudioEvent;
import com.valdelio.ebooksystem.model.detail.Lesson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioListViewHolder> {

    private final Context context;
    private final List<Lesson> formattedListData;
    /**
     * Index of the playing lesson. A value outside the list marks no row.
     */
    private final int position;

    public AudioListAdapter(Context context, int position, List<Lesson> formattedListData) {
        this.context = context;
        this.position = position;
        this.formattedListData = formattedListData;
    }

    @NonNull
    @Override
    public AudioListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioListViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.audio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioListViewHolder holder, int i) {
        // Numbering starts at 1, so index 0 with title "Intro" shows "1.Intro".
        holder.tv_audio_title.setText(i + 1 + "." + formattedListData.get(i).getTitle());
        // Only the playing row's text is overwritten with the suffix and colored orange.
        if (i == position) {
            holder.tv_audio_title.setText(i + 1 + "." + formattedListData.get(i).getTitle() + "（正在播放）");
            holder.tv_audio_title.setTextColor(context.getResources()
                    .getColor(R.color.bg_orange));
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(context, "开始播放:" + formattedListData.get(i).getTitle(), Toast.LENGTH_SHORT).show();
                // Only the index and title are sent. This adapter's own highlight is left
                // unchanged.
                EventBus.getDefault().post(new ChangeAudioEvent(i, formattedListData.get(i).getTitle()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return formattedListData == null ? 0 : formattedListData.size();
    }

    /**
     * Holds the clickable row container and its title view, looked up once for each inflated item.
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
