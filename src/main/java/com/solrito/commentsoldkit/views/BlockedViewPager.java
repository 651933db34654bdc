/*
 * Both touch handlers return false, so the pager never takes touches from its pages and never
 * consumes its own; swipes cannot turn pages, while setCurrentItem still can.
 */
package com.solrito.commentsoldkit.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes; only its tabs change the page.
 */
public class BlockedViewPager extends ViewPager {
    public BlockedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
