// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from the app's calls: a row of tabs sharing the width.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Tabs of equal width; a tap selects a tab and tells the listener, setCurrentTab selects one
 * without telling it. Given fragments and a container, it shows the current tab's fragment.
 */
public class CommonTabLayout extends FrameLayout {

    private final TabStrip mTabsContainer;

    public CommonTabLayout(Context context) {
        this(context, null, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new TabStrip(context, attrs, true);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
    }

    public int getCurrentTab() {
        return mTabsContainer.getCurrentTab();
    }

    public int getTabCount() {
        return mTabsContainer.getTabCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mTabsContainer.setOnTabSelectListener(listener);
    }

    public TextView getTitleView(int tab) {
        return mTabsContainer.getTitleView(tab);
    }
}
