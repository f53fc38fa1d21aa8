// Stand-in for com.ms.banner's OnBannerClickListener, which no registry serves: told the banner's
// items and the position of the page tapped.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List list, int position);
}
