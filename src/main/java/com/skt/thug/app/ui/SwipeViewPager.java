/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled while its children keep
 * receiving touches. When paging is off, onInterceptTouchEvent never claims the gesture. Move
 * events skip the pager logic entirely, so no drag starts. Other events still go to the pager's
 * intercept logic, and if it would intercept, they are passed to its onTouchEvent.
 */
package com.skt.thug.app.ui;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.util.LogUtil;

public class SwipeViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until disabled.
     */
    private boolean pagingEnabled = true;

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.log("SwipeViewPager", "onInterceptTouchEvent: " + ev.getAction() + " mEnabled: " + pagingEnabled);

        boolean intercepted;
        if (this.pagingEnabled) {
            intercepted = super.onInterceptTouchEvent(ev);
        } else {
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                if (super.onInterceptTouchEvent(ev)) {
                    super.onTouchEvent(ev);
                }
            }
            intercepted = false;
        }
        return intercepted;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
