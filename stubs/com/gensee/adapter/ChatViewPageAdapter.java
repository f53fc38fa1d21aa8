// Stand-in for the Gensee live SDK's ChatViewPageAdapter (com.gensee.adapter): not served. Pages
// through the given views without end, wrapping round (page n shows view n modulo their number).
package com.gensee.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class ChatViewPageAdapter extends PagerAdapter {
    private final List<View> views;

    public ChatViewPageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is shared by every page with the same remainder; it is moved on the next
        // instantiateItem instead of removed here.
    }
}
