/*
 * Shows a list of plain strings, one TextView per row, and reports each tap to a single
 * OnItemClickListener with the index of the tapped row.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;

public class QaDialogAdapter extends RecyclerView.Adapter<QaDialogAdapter.AudioListViewHolder> {
    private Context context;
    public OnItemClickListener onItemClickListener;
    private String[] items;

    public QaDialogAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public AudioListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent and attachToRoot false, so the row gets its layout params from
        // the RecyclerView without being added to it twice.
        return new AudioListViewHolder(LayoutInflater.from(context).inflate(R.layout.qa_dia_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioListViewHolder viewHolder, final int i) {
        // Row i shows items[i], and the click handler captures the same index; the index stays
        // valid because the adapter never changes the array.
        viewHolder.tv_audio_title.setText(items[i]);
        viewHolder.tv_audio_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setOnItemClick before any tap, since it is
                // called without a null check.
                onItemClickListener.onItemClick(i);
            }
        });
    }
    public void setOnItemClick(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    @Override
    public int getItemCount() {
        // One row per array element, so an empty array shows no rows.
        return items.length;
    }

    public class AudioListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_audio_title;

        public AudioListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_audio_title = itemView.findViewById(R.id.tv_audio_title);
        }
    }
    /**
     * Receives the index in the items array of the string that was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
