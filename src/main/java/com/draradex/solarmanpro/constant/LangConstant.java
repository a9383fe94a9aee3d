/*
 * Integer language codes: base languages take 0 to 11, and each regional variant takes a hundreds
 * band tied to its base code; only Chinese and English have variants.
 */
package com.draradex.solarmanpro.constant;

public class LangConstant {
    public static final int LANGUAGE_DEFAULT = 0;
    public static final int LANGUAGE_ZH = 1;
    public static final int LANGUAGE_EN = 2;
    public static final int LANGUAGE_AR = 3;
    public static final int LANGUAGE_DE = 4;
    public static final int LANGUAGE_ES = 5;
    public static final int LANGUAGE_FR = 6;
    public static final int LANGUAGE_IT = 7;
    public static final int LANGUAGE_RU = 8;
    public static final int LANGUAGE_PT = 9;
    public static final int LANGUAGE_SV = 10;
    public static final int LANGUAGE_NL = 11;

    /**
     * A variant code is 100 times its base code plus a running index, so integer division of a
     * variant code by 100 gives its base: LANGUAGE_ZH_TW is 105, and 105 / 100 gives 1,
     * LANGUAGE_ZH.
     */
    public static final int LANGUAGE_ZH_CN = 101;
    public static final int LANGUAGE_ZH_HK = 102;
    public static final int LANGUAGE_ZH_MO = 103;
    public static final int LANGUAGE_ZH_SG = 104;
    public static final int LANGUAGE_ZH_TW = 105;

    /**
     * The English band runs 201 to 213; 213 / 100 gives 2, LANGUAGE_EN, and the band has room up
     * to 299.
     */
    public static final int LANGUAGE_EN_AU = 201;
    public static final int LANGUAGE_EN_BZ = 202;
    public static final int LANGUAGE_EN_CA = 203;
    public static final int LANGUAGE_EN_CB = 204;
    public static final int LANGUAGE_EN_GB = 205;
    public static final int LANGUAGE_EN_IE = 206;
    public static final int LANGUAGE_EN_JM = 207;
    public static final int LANGUAGE_EN_NZ = 208;
    public static final int LANGUAGE_EN_PH = 209;
    public static final int LANGUAGE_EN_TT = 210;
    public static final int LANGUAGE_EN_US = 211;
    public static final int LANGUAGE_EN_ZA = 212;
    public static final int LANGUAGE_EN_ZW = 213;
}
