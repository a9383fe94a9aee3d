/*
 * Lays out tab views side by side at equal widths and turns their clicks into selection events for
 * one listener. Each tab is stored by its index and given a listener that knows whether the tab is
 * checkable. Clicks on checkable tabs move the selected highlight and report SINGLE_CLICKED,
 * clicks on other tabs report JUST_CLICKED and leave the selection alone, and double clicks are
 * reported only for checkable tabs.
 */
package com.jalvofen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class TabWidget extends FrameLayout {

	private LinearLayout lyContainer;
	private OnTabSelectionChanged mSelectionChangedListener;
	/**
	 * Starts at 0, but no tab view is marked selected until the index changes, so
	 * setSelectedTabIndex(0) at the start changes nothing visible.
	 */
	private int mCurrentSelectedIndex = 0;
	private Map<Integer, TabView> tabViews = new HashMap<Integer, TabView>();

	public static class ClickedType {
		public static final int SINGLE_CLICKED = 0;
		public static final int DOUBLE_CLICKED = 1;
		public static final int JUST_CLICKED = 3;
	}

	interface OnTabSelectionChanged {
		public void onTabSelectionChanged(int index, int clickType);
	}

	public TabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(getContext(), R.layout.tab_widget_layout, this);
		lyContainer = (LinearLayout) view.findViewById(R.id.lyContainer);
	}

	public void setTabSelectionListener(OnTabSelectionChanged l) {
		mSelectionChangedListener = l;
	}

	public void addTabView(int index, TabView tab, boolean checkable) {
		tabViews.put(index, tab);
		tab.setOnTabViewClickedListener(new TabViewClickedListener(index,
				checkable));

		// Width 0 with weight 1 and a MATCH_PARENT height gives each tab an equal share of the
		// row.
		lyContainer.addView(tab, new LinearLayout.LayoutParams(0, -1, 1.0f));
	}

	public int getSelectedTabIndex() {
		return mCurrentSelectedIndex;
	}

	public void setSelectedTabIndex(int index) {
		if (mCurrentSelectedIndex != index)
			updateStateDrawable(index);
		mCurrentSelectedIndex = index;
	}

	private void updateStateDrawable(int index) {
		// Only indexes below the tab count are applied, which assumes indexes 0 to n-1. For
		// example, with three tabs index 3 is ignored here, though setSelectedTabIndex still
		// records it.
		if (tabViews != null && index < tabViews.size()) {
			TabView oldTab = tabViews.get(mCurrentSelectedIndex);
			if (oldTab != null)
				oldTab.setSelected(false);
			tabViews.get(index).setSelected(true);
		}
	}

	private class TabViewClickedListener implements
			TabView.OnTabViewClickedListener {

		private int mTabIndex;
		private boolean isCheckable;

		public TabViewClickedListener(int tabIndex, boolean checkable) {
			mTabIndex = tabIndex;
			isCheckable = checkable;
		}

		@Override
		public void onClicked() {
			// The highlight and index are updated before the listener runs, so getSelectedTabIndex
			// already returns the new index inside the callback.
			if (mCurrentSelectedIndex != mTabIndex && isCheckable) {
				updateStateDrawable(mTabIndex);
				mCurrentSelectedIndex = mTabIndex;
			}
			if (mSelectionChangedListener != null && isCheckable) {
				mSelectionChangedListener.onTabSelectionChanged(mTabIndex,
						ClickedType.SINGLE_CLICKED);
			}

			if (mSelectionChangedListener != null && !isCheckable) {
				mSelectionChangedListener.onTabSelectionChanged(mTabIndex,
						ClickedType.JUST_CLICKED);
			}
		}

		@Override
		public void onDoubleClicked() {
			if (isCheckable && mSelectionChangedListener != null) {
				mSelectionChangedListener.onTabSelectionChanged(mTabIndex,
						ClickedType.DOUBLE_CLICKED);
			}
		}
	}
}
