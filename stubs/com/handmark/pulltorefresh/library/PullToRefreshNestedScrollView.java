// Stand-in for the app's fork of Android-PullToRefresh (com.handmark.pulltorefresh), written from the app's calls: pull-to-refresh over the in-tree RefreshInnerNestedScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * Pull-to-refresh over a NestedScrollView; subclasses hear the inner view's scrolling through
 * onInnerScrollViewScrollChanged.
 */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshInnerNestedScrollView scrollView = new RefreshInnerNestedScrollView(context, attrs);
        scrollView.setId(View.generateViewId());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onInnerScrollViewScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        return scrollView;
    }

    /**
     * Called whenever the inner scroll view scrolls.
     */
    protected void onInnerScrollViewScrollChanged(int scrollX, int scrollY, int oldx, int oldy) {
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = mRefreshableView.getChildAt(0);
        if (null != scrollViewChild)
            return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        return false;
    }
}
