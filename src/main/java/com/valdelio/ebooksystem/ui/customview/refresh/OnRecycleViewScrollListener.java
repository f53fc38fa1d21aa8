/*
 * A scroll listener with one flag. onScrolled records any downward movement, and
 * onScrollStateChanged checks, once the list is idle, whether the last adapter item is visible.
 * The flag is cleared each time onLoadMore fires, so the next load needs another downward scroll.
 */
package com.valdelio.ebooksystem.ui.customview.refresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls {@link #onLoadMore()} when a list scrolled down comes to rest on its last item.
 */
public abstract class OnRecycleViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Set by any downward scroll and cleared only when onLoadMore fires, so a later upward scroll
     * does not cancel it.
     */
    private boolean scrolledDown;

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            scrolledDown = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrolledDown) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager, including its GridLayoutManager subclass, can trigger this.
        // An empty list never triggers it. With 20 items, it fires when position 19 is visible.
        if (manager instanceof LinearLayoutManager && manager.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            scrolledDown = false;
            onLoadMore();
        }
    }
}
