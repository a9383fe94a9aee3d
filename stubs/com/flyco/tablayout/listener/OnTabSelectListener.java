// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from the app's calls: told when the user taps a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
