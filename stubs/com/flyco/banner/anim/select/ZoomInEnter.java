// Stand-in for FlycoBanner's ZoomInEnter select animation (com.flyco.banner), which no registry
// serves: the selected indicator dot grows in from nothing to its full size.
package com.flyco.banner.anim.select;

import android.view.View;

public class ZoomInEnter {
    private static final long DURATION_MS = 200;

    public void playOn(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
    }
}
