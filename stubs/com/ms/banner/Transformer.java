// Stand-in for com.ms.banner's Transformer, which no registry serves: the page animations a
// banner can take. Scale shrinks the pages beside the one in the middle.
package com.ms.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public enum Transformer implements ViewPager.PageTransformer {
    Scale {
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            float scale = MIN_SCALE + (1f - MIN_SCALE) * Math.max(0f, 1f - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
