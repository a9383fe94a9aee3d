package com.draradex.solarmanpro.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides open sideways. Its first child is the background (the actions, e.g. a
 * delete button, at the right end); its second child is the foreground that covers it. Dragging
 * the foreground to the left uncovers the background up to the width of the background's last
 * child; a tap on the foreground of an open row closes it.
 */
public class DragView extends FrameLayout {

    private ViewDragHelper mDragHelper;
    private View mBackgroundView;
    private View mForegroundView;
    private DragStateListener mListener;
    private boolean mOpened = false;
    private boolean mEnabled = true;

    public interface DragStateListener {
        void onOpened(DragView dragView);

        void onClosed(DragView dragView);

        void onForegroundViewClick(DragView dragView, View coverView);

        void onBackgroundViewClick(DragView dragView, View coverView);
    }

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 keeps ViewDragHelper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null: the row never drags, and touches go
        // to FrameLayout unchanged.
        if (getChildCount() >= 2) {
            mBackgroundView = getChildAt(0);
            // Child order sets the layers; the second child is drawn over the first.
            mForegroundView = getChildAt(1);
            mForegroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the row is open, a tap on the foreground only closes it and is not
                    // reported as a foreground click.
                    if (mOpened) {
                        close();
                    } else if (mListener != null) {
                        mListener.onForegroundViewClick(DragView.this, v);
                    }
                }
            });
            mBackgroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBackgroundViewClick(DragView.this, v);
                    }
                }
            });
        }
    }

    public void setOnDragStateListener(DragStateListener listener) {
        mListener = listener;
    }

    /**
     * A disabled row does not slide; an open one closes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // mEnabled is kept apart from the View's enabled flag because the touch methods read it to
        // decide whether to drag.
        mEnabled = enabled;
        if (!enabled && mOpened) {
            close();
        }
    }

    public boolean isOpened() {
        return mOpened;
    }

    /**
     * Width that the foreground may slide: the background's last child (the action buttons sit
     * at the right end), or the whole background when it has no children.
     */
    private int getRange() {
        // Before inflation finishes there is nothing to slide, so the range is 0.
        if (mBackgroundView == null) {
            return 0;
        }
        if (mBackgroundView instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) mBackgroundView;
            if (group.getChildCount() > 0) {
                // Widths are 0 until layout, so open() before layout moves nothing yet still marks
                // the row open.
                return group.getChildAt(group.getChildCount() - 1).getWidth();
            }
        }
        return mBackgroundView.getWidth();
    }

    public void open() {
        // smoothSlideViewTo returns true while motion remains; computeScroll then advances it
        // frame by frame.
        if (mForegroundView != null && mDragHelper.smoothSlideViewTo(mForegroundView, -getRange(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // The state and the listener call change at once, before the slide animation ends.
        setOpened(true);
    }

    public void close() {
        if (mForegroundView != null && mDragHelper.smoothSlideViewTo(mForegroundView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        setOpened(false);
    }

    private void setOpened(boolean opened) {
        // Repeated open or close calls notify the listener only once.
        if (mOpened == opened) {
            return;
        }
        mOpened = opened;
        if (mListener != null) {
            if (opened) {
                mListener.onOpened(this);
            } else {
                mListener.onClosed(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnabled || mForegroundView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper takes the gesture from the children only once a drag starts, so taps still
        // reach the foreground's click listener.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || mForegroundView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the following MOVE and UP events coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Passing true defers the settle callbacks, since this runs inside drawing.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the foreground ever moves; the background stays in place beneath it.
            return child == mForegroundView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The position is held between -range and 0, so with a range of 120 a left of -150
            // becomes -120 and a left of 30 becomes 0.
            return Math.max(-getRange(), Math.min(0, left));
        }

        /**
         * Released past half the range (or flung to the left) the row opens, otherwise it closes.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getRange();
            // Any rightward fling closes the row however far it was open. At rest with a range of
            // 120, a left of -61 opens it and -60 closes it, because half is 60 and the test is
            // strictly greater.
            boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > range / 2);
            // settleCapturedViewAt is valid only during onViewReleased, while the view is still
            // captured.
            mDragHelper.settleCapturedViewAt(open ? -range : 0, 0);
            ViewCompat.postInvalidateOnAnimation(DragView.this);
            setOpened(open);
        }
    }
}
