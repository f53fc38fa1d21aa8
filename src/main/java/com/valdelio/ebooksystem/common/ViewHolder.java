package com.valdelio.ebooksystem.common;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child lookups per row view in a SparseArray keyed by view id and stored as the view's
 * tag, so later calls skip findViewById.
 */
public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        // The tag must be unset or this cache, or the cast fails. A null lookup is stored as null,
        // so missing ids are searched again on every call.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
