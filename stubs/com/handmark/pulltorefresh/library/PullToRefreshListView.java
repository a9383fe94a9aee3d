// Stand-in for the app's fork of Android-PullToRefresh (com.handmark.pulltorefresh), written from the app's calls: pull-to-refresh over a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * As in the library, the list gets an empty header frame (and, once it has an adapter, an empty
 * footer frame) where the library keeps its in-list loading views; so the first item of the
 * adapter is at list position 1, which the app's item click handlers count on. The list may be
 * scrolled while it refreshes.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        setScrollingWhileRefreshingEnabled(true);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new InternalListView(context, attrs);
        // the list's own id, so that it does not share the id of this frame
        lv.setId(View.generateViewId());
        lv.addHeaderView(new FrameLayout(context), null, false);
        return lv;
    }

    /**
     * Adds the footer frame along with the first adapter. As in the library, an empty view set on
     * the list itself goes into the pull frame, as through {@link #setEmptyView(View)}.
     */
    class InternalListView extends ListView {

        private boolean mAddedLvFooter = false;

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            if (!mAddedLvFooter) {
                addFooterView(new FrameLayout(getContext()), null, false);
                mAddedLvFooter = true;
            }
            super.setAdapter(adapter);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // The library moves any empty view into the frame, even one that has a parent.
            if (emptyView != null && emptyView.getParent() == null) {
                PullToRefreshListView.this.setEmptyView(emptyView);
            } else {
                super.setEmptyView(emptyView);
            }
        }
    }
}
