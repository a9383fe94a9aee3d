/*
 * Scale factors that converters divide by and pass to onUnitCreate: K-based converters use N, K,
 * M, G and T; 10K-based ones use N, _10_K, M and _100_M.
 */
package com.draradex.commonutil.unitutil;

public class Constant {
    public static final long N = 1;
    public static final long _10_K = 10000;
    public static final long K = 1000;
    public static final long _100_M = 100000000;
    public static final long M = 1000000;
    public static final long G = 1000000000;
    public static final long T = 1000000000000L;
}
