// Stand-in for the Gensee live SDK's GSVideoView (com.gensee.view): not served. The view a live
// player draws into; it draws nothing (an empty black frame) and keeps the render mode asked for.
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {
    public enum RenderMode {
        RM_FILL_XY, RM_ADPT_XY, RM_FILL_CENTER_CROP
    }

    private RenderMode renderMode = RenderMode.RM_ADPT_XY;

    public GSVideoView(Context context) {
        this(context, null);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }
}
