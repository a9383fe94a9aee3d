/*
 * Network registration codes: 1, 2 and 5 count as registered, 3 as refused and 4 as unknown; there
 * is no constant for 0.
 */
package com.draradex.component.bluetooth.constant;

public class NetRegistryType {

    //未注册
    public static final int REG_REFUSE = 3;

    //已注册(本地)
    public static final int REG_LOCAL = 1;

    //已注册（搜索）
    public static final int REG_SEARCH = 2;

    //已注册（漫游）
    public static final int REG_ROAM = 5;

    //未知，不知道
    public static final int REG_UNKNOWN = 4;
}
