/*
 * Three codes, 0 to 2; because 0 is NONE, an int left at its default of 0 reads as NONE.
 */
package com.draradex.solarmanpro.constant;

public class SendVcodeType {
    public static final int NONE = 0;
    public static final int EMAIL = 1;
    public static final int PHONE = 2;
}
