// Stand-in for com.ms.banner's BannerViewHolder, which no registry serves: makes the view of one
// banner page and binds that page's item to it.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
