/*
 * Brand ids stored as longs; the values are sparse, so they act as identifiers rather than a
 * contiguous range.
 */
package com.draradex.solarmanpro.constant;

public class DeviceBrandType {
    public static final long SOLAR_MAN = 1;

    public static final long SAJ_ELECTRIC_PV = 3;

    public static final long HOY_MILES = 30;

    public static final long GOOD_WE_PV = 36;
}
