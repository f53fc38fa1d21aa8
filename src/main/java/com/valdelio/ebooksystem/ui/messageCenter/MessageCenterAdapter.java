/*
 * Supplies the message-center rows from a list of XGNotification and tracks which rows are ticked.
 * The list reference is stored as given, so the activity's in-place edits change what is shown.
 * The tick state lives in map, keyed by Integer row position with Boolean values, and the activity
 * shares it through getMap. In edit mode each row shows a toggle image whose enabled state mirrors
 * its map entry. Tapping a row flips that entry and posts MessageIsSelectAllEvent through
 * isSelectAll().
 */
package com.valdelio.ebooksystem.ui.messageCenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.MessageIsSelectAllEvent;
import com.valdelio.ebooksystem.xinge.bean.XGNotification;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<XGNotification> mdata;
    private Activity context;
    private Map map = new HashMap();

    private boolean isEdit;

    /**
     * Starts every existing row as unticked; a row with no entry is also treated as unticked by
     * getView. mdata must be non-null, since size() is called on it here.
     */
    public MessageCenterAdapter(List<XGNotification> mdata, Activity context) {
        this.inflater = LayoutInflater.from(context);
        this.mdata = mdata;
        this.context = context;
        for (int i = 0; i < mdata.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mdata == null ? 0 : mdata.size();
    }

    /**
     * Returns the position itself, not the notification at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;


        // A recycled row keeps its holder in the view tag, so the id lookups run only when a row
        // is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_messagecenter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        XGNotification notification = mdata.get(position);
        if (notification != null) {
            // A null update time hides the time label; the explicit VISIBLE branch is needed
            // because a recycled row may have hidden it.
            if (notification.getUpdate_time() == null){
                holder.messageTime.setVisibility(View.GONE);
            }else {
                holder.messageTime.setVisibility(View.VISIBLE);
                holder.messageTime.setText(notification.getUpdate_time());
            }
            holder.messageTitle.setText(notification.getTitle());
            holder.messageContent.setText(notification.getContent());

            // A new listener is set on each bind, so the captured position and holder match the
            // row now shown. The toggle's enabled state, not its visibility, is read as the
            // current tick.
            holder.ll_message_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.myCourseToggle.isEnabled()){
                        map.put(position, false);
                        holder.myCourseToggle.setEnabled(false);
                    }else {
                        map.put(position, true);
                        holder.myCourseToggle.setEnabled(true);
                    }
                    isSelectAll();
                }
            });

            if (isEdit()) {
                holder.myCourseToggle.setVisibility(View.VISIBLE);
                // A row without a map entry is shown unticked.
                if (map.get(position) != null) {
                    holder.myCourseToggle.setEnabled((boolean) map.get(position));
                } else {
                    holder.myCourseToggle.setEnabled(false);
                }
            } else {
                holder.myCourseToggle.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.message_time)
        TextView messageTime;
        @Bind(R.id.message_title)
        TextView messageTitle;
        @Bind(R.id.message_img)
        ImageView messageImg;
        @Bind(R.id.message_content)
        TextView messageContent;
        @Bind(R.id.myCourseToggle)
        ImageView myCourseToggle;
        @Bind(R.id.ll_message_item)
        LinearLayout ll_message_item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    /**
     * 是否全选了
     */
    public void isSelectAll() {
        // Checks rows in order and stops at the first unticked one; a row without an entry keeps
        // the previous value. With map {0=true, 1=false, 2=true} it stops at 1 and posts false.
        for (int i = 0; i < mdata.size(); i++) {
            if (map.get(i) != null) {
                isSelect = (boolean) map.get(i);
            }
            if (!isSelect){
                break;
            }
        }
        EventBus.getDefault().post(new MessageIsSelectAllEvent(isSelect, map));
    }

    /**
     * Held between calls, so with no rows the posted value is whatever the previous check left.
     */
    private boolean isSelect;
}
