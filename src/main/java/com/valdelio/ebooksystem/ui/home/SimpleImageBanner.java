/*
 * Banner of Course items. Each page is an ImageView that spans the full display width at a
 * 1080:430 ratio and is filled by Picasso from the course's image url. Auto-scrolling is paused
 * when the banner leaves the window.
 */
package com.valdelio.ebooksystem.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelio.ebooksystem.model.Course;
import com.flyco.banner.widget.Banner.BaseIndicaorBanner;
import com.squareup.picasso.Picasso;

public class SimpleImageBanner extends BaseIndicaorBanner<Course, SimpleImageBanner> {


    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int i) {

        Course course = list.get(i);
        ImageView imageView = new ImageView(context);
        int width = dm.widthPixels;
        //图片的原始宽高
        int width_ = 1080;
        int height_ = 430;
        // Height keeps the source ratio: a 720 px wide display gives 720 * 430 / 1080 = 286.67,
        // truncated to 286.
        int height = (int) (width * height_ * 1.0f / width_);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);




        // Resizing to the view's exact size and center-cropping fills the page without distortion.
        Picasso.with(context).load(course.getImg_src()).resize(width,height).centerCrop().into(imageView);
        return imageView;
    }

    @Override
    public void onTitleSlect(TextView textView, int i) {

    }
    @Override
    protected void onDetachedFromWindow() {
        pauseScroll();
        super.onDetachedFromWindow();
    }
}
