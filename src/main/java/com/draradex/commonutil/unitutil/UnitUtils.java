/*
 * Offers per-quantity conversions built on the converter classes; each call constructs a fresh
 * operator bound to the given Context and calls its convert. Overloads layer on one another:
 * String inputs are parsed with BigDecimalUtils.valueOfString, scale-less ones fix two decimal
 * places, and the scaled forms format the bean's value and hand it with the unit to
 * TextSpanUtils.getValueWithUnit. Unlike CurrencyUtils it keeps no state, so scale and failure
 * text are fixed, and the spannable forms pass only value and unit, without the carry string that
 * CurrencyUtils appends.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

/**
 * 单位换算的工具类，支持各种参数的单位转换
 *
 */
public class UnitUtils {
    /**
     * The parseUnitFrom methods return just the unit text picked for the value;
     * BigDecimal.valueOf(double) goes through Double.toString, so 1500.0 converts as 1500.0 and
     * yields the K power unit.
     */
    public static String parseUnitFromPower(double pac, Context context) {
        return convertPower(context, BigDecimal.valueOf(pac)).getUnit();
    }

    public static String parseUnitFromEnergy(double eTotal, Context context) {
        return convertEnergy(context, BigDecimal.valueOf(eTotal)).getUnit();
    }

    public static String parseUnitFromCapacity(double capacity, Context context) {
        return convertCapacity(context, BigDecimal.valueOf(capacity)).getUnit();
    }

    /**
     * Weight goes through the 10K-step converter, so 5000 keeps the base unit here, while power
     * would switch to K at 1000.
     */
    public static String parseUnitFromWeight(double weight, Context context) {
        return convertWeight(context, BigDecimal.valueOf(weight)).getUnit();
    }

    /**
     * Apparent and UselessPower use the thousand-step converters, so 2e9 reaches the G band and
     * converts to 2.
     */
    public static String parseUnitFromApparentPower(double pAc, Context context) {
        return convertApparentPower(context, BigDecimal.valueOf(pAc)).getUnit();
    }

    public static String parseUnitFromUselessPower(double qAc, Context context) {
        return convertUselessPower(context, BigDecimal.valueOf(qAc)).getUnit();
    }

    /**
     * Each convert method builds a new operator per call and nothing is cached between
     * conversions.
     */
    public static ValueUnitBean convertPower(Context context, BigDecimal value) {
        return new PowerKConvertOperator(context).convert(value);
    }

    public static ValueUnitBean convertEnergy(Context context, BigDecimal value) {
        return new EnergyKConvertOperator(context).convert(value);
    }

    public static ValueUnitBean convertCapacity(Context context, BigDecimal value) {
        return new CapacityKConvertOperator(context).convert(value);
    }

    public static ValueUnitBean convertApparentPower(Context context, BigDecimal value) {
        return new ApparentPowerKConvertOperator(context).convert(value);
    }

    public static ValueUnitBean convertUselessPower(Context context, BigDecimal value) {
        return new UselessPowerKConvertOperator(context).convert(value);
    }

    /**
     * Weight and hour use the 10K-step bands (10K, M, 100M) instead of the thousand steps used
     * above.
     */
    public static ValueUnitBean convertWeight(Context context, BigDecimal value) {
        return new Weight10kConvertOperator(context).convert(value);
    }

    /**
     * Example: 25000 becomes 2.5 with the hour unit for _10_K.
     */
    public static ValueUnitBean convertHour(Context context, BigDecimal value) {
        return new Hour10kConvertOperator(context).convert(value);
    }

