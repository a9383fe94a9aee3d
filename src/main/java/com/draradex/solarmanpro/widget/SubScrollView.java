/*
 * Pull-to-refresh nested scroll view that compares each inner scroll position with a threshold and
 * tells a listener which side of it the content is on.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.draradex.solarmanpro.util.MeasureUtil;

public class SubScrollView extends PullToRefreshNestedScrollView {

    /**
     * Stored in pixels, with a default of 300 dp.
     */
    private int togglePos = MeasureUtil.dip2px(getContext(), 300);

    public SubScrollView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTogglePos() {
        return togglePos;
    }

    /**
     * Takes dp and stores pixels, so getTogglePos returns the converted value rather than the
     * argument.
     */
    public void setTogglePos(int togglePos) {
        this.togglePos = MeasureUtil.dip2px(getContext(), togglePos);
    }

    public void setOnScrollOverTogglePosListener(ScrollOverTogglePosListener togglePosListener) {
        this.mListener = togglePosListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onInnerScrollViewScrollChanged(int scrollX, int scrollY, int oldx, int oldy) {
        super.onInnerScrollViewScrollChanged(scrollX, scrollY, oldx, oldy);

        // Reports on every scroll event, not only when the threshold is crossed: 1 while scrollY
        // is above it, -1 while below it, and nothing when exactly equal.
        if(scrollY > togglePos){
            if(mListener != null){
                mListener.onScrollOverTogglePos(1);
            }
        }else if(scrollY <  togglePos){
            if(mListener != null){
                mListener.onScrollOverTogglePos(-1);
            }
        }

    }

    private ScrollOverTogglePosListener mListener;




    public interface ScrollOverTogglePosListener{
        public void onScrollOverTogglePos(int direction);
    }
}
