/*
 * Hosts one fragment per tab index inside the content container and switches between them when the
 * inner TabWidget reports a single click on a checkable tab; double clicks and clicks on
 * non-checkable tabs only reach their listeners. setup must supply the context and FragmentManager
 * before the view attaches, and tabs are registered with addFragment. Fragments are tagged with
 * the decimal tab index, which lets onAttachedToWindow find existing ones, detach every one but
 * the current tab and show that tab. Tab changes requested while detached only record mCurTabIndex
 * and are applied on the next attach, and switching hides the previous fragment rather than
 * removing it.
 */
package com.jalvofen.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class FragmentTabHost extends FrameLayout {
	private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
	private TabWidget mTabWidget;
	private Context mContext;
	private FragmentManager mFragmentManager;
	private final int mContainerId = R.id.content;
	private TabInfo mLastTab;
	private boolean mAttached;
	private OnTabChangedListener onTabChangedListener;
	private OnTabDoubleClickedListener onTabDoubleClickedListener;
	private OnTabJustClickedListener onTabJustClickedListener;
	/**
	 * Starts at 0, so unless another index is requested first, a tab with index 0 must be
	 * registered by attach time or doTabChanged throws.
	 */
	private int mCurTabIndex = 0;

	/**
	 * One registered tab, holding the fragment class and arguments used to instantiate it and,
	 * once created or found by tag, the fragment itself.
	 */
	static final class TabInfo {
		private final int tabIndex;
		private Class<? extends Fragment> clss;
		private final Bundle args;
		private Fragment fragment;

		TabInfo(int tabIndex, Class<? extends Fragment> _class, Bundle _args) {
			this.tabIndex = tabIndex;
			this.clss = _class;
			this.args = _args;
		}
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView ();
	}

	public void setOnTabChangedListener(OnTabChangedListener l) {
		onTabChangedListener = l;
	}

	public void setOnTabDoubleClickedListener(OnTabDoubleClickedListener l) {
		onTabDoubleClickedListener = l;
	}

	public void setOnTabJustClickedListener(OnTabJustClickedListener l) {
		onTabJustClickedListener = l;
	}

	private void initView () {
		View view = inflate (getContext(), R.layout.tab_host_layout, this);
		mTabWidget = (TabWidget) view.findViewById(R.id.ly);
		mTabWidget.setTabSelectionListener(new TabWidget.OnTabSelectionChanged() {

			@Override
			public void onTabSelectionChanged(int index,
					int flag) {
				// Only single clicks on checkable tabs switch fragments; non-checkable tabs arrive
				// here as JUST_CLICKED.
				if (flag == TabWidget.ClickedType.SINGLE_CLICKED)
					FragmentTabHost.this.onTabChanged(index);
				else if (flag == TabWidget.ClickedType.DOUBLE_CLICKED) {
					if (onTabDoubleClickedListener != null)
						onTabDoubleClickedListener.onTabDoubleClicked(index);
				} else {
					if (onTabJustClickedListener != null)
						onTabJustClickedListener.onTabJustClicked(index);
				}
			}
		});
	}
	
	/**
	 * Returns -1 until a tab has been shown, for example before the first attach.
	 */
	public int getCurrentTab() {
		if (mLastTab != null) 
			return mLastTab.tabIndex;
		return -1;
	}
	
	/**
	 * Fragments switch first, then the widget highlight is set. Setting the widget index directly
	 * fires no selection callback.
	 */
	public void setCurrentTab (int currentTab) {
		onTabChanged (currentTab);
		mTabWidget.setSelectedTabIndex(currentTab);
	}

	/**
	 * Must run before the view attaches, because onAttachedToWindow and fragment creation use the
	 * manager and context stored here.
	 */
	public void setup(Context context, FragmentManager manager) {
		mContext = context;
		mFragmentManager = manager;
	}

	public void addFragment(int tabIndex, Class<? extends Fragment> clss,
			TabView tab, Bundle args) {
		addFragment(tabIndex, clss, tab, true, args);
	}

	/**
	 * 注意，傳入Fragment，實際上會顯示的內容是fragment根據tabIndex查詢到的內容。
	 */
	public void addFragment(int tabIndex, Class<? extends Fragment> clss,
			TabView tab, boolean checkable, Bundle args) {
		// With a null class no TabInfo is stored, so the widget shows the tab but switching to its
		// index would throw in doTabChanged.
		if (clss != null) {
			TabInfo info = new TabInfo(tabIndex, clss, args);
			// When the view is already attached, a fragment the manager holds under this tag is
			// detached and kept on the TabInfo, so a later switch reattaches it instead of
			// creating a new one.
			if (mAttached) {
				info.fragment = mFragmentManager.findFragmentByTag(Integer
						.toString(tabIndex));
				if (info.fragment != null && !info.fragment.isDetached()) {
					FragmentTransaction ft = mFragmentManager
							.beginTransaction();
					ft.detach(info.fragment);
					ft.commitAllowingStateLoss();
				}
			}
			mTabs.add(info);
		}

		mTabWidget.addTabView(tabIndex, tab, checkable);
	}

	/**
	 * 替换制定选项卡里的内容
	 */
	public void replace(int tabIndex, Class<? extends Fragment> clss,
			Bundle args) {
		// Every entry with this index is updated. Its old fragment is removed rather than
		// detached, and the cleared reference makes the next switch instantiate the new class.
		for (int n = 0; n < mTabs.size(); n++) {
			if (mTabs.get(n).tabIndex == tabIndex) {
				TabInfo info = mTabs.get(n);
				if (mAttached) {
					Fragment fragment = mFragmentManager
							.findFragmentByTag(Integer
									.toString(info.tabIndex));
					if (fragment != null) {
						FragmentTransaction ft = mFragmentManager
								.beginTransaction();
						ft.remove(fragment);
						ft.commitAllowingStateLoss();
					}
				}
				mTabs.get(n).clss = clss;
				mTabs.get(n).fragment = null;
			}
		}
		// For example, replacing the visible tab 2 leaves mLastTab on tab 2 with a null fragment.
		// doTabChanged then passes its check, skips hiding, instantiates the new class and fires
		// no change callback, because the tab is the same.
		if (mLastTab != null && mLastTab.tabIndex == tabIndex) 
			onTabChanged (tabIndex);
	}

	public Fragment findFragmentByIndex(int index) {
		if (mTabs != null) {
			for (TabInfo info : mTabs) {
				if (info.tabIndex == index)
					return info.fragment;
			}
		}
		return null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		FragmentTransaction ft = null;
		for (int n = 0; n < mTabs.size(); n++) {
			final TabInfo info = mTabs.get(n);
			info.fragment = mFragmentManager.findFragmentByTag(Integer
					.toString(info.tabIndex));
			if (info.fragment != null && !info.fragment.isDetached()) {
				if (info.tabIndex == mCurTabIndex) {
					mLastTab = info;
				} else {
					if (ft == null) {
						ft = mFragmentManager.beginTransaction();
					}
					ft.detach(info.fragment);
				}
			}
		}
		// Set before doTabChanged; from now on onTabChanged switches immediately instead of only
		// recording the index.
		mAttached = true;
		ft = doTabChanged(mCurTabIndex, ft);
		if (ft != null) {
			ft.commitAllowingStateLoss();
			mFragmentManager.executePendingTransactions();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mAttached = false;
	}

	public void onTabChanged(int tabIndex) {
		if (mAttached) {
			// mCurTabIndex is assigned after doTabChanged returns, so an unknown index throws and
			// leaves it unchanged.
			FragmentTransaction ft = doTabChanged(tabIndex, null);
			mCurTabIndex = tabIndex;
			if (ft != null) {
				ft.commitAllowingStateLoss();
			}
		} else {
			mCurTabIndex = tabIndex;
		}
	}

	private FragmentTransaction doTabChanged(int tabIndex,
			FragmentTransaction ft) {
		TabInfo newTab = null;
		// There is no break, so with duplicate indexes the last registered TabInfo wins.
		for (int n = 0; n < mTabs.size(); n++) {
			TabInfo info = mTabs.get(n);
			if (info.tabIndex == tabIndex) {
				newTab = info;
			}
		}

		if (newTab == null) {
			throw new IllegalStateException("No tab known for tag " + tabIndex);
		}
		// Nothing happens when the tab is already current and has a fragment, so repeated clicks
		// cost no transaction.
		if (mLastTab != newTab || mLastTab.fragment == null) {
			if (ft == null) {
				ft = mFragmentManager.beginTransaction();
			}
			if (mLastTab != null) {
				if (mLastTab.fragment != null) {
					ft.hide(mLastTab.fragment);
				}
			}
			if (newTab != null) {
				// A new fragment is added with its index as its tag. An existing one is attached,
				// which undoes a detach from registration or attach time, and then shown, which
				// undoes an earlier hide.
				if (newTab.fragment == null) {
					newTab.fragment = Fragment.instantiate(mContext,
							newTab.clss.getName(), newTab.args);
					ft.add(mContainerId, newTab.fragment,
							Integer.toString(newTab.tabIndex));
				} else {
					ft.attach(newTab.fragment);
					ft.show(newTab.fragment);
				}
			}

			TabInfo oldTab = mLastTab;
			mLastTab = newTab;
			if (oldTab != mLastTab && onTabChangedListener != null) {
				// When no tab was shown before, the old index is reported as 0.
				onTabChangedListener.onTabChanged(oldTab != null ? oldTab.tabIndex : 0, tabIndex);
			}
		}
		return ft;
	}

	public interface OnTabChangedListener {
		/**
		 * 
		 * @param oldTabIndex
		 * @param newTabIndex
		 * 未初始化時，oldTabIndex = 0
		 */
		public void onTabChanged(int oldTabIndex, int newTabIndex);
	}
	
	public interface OnTabDoubleClickedListener {
		public void onTabDoubleClicked (int index);
	}
	
	public interface OnTabJustClickedListener {
		public void onTabJustClicked (int index);
	}
}
