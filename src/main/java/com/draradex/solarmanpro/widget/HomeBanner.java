package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * The picture banner of a plant's page. It sits inside a scrolling page, so while a finger is on
 * it the parents are asked not to take the touch, and a sideways swipe turns the pictures.
 */
public class HomeBanner extends Banner {

    public HomeBanner(Context context) {
        super(context);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A detached banner has no parent to ask.
        if (getParent() != null) {
            int action = ev.getAction();
            // This is true on down and move, and false on up or cancel, so the parents may
            // intercept again once the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
