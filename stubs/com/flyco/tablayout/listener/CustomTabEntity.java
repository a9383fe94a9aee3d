// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from the app's calls: what a tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /**
     * @return a drawable resource, or 0 or less for none
     */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
