/*
 * Supplies CommonTabLayout with a tab's title and its two icon resource ids through the
 * CustomTabEntity getters, which the layout reads when it builds its tabs.
 */
package com.draradex.solarmanpro.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: its title and icons (-1 for none).
 */
public class TabEntity implements CustomTabEntity {

    private String tabTitle;
    private int tabSelectedIcon;
    private int tabUnselectedIcon;

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public int getTabSelectedIcon() {
        return tabSelectedIcon;
    }

    public void setTabSelectedIcon(int tabSelectedIcon) {
        this.tabSelectedIcon = tabSelectedIcon;
    }

    public int getTabUnselectedIcon() {
        return tabUnselectedIcon;
    }

    public void setTabUnselectedIcon(int tabUnselectedIcon) {
        this.tabUnselectedIcon = tabUnselectedIcon;
    }

    /**
     * The icons are resource ids, and the selected icon comes before the unselected one.
     */
    public TabEntity(String tabTitle, int tabSelectedIcon, int tabUnselectedIcon) {
        this.tabTitle = tabTitle;
        this.tabSelectedIcon = tabSelectedIcon;
        this.tabUnselectedIcon = tabUnselectedIcon;
    }
}
