/*
 * Stand-in for the Banner 1.4 widget (not served): one page per image, drawn by the ImageLoader
 * with its title at its foot; with autoplay the pages move on every delay; a tap reports the page
 * shown. Style, indicator gravity and animation are taken but not drawn.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {
    private ImageLoader imageLoader;
    private List<?> images;
    private List<String> titles;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;
    private OnBannerListener listener;
    private final Runnable next = this::next;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The click calls the listener with no null check, so a tap before setOnBannerListener
        // throws; Banner 1.4 sets no click action when no listener is set.
        setOnClickListener(v -> listener.OnBannerClick(current));
    }

    public void setBannerStyle(int bannerStyle) {
    }

    public void setIndicatorGravity(int type) {
    }

    public void setBannerAnimation(int transformer) {
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Pages are stacked children switched by visibility, whereas Banner 1.4 pages through a
     * looping ViewPager.
     */
    public void start() {
        for (int i = 0; i < images.size(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageLoader.displayImage(getContext(), images.get(i), image);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextColor(0xffffffff);
            title.setBackgroundColor(0x99000000);
            title.setPadding(24, 12, 24, 12);
            page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            addView(page);
        }
        show(0);
        if (autoPlay) postDelayed(next, delayTime);
    }

    private void next() {
        show((current + 1) % getChildCount());
        postDelayed(next, delayTime);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
    }
}
