// Stand-in for FlycoBanner's BaseIndicaorBanner (com.flyco.banner), which no registry serves: the
// base banner with a row of dots that marks the item shown.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * The dots' shape, size, gap and colours are fixed here, unlike the library's indicator banner,
 * which lets the indicator style, width, height, gap and selected and unselected colours be set.
 */
public abstract class BaseIndicaorBanner<E, T extends BaseIndicaorBanner<E, T>> extends BaseBanner<E, T> {
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_UNSELECTED = 0x88FFFFFF;

    private LinearLayout indicator;

    public BaseIndicaorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View onCreateIndicator() {
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (6 * dm.density);
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            indicator.addView(dot, params);
        }
        return indicator;
    }

    @Override
    protected void setCurrentIndicator(int position) {
        if (indicator == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
            indicator.getChildAt(i).setBackground(shape);
        }
        playSelectAnim(indicator.getChildAt(position));
    }
}