    /**
     * Formats the scaled value to scale decimals via BigDecimalUtils.toPlantString and pairs it
     * with the unit, passing both pixel sizes on to TextSpanUtils.
     */
    public static SpannableStringBuilder convertPower(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        ValueUnitBean valueUnitBean = convertPower(context, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertEnergy(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        ValueUnitBean valueUnitBean = convertEnergy(context, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertCapacity(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        ValueUnitBean valueUnitBean = convertCapacity(context, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        // Multiplies the input by 1000 before converting. Example: 5 becomes 5000, convert picks
        // the K band, and the displayed value is 5 with the K-scale capacity unit; 5000 likewise
        // becomes 5000000 and shows 5 with the M unit.
        ValueUnitBean valueUnitBean = convertCapacity(context, value.multiply(BigDecimal.valueOf(1000)));
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertWeight(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        ValueUnitBean valueUnitBean = convertWeight(context, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertApparentPower(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        ValueUnitBean valueUnitBean = convertApparentPower(context, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertUselessPower(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        ValueUnitBean valueUnitBean = convertUselessPower(context, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertHour(Context context, BigDecimal value, int scale, int valueSizePX, int unitSizePX) {
        ValueUnitBean valueUnitBean = convertHour(context, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit(), valueSizePX, unitSizePX);
    }

    /**
     * Scale-less overloads fix two decimal places; unlike CurrencyUtils, no setter changes this.
     */
    public static SpannableStringBuilder convertPower(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertPower(context, value, 2, valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertEnergy(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertEnergy(context, value, 2, valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertCapacity(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertCapacity(context, value, 2, valueSizePX, unitSizePX);
    }

    /**
     * Still multiplies by 1000 through the scaled overload, so 0.5 becomes 500 and stays in the
     * base unit band.
     */
    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertCapacityBaseOnKwp(context, value, 2, valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertWeight(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertWeight(context, value, 2, valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertApparentPower(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertApparentPower(context, value, 2, valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertUselessPower(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertUselessPower(context, value, 2, valueSizePX, unitSizePX);
    }

    public static SpannableStringBuilder convertHour(Context context, BigDecimal value, int valueSizePX, int unitSizePX) {
        return convertHour(context, value, 2, valueSizePX, unitSizePX);
    }

    /**
     * String overloads parse with BigDecimalUtils.valueOfString. On NumberFormatIncorrectException
     * the stack trace is printed and control falls through to the "--" result; other exceptions
     * propagate.
     */
    public static SpannableStringBuilder convertPower(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertPower(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, since a successful parse returns from inside the
        // try.
        return new SpannableStringBuilder("--");
    }

    public static SpannableStringBuilder convertEnergy(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertEnergy(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        return new SpannableStringBuilder("--");
    }

    public static SpannableStringBuilder convertCapacity(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertCapacity(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        return new SpannableStringBuilder("--");
    }

    /**
     * int and double inputs skip parsing, so no "--" fallback applies; 2500 gives 2.5 with the K
     * capacity unit.
     */
    public static SpannableStringBuilder convertCapacity(Context context, int value, int valueSizePX, int unitSizePX) {
        return convertCapacity(context, BigDecimal.valueOf(value), 2, valueSizePX, unitSizePX);
    }

    /**
     * BigDecimal.valueOf(double) uses Double.toString, so 0.1 converts as 0.1 rather than its
     * binary expansion.
     */
    public static SpannableStringBuilder convertCapacity(Context context, double value, int valueSizePX, int unitSizePX) {
        return convertCapacity(context, BigDecimal.valueOf(value), 2, valueSizePX, unitSizePX);
    }

    /**
     * Parsed text is multiplied by 1000 as in the BigDecimal form; unparseable text yields "--".
     */
    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertCapacityBaseOnKwp(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        return new SpannableStringBuilder("--");
    }

    /**
     * Weight text goes through the 10K-step converter, e.g. "150000000" lands in the 100M band as
     * 1.5.
     */
    public static SpannableStringBuilder convertWeight(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertWeight(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        return new SpannableStringBuilder("--");
    }

    public static SpannableStringBuilder convertApparentPower(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertApparentPower(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        return new SpannableStringBuilder("--");
    }

    public static SpannableStringBuilder convertUselessPower(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertUselessPower(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        return new SpannableStringBuilder("--");
    }

    /**
     * Hour text uses the 10K bands too; "-30000" keeps its sign and shows -3 with the 10K unit.
     */
    public static SpannableStringBuilder convertHour(Context context, String value, int valueSizePX, int unitSizePX) {
        try {
            return convertHour(context, BigDecimalUtils.valueOfString(value), 2, valueSizePX, unitSizePX);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        return new SpannableStringBuilder("--");
    }
}
