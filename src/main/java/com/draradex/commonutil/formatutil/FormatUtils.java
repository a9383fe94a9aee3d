/*
 * Formats BigDecimal values or decimal strings as plain numbers or as percentages, using a
 * DecimalFormat pattern. Every method builds a fresh formatter from the default locale's number or
 * percent instance, applies the pattern, turns grouping off and truncates with RoundingMode.DOWN.
 * String inputs go through BigDecimalUtils.valueOfString, and an empty, null or unparseable string
 * yields "--" instead of throwing.
 */
package com.draradex.commonutil.formatutil;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * bigdecimal format util
 */
public class FormatUtils {
    /**
     * The % suffix multiplies by 100 and ## shows up to two decimals, so 0.12345 gives 12.34%
     * after truncation.
     */
    private static final String DEFALUT_PERCENT_FORAMT = "0.##%";

    public static String format(BigDecimal bigDecimal, String pattern) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // The cast assumes the locale's NumberFormat is a DecimalFormat. applyPattern replaces the
        // layout, but separator symbols stay locale-specific.
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        decimalFormat.applyPattern(pattern);
        // Because grouping is turned off after the pattern is applied, no thousands separators
        // appear whatever the pattern holds.
        decimalFormat.setGroupingUsed(false);
        // DOWN truncates toward zero, so 2.999 with "0.00" gives 2.99 and -2.999 gives -2.99.
        decimalFormat.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        return decimalFormat.format(bigDecimal);
    }

    public static String format(String valueString, String pattern) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        decimalFormat.applyPattern(pattern);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        try {
            BigDecimal b = BigDecimalUtils.valueOfString(valueString);
            return decimalFormat.format(b);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            // Callers must treat "--" as the failure marker, because no exception escapes.
            return BigDecimalUtils.DEFAULT_ERROR_FORMAT_STRINGRET;
        }
    }


    public static String toPercent(BigDecimal bigDecimal, String pattern) {
        NumberFormat numberFormat = NumberFormat.getPercentInstance();

        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        decimalFormat.applyPattern(pattern);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        return decimalFormat.format(bigDecimal);
    }

    public static String toPercent(BigDecimal bigDecimal) {
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        decimalFormat.applyPattern(DEFALUT_PERCENT_FORAMT);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        return decimalFormat.format(bigDecimal);
    }

    public static String toPercent(String valueString, String pattern) {
        try {
            // Parsing comes first, so a bad string skips formatter setup and goes straight to
            // "--".
            BigDecimal b = BigDecimalUtils.valueOfString(valueString);

            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
            decimalFormat.applyPattern(pattern);
            decimalFormat.setGroupingUsed(false);
            decimalFormat.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
            return decimalFormat.format(b);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return BigDecimalUtils.DEFAULT_ERROR_FORMAT_STRINGRET;
        }
    }

    public static String toPercent(String valueString) {
        // Uses the two-decimal percent pattern, so "0.5" gives 50%.
        return toPercent(valueString, DEFALUT_PERCENT_FORAMT);
    }
}
