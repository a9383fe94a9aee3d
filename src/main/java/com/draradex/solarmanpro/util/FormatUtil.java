/*
 * Formats numbers as strings with DecimalFormat; the percent patterns multiply the value by 100.
 * Every method truncates toward zero except the float percent overload, which rounds half up.
 */
package com.draradex.solarmanpro.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtil {
    public static  String convertFloatToPercentStr(double perventValue) {
        DecimalFormat fnum = new DecimalFormat("#0.##%");
        fnum.setRoundingMode(RoundingMode.DOWN);
        return fnum.format(perventValue);
    }

    /**
     * Rounds half up, unlike the double overload: 0.123456 becomes "12.35%" here but "12.34%"
     * there, and "12.3%" through convertFloatToPercentStr2.
     */
    public static  String convertFloatToPercentStr(float perventValue) {
        DecimalFormat fnum = new DecimalFormat("#0.##%");
        fnum.setRoundingMode(RoundingMode.HALF_UP);
        return fnum.format(perventValue);
    }

public static  String convertFloatToPercentStr4(double perventValue) {

        DecimalFormat fnum = new DecimalFormat("#0.####%");
        fnum.setRoundingMode(RoundingMode.DOWN);
        return fnum.format(perventValue);
    }



    public static  String convertFloatToPercentStr2(double perventValue) {

        DecimalFormat fnum = new DecimalFormat("#0.0%");
        fnum.setRoundingMode(RoundingMode.DOWN);
        return fnum.format(perventValue);
    }

    /**
     * Applies the caller's DecimalFormat pattern and drops extra digits rather than rounding.
     */
    public static  String format(double value, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(value);
    }

    public static String format(float value, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(value);

    }
}
