/*
 * A focusable PopupWindow built around an inflated list. The caller supplies the rows and the
 * click handler. show anchors the popup under a view and posts SELECT_PAPER_DIALOG_SHOWN on the
 * bus.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.event.XXRFSPPaperEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The paper list that drops down from the title, centred under it and a widthDivisor-th of the
 * screen wide; the paper shown is marked. Showing it is announced on the bus.
 */
public class XXRFSPTopMiddlePopup extends PopupWindow {

    public XXRFSPTopMiddlePopup(Context context, int screenW, int screenH, AdapterView.OnItemClickListener onItemClickListener,
                                final ArrayList<PopupMenuItemData> items, int widthDivisor) {
        // The width is screenW divided by widthDivisor; for example, 1080 / 3 gives 360 px. A
        // divisor of 0 or less falls back to wrap content rather than dividing by zero.
        super(LayoutInflater.from(context).inflate(R.layout.xxr_fsp_top_popup, null),
                widthDivisor > 0 ? screenW / widthDivisor : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        ListView listView = (ListView) getContentView().findViewById(R.id.popup_lv);
        listView.setAdapter(new ArrayAdapter<PopupMenuItemData>(context, R.layout.xxr_fsp_popup_item, R.id.popup_tv, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                TextView tv = (TextView) row.findViewById(R.id.popup_tv);
                tv.setText(items.get(position).getTitle());
                tv.setSelected(items.get(position).isSelected());
                return row;
            }
        });
        // Clicks go straight to the caller's listener, whose row positions match the items list.
        listView.setOnItemClickListener(onItemClickListener);
    }

    public void show(View anchor) {
        // The x offset centres the popup under the anchor; an anchor of 600 px and a popup of 360
        // px give (600 - 360) / 2 = 120.
        showAsDropDown(anchor, (anchor.getWidth() - getWidth()) / 2, 0, Gravity.START);
        EventBus.getDefault().post(new XXRFSPPaperEvent(XXRFSPPaperEvent.FSPPaperEventType.SELECT_PAPER_DIALOG_SHOWN));
    }
}
