/*
 * Powers of ten as doubles, from K (10^3) to L (10^18), plus values lying just below some of those
 * powers.
 */
package com.draradex.solarmanpro.constant;

public class NumberConstant {


    public final static double P = 1_000_000_000_000_000d;

    public final static double T = 1_000_000_000_000d;

    public final static double G_999 = 999_999_999_999d;
    public final static double G_10 = 10_000_000_000d;
    /**
     * Sits 0.01 below G_10, as M_99 sits 0.0001 below M_100; such decimal fractions are not exact
     * in a binary double, so comparisons at these boundaries need care.
     */
    public final static double G_9 = 9_999_999_999.99d;
    public final static double G = 1_000_000_000d;

    public final static double M_100 = 100_000_000d;
    public final static double M_99 = 99_999_999.9999d;
    public final static double M_10 = 10_000_000d;
    public final static double M = 1_000_000d;


    public final static double L = 1_000_000_000_000_000_000d;

    public final static double K_10 = 10_000d;
    public final static double K = 1000;
}
