package com.zoho.livechat.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the chat's pictures: swiping can be turned off (while one is zoomed), and moves
 * between pictures slide only when the scroll duration factor is not short (below 0.5 they jump).
 */
public class ImagePager extends ViewPager {
    private boolean pagingEnabled = true;
    private double scrollDurationFactor = 1.0;

    public ImagePager(Context context) {
        super(context);
    }

    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setScrollDurationFactor(double factor) {
        this.scrollDurationFactor = factor;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, scrollDurationFactor >= 0.5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
