/*
 * Formats amounts through one lazily created shared instance, and every static overload reads its
 * operator, decimal scale and error text via getInstance(). Calls funnel from String to
 * BigDecimal, then to operator.convert, then to a spannable of the formatted value plus carry
 * string and unit. Setters change these defaults for all later calls, and the first getInstance
 * installs a CurrencykConvertOperator as the operator.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

public class CurrencyUtils {
    /**
     * Default decimal places and default text for unparseable input; scale and valueWhenError
     * start from these.
     */
    private final int DEFALUT_SCALE = 2;
    private final String DEFALUT_VALUE = "--";
    private int scale = DEFALUT_SCALE;
    private String valueWhenError = DEFALUT_VALUE;
    private AbsConvertOperator currencyConvertOperator;

    public static String parseCurrency(Context context, double value) {
        // Returns only the unit text of the default operator's result; the scaled number is
        // dropped.
        return convertCurrency(context, BigDecimal.valueOf(value)).getUnit();
    }

    public static String parseCurrency(Context context, double value, AbsConvertOperator operator) {
        // Converts twice and joins the carry string, a space and the unit, so with an empty carry
        // string the result is a leading space followed by the unit.
        return convertCurrency(context, BigDecimal.valueOf(value), operator).getCarryStr() + " " + convertCurrency(context, BigDecimal.valueOf(value), operator).getUnit();
    }

    public static ValueUnitBean convertCurrency(Context context, BigDecimal value, AbsConvertOperator operator) {
        return operator.convert(value);
    }

    public static ValueUnitBean convertCurrency(Context context, BigDecimal value) {
        // Uses whichever operator the shared instance holds at call time, so
        // setCurrencyConvertOperator affects this path.
        return convertCurrency(context, value, getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        return convertCurrency(context, value, scale, valueSizePX, unitSizePX, getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX, AbsConvertOperator operator) {
        ValueUnitBean valueUnitBean = convertCurrency(context, value, operator);
        // The carry string is appended to the formatted number, so it is passed as part of the
        // value text rather than the unit text.
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale) + valueUnitBean.getCarryStr(), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertCurrency(context, value, valueSizePX, unitSizePX, getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal value, int valueSizePX, int unitSizePX, AbsConvertOperator operator) {
        // This path uses the configured scale, which defaults to 2 decimal places.
        return convertCurrency(context, value, getInstance().scale, valueSizePX, unitSizePX, operator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, String value, int valueSizePX, int unitSizePX) throws NumberFormatIncorrectException {
        return convertCurrency(context, value, valueSizePX, unitSizePX, getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrency(Context context, String value, int valueSizePX, int unitSizePX, AbsConvertOperator operator) throws NumberFormatIncorrectException {
        // Text that valueOfString rejects throws NumberFormatIncorrectException to the caller
        // here; the WithDefaultValue variants catch it.
        BigDecimal bigDecimal = BigDecimalUtils.valueOfString(value);
        return convertCurrency(context, bigDecimal, getInstance().scale, valueSizePX, unitSizePX, operator);
    }

    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, String value, int valueSizePX, int unitSizePX) {
        return convertCurrencyWithDefaultValue(context, value, valueSizePX, unitSizePX, getInstance().currencyConvertOperator);
    }

    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, String value, int valueSizePX, int unitSizePX, AbsConvertOperator operator) {
        try {
            return convertCurrency(context, value, valueSizePX, unitSizePX, operator);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            // A parse failure shows valueWhenError, which is "--" unless setValueWhenError changed
            // it; other exceptions still propagate.
            return new SpannableStringBuilder(getInstance().valueWhenError);
        }
    }

    private static CurrencyUtils mInstance;

    private CurrencyUtils() {

    }

    /**
     * Creates the instance on first use, checking again inside the class lock so two racing
     * threads do not both construct it, and then installs the default operator.
     */
    public static CurrencyUtils getInstance() {
        if (mInstance == null) {
            synchronized (CurrencyUtils.class) {
                if (mInstance == null) {
                    mInstance = new CurrencyUtils();
                    mInstance.setCurrencyConvertOperator(new CurrencykConvertOperator());
                }
            }
        }
        return mInstance;
    }

    /**
     * Setters return the shared instance for chaining, e.g.
     * getInstance().setScale(0).setValueWhenError("N/A"), and the new values apply to every later
     * static call.
     */
    public CurrencyUtils setCurrencyConvertOperator(AbsConvertOperator currencyConvertOperator) {
        this.currencyConvertOperator = currencyConvertOperator;
        return this;
    }

    /**
     * Used only by the overloads that take no scale argument.
     */
    public CurrencyUtils setScale(int scale) {
        this.scale = scale;
        return this;
    }

    public CurrencyUtils setValueWhenError(String valueWhenError) {
        this.valueWhenError = valueWhenError;
        return this;
    }

    public String getValueWhenError() {
        return valueWhenError;
    }

    public int getScale() {
        return scale;
    }

    public AbsConvertOperator getCurrencyConvertOperator() {
        return currencyConvertOperator;
    }
}
