// Stand-in for the fork-only CommonSlidingTabLayout of FlycoTabLayout (com.flyco.tablayout), written from the app's calls: a row of tabs that scrolls sideways.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Like CommonTabLayout, but each tab is as wide as its title and the row scrolls; selecting a
 * tab scrolls it into the middle.
 */
public class CommonSlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabsContainer;

    public CommonSlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public CommonSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new TabStrip(context, attrs, false);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabsContainer.setTabData(tabEntitys);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        mTabsContainer.setTabData(tabEntitys, fa, containerViewId, fragments);
    }

    public void notifyDataSetChanged() {
        mTabsContainer.notifyDataSetChanged();
    }

    public void setCurrentTab(int currentTab) {
        mTabsContainer.setCurrentTab(currentTab);
        scrollToCurrentTab();
    }

    private void scrollToCurrentTab() {
        final int current = mTabsContainer.getCurrentTab();
        post(new Runnable() {
            @Override
            public void run() {
                if (current >= mTabsContainer.getChildCount())
                    return;
                View tab = mTabsContainer.getChildAt(current);
                int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    public int getCurrentTab() {
        return mTabsContainer.getCurrentTab();
    }

    public int getTabCount() {
        return mTabsContainer.getTabCount();
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        mTabsContainer.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollToCurrentTab();
                if (listener != null)
                    listener.onTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (listener != null)
                    listener.onTabReselect(position);
            }
        });
    }

    public TextView getTitleView(int tab) {
        return mTabsContainer.getTitleView(tab);
    }
}
