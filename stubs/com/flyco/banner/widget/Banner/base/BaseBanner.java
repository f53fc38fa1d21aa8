// Stand-in for FlycoBanner's BaseBanner (com.flyco.banner), which no registry serves: a ViewPager
// that pages through the views the subclass makes, scrolls on a timer and reports item taps.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    /**
     * The scroll delay and period are fixed here at five seconds, unlike the library's banner,
     * whose delay and period can be set through setters and XML attributes.
     */
    private static final long SCROLL_DELAY_MS = 5000;

    protected Context context;
    protected DisplayMetrics dm;
    protected List<E> list = new ArrayList<>();

    private final ViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<? extends ZoomInEnter> selectAnimClass;
    private Class<? extends ViewPager.PageTransformer> transformerClass;
    private OnItemClickL onItemClickL;
    private boolean scrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                // Paging past the last item goes back to index 0 with a smooth scroll across every
                // page between. The library's loop mode instead pages on without end, so it never
                // runs back.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size(), true);
                handler.postDelayed(this, SCROLL_DELAY_MS);
            }
        }
    };

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    /**
     * The AttributeSet reaches only RelativeLayout: no banner attributes such as scale, delay,
     * period, loop or bar and title options are read from XML, unlike the library, which reads its
     * bb_ attributes here.
     */
    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.dm = context.getResources().getDisplayMetrics();

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (6 * dm.density);
        bottomBar.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    /** Makes the view of the item at this position of {@link #list}. */
    public abstract View onCreateItemView(int position);

    /** Fills the bottom bar's title for the item at this position. */
    public abstract void onTitleSlect(TextView textView, int position);

    /** The view the subclass shows at the right of the bottom bar, or null. */
    protected View onCreateIndicator() {
        return null;
    }

    /** Tells the subclass's indicator which item is shown. */
    protected void setCurrentIndicator(int position) {
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        this.list = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setSelectAnimClass(Class<? extends ZoomInEnter> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        this.transformerClass = transformerClass;
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    /** Builds the pages from the source and starts the timer when there is more than one. */
    public void startScroll() {
        pauseScroll();
        final List<View> pages = new ArrayList<>();
        int pageHeight = 0;
        for (int i = 0; i < list.size(); i++) {
            View page = onCreateItemView(i);
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(position);
                    }
                }
            });
            if (page.getLayoutParams() != null && page.getLayoutParams().height > pageHeight) {
                pageHeight = page.getLayoutParams().height;
            }
            pages.add(page);
        }
        if (pageHeight > 0) {
            viewPager.getLayoutParams().height = pageHeight;
            viewPager.requestLayout();
        }
        if (transformerClass != null) {
            try {
                viewPager.setPageTransformer(true, transformerClass.newInstance());
            } catch (Exception e) {
                throw new IllegalArgumentException("page transformer needs a public no-argument constructor", e);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page, new ViewPager.LayoutParams());
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        bottomBar.removeAllViews();
        bottomBar.addView(titleView);
        View indicator = onCreateIndicator();
        if (indicator != null) {
            bottomBar.addView(indicator);
        }
        if (!pages.isEmpty()) {
            onPageShown(0);
        }
        scrolling = true;
        goOnScroll();
    }

    /** Restarts the timer of a banner that {@link #startScroll()} started. */
    public void goOnScroll() {
        handler.removeCallbacks(scrollTask);
        if (scrolling && list.size() > 1) {
            handler.postDelayed(scrollTask, SCROLL_DELAY_MS);
        }
    }

    public void pauseScroll() {
        handler.removeCallbacks(scrollTask);
    }

    /** Plays the select animation, if one was set, on the given view. */
    protected void playSelectAnim(View view) {
        if (selectAnimClass == null || view == null) {
            return;
        }
        try {
            selectAnimClass.newInstance().playOn(view);
        } catch (Exception e) {
            throw new IllegalArgumentException("select animation needs a public no-argument constructor", e);
        }
    }

    private void onPageShown(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        onTitleSlect(titleView, position);
        setCurrentIndicator(position);
    }
}
