/*
 * Wraps a caller-owned list of TCChatEntity and renders each entry as a single TextView. The
 * caller changes the list and then calls notifyDataSetChanged, which redraws and scrolls to the
 * newest row.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The live-chat list over the video: one line a message, the sender's name coloured (notices of
 * members joining or leaving in another colour than chat text).
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private final ArrayList<TCChatEntity> entities;

    /**
     * The list is kept by reference, so entries the caller adds later show up after
     * notifyDataSetChanged.
     */
    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> entities) {
        this.context = context;
        this.listView = listView;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are always plain TextViews built here, so a recycled view can be cast directly.
        TextView line = (TextView) convertView;
        if (line == null) {
            line = new TextView(context);
            line.setTextColor(Color.WHITE);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Four density-independent pixels; for example, a density of 2.0 gives 8 px on each
            // side.
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            line.setPadding(pad, pad, pad, pad);
        }
        TCChatEntity entity = entities.get(position);
        // A null name or text becomes empty, so the span below never runs past the string.
        String name = entity.getSenderName() == null ? "" : entity.getSenderName();
        String text = entity.getContext() == null ? "" : entity.getContext();
        SpannableString lineText = new SpannableString(name + "  " + text);
        // Type 0 gets one name colour and every other type gets another.
        int nameColor = entity.getType() == 0 ? 0xFFFFC107 : 0xFF80CBC4;
        // The span covers only the name; for example, name "ab" and text "hi" give "ab  hi" with
        // characters 0 to 2 coloured.
        lineText.setSpan(new ForegroundColorSpan(nameColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.setText(lineText);
        return line;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Jumps to the last row after every change so new messages stay in view.
        listView.setSelection(getCount() - 1);
    }
}
