/*
 * Follows each gesture from its down point to tell a tap from a drag. While the finger is down,
 * the parent is kept from intercepting. Up and cancel hand interception back to the parent. An up
 * with no movement beyond the touch slop fires performClick. Every event is still passed on to the
 * WebView afterwards, so the page inside also gets the drag.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * The WebView that shows the maps. A finger on it pans the map rather than scrolling the page
 * around it, and a tap counts as a click of the view.
 */
public class ClickableWebView extends WebView {

    /**
     * This is where the current gesture began, set on each down and compared on every later move.
     */
    private float downX;
    private float downY;
    /**
     * Once set, this stays true until the next down, so a finger that strays and then returns
     * still counts as a drag.
     */
    private boolean dragged;

    public ClickableWebView(Context context) {
        super(context);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
            // There is no break after ACTION_DOWN, so the down event also runs this case: the
            // parent stops intercepting from the first touch, and the slop test sees no offset
            // yet.
            case MotionEvent.ACTION_MOVE:
                // The slop is in screen-scaled pixels; with a slop of 16, a move of 20 px on
                // either axis marks a drag.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Example: with a slop of 16, a down at (100, 100) and an up at (110, 105) never
                // exceed it, so the tap clicks.
                if (!dragged) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
