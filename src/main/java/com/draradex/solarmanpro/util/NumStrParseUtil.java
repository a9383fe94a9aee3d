/*
 * Turns server number strings into value objects that carry a validity flag. These render for
 * display as plain text, unit-tagged ValueBean objects or styled SpannableStringBuilder text.
 * Parsing never throws: a string that StringUtil rejects, or that fails to parse, becomes an
 * invalid value or, on request, a valid zero. Every String and SpannableStringBuilder renderer of
 * FloatV checks the flag first and prints the invalid marker when it is false, so a missing
 * reading shows as -- rather than 0. Unit labels come from string resources and, for temperature,
 * from the saved TEMP_UNIT setting read through the application context.
 */
package com.draradex.solarmanpro.util;

import android.text.SpannableStringBuilder;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.ValueBean;
import com.draradex.solarmanpro.constant.SharedPreKey;

import java.math.BigDecimal;

/**
 * 处理数字,特别是处理服务器返回的不规范数字字符串的工具类
 * 它可以强制把String转换成基础数据类型或者有效数据类型
 */

public class NumStrParseUtil {

    private static final double DEFALUE_FLOAT_VALUE = 0;
    private static final int DEFALUE_INT_VALUE = 0;
    /**
     * Marker shown in place of a number for every invalid value.
     */
    private static final String INVALID_VALUE_STR = "--";

    /**
     * Lets callers test validity without caring whether the value is a FloatV or an IntV.
     */
    public interface ValidV {
        boolean isValid();
    }

    /**
     * Immutable: value and flag are final and no method changes them. An invalid instance still
     * holds a number, normally 0, so read value only after checking isValid.
     */
    public static class FloatV implements ValidV {
        public final double value;
        public final boolean isValid;

        public FloatV(double value, boolean isValid) {
            this.value = value;
            this.isValid = isValid;
        }

        /**
         * Invalid zero, the result of a failed or rejected parse.
         */
        public static FloatV getDefalue() {
            return new FloatV(DEFALUE_FLOAT_VALUE, false);
        }

        /**
         * Valid zero, for callers that want a missing reading counted as 0.
         */
        public static FloatV getDefalueNum() {
            return new FloatV(DEFALUE_FLOAT_VALUE, true);
        }

        public String to2DecimalString() {
            if (isValid) {
                return FormatUtil.format(value, "#0.##");
            } else {
                return INVALID_VALUE_STR;
            }
        }

        public String toPercentString() {
            if (isValid) {
                String percentStr =FormatUtil.convertFloatToPercentStr(value);
                // The percent sign is stripped, leaving only the number for the caller to label.
                return percentStr.replace("%","");
            } else {
                return INVALID_VALUE_STR;
            }
        }

        public ValueBean<FloatV> toPowerValueBean() {
            // The ValueBean wrappers pass this object on whole, flag included, and leave unit
            // scaling to UnitUtil.
            return UnitUtil.convertPower(this);
        }

        public ValueBean<FloatV> toEnergyValueBean() {
            return UnitUtil.convertEnergy(this);
        }

        public ValueBean<FloatV> toIncomeValueBean() {
            return UnitUtil.convertMoney(this);
        }

        public ValueBean<FloatV> toPercentValueBean() {
            // The unit here is a literal %, unlike the string resources used below.
            return new ValueBean<FloatV>(this, "%");
        }

        public ValueBean<FloatV> toTempValueBean() {
            // Any stored value other than 0 selects Fahrenheit; 0, which is also the default when
            // nothing is stored, keeps Celsius.
            int tempFlag = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
            ValueBean<FloatV> temp;
            if (tempFlag != 0) {
                // The Fahrenheit bean keeps the Celsius original as its first argument and the
                // converted value, always marked valid, as the second.
                temp = new ValueBean<>(this, new FloatV(MathUtil.tempConverterCToF(value), true), MyApplication.getAppContext().getString(R.string.numstrparseutil_2));
            } else {
                temp = new ValueBean<>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_1));
            }
            return temp;
        }

        public ValueBean<FloatV> toUValueBean() {
            return new ValueBean<FloatV>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_3));
        }

        public ValueBean<FloatV> toIValueBean() {
            return new ValueBean<FloatV>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_4));
        }

        public ValueBean<FloatV> toHzValueBean() {
            return new ValueBean<FloatV>(this, MyApplication.getAppContext().getString(R.string.numstrparseutil_5));
        }

        public SpannableStringBuilder toDefault(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                // No unit is attached: the unit argument is null.
                return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"), null, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toMoney(String unit, int valueTextLen, int UnitTextLen) {
            if (isValid) {
                // Gives the same output as toMoneySpanStr below.
                return UnitUtil.convertMoney(value, unit, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toPowerSpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return UnitUtil.convertPower(value, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toCapacitySpanStrBaseOnWP(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return UnitUtil.convertCapacityBaseOnWP(value, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toCapacitySpanStrBaseOnKWP(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return UnitUtil.convertCapacityBaseOnKWP(value, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toMoneySpanStr(String unit, int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return UnitUtil.convertMoney(value, unit, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toPercentSpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                String percentStr =FormatUtil.convertFloatToPercentStr(value);
                percentStr = percentStr.replace("%","");
                // Value and % are passed as separate parts, unlike toPercentString, which returns
                // only the number.
                return SpannableUtil.getValueWithUnit(percentStr, "%", valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toHourSpanStr(int valueTextLen, int UnitTextLen) {

            if (isValid) {
                return SpannableUtil.getValueWithUnit("" + FormatUtil.format(value, "#0.00"), "h", valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toMinSpanStr(int valueTextLen, int UnitTextLen) {

            if (isValid) {
                // The cast truncates toward zero, so 2.9 shows as 2 and -2.9 as -2.
                return SpannableUtil.getValueWithUnit("" + (int) value, MyApplication.getAppContext().getString(R.string.numstrparseutil_9), valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toInt(int valueTextLen, int UnitTextLen) {

            if (isValid) {
                // Truncates the same way as toMinSpanStr, but with an empty unit instead of null.
                return SpannableUtil.getValueWithUnit("" + (int) value, "", valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toUselessPowerSpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return UnitUtil.convertUselessPower(value, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toApparentPowerSpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return UnitUtil.convertApparentPower(value, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toEnergySpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return UnitUtil.convertEnergy(value, valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        /**
         * 电压值带单位
         *
         * @param valueTextLen
         * @param UnitTextLen
         * @return
         */

        public SpannableStringBuilder toUSpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_6), valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        /**
         * 电流值带单位
         *
         * @param valueTextLen
         * @param UnitTextLen
         * @return
         */
        public SpannableStringBuilder toISpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_7), valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        /**
         * 频率值带单位
         *
         * @param valueTextLen
         * @param UnitTextLen
         * @return
         */
        public SpannableStringBuilder toHzSpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_8), valueTextLen, UnitTextLen);
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        /**
         * 2590 °C
         *
         * @param valueTextLen
         * @param UnitTextLen
         * @return
         */
        public SpannableStringBuilder toTempSpanStr(int valueTextLen, int UnitTextLen) {
            if (isValid) {
                int tempFlag = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempFlag != 0) {
                    // tempConverterCToF drops the fraction before formatting: 21.1 ℃ gives 1.8 ×
                    // 21.1 + 32 = 69.98, which becomes 69.
                    double tem = MathUtil.tempConverterCToF(value);
                    return SpannableUtil.getValueWithUnit(FormatUtil.format(tem, "#0.00"), "℉", valueTextLen, UnitTextLen);
                } else {
                    return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"), "℃", valueTextLen, UnitTextLen);
                }
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        public SpannableStringBuilder toTempSpanStr(int valueTextLen, int UnitTextLen, String pattern) {

            if (isValid) {
                int tempFlag = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempFlag != 0) {
                    double tem = MathUtil.tempConverterCToF(value);
                    // Follows the same Fahrenheit rule as above, but the caller's pattern replaces
                    // #0.00.
                    return SpannableUtil.getValueWithUnit(FormatUtil.format(tem, pattern), "℉", valueTextLen, UnitTextLen);
                } else {
                    return SpannableUtil.getValueWithUnit(FormatUtil.format(value, pattern), "℃", valueTextLen, UnitTextLen);
                }
            } else {
                return SpannableUtil.getValueWithUnit(INVALID_VALUE_STR, null, valueTextLen, UnitTextLen);
            }
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        @Override
        public String toString() {
            if (isValid) {
                // Built from the double's decimal text, so a value such as 1.0E-5 still parses,
                // and toPlainString then prints it without exponent notation.
                return BigDecimalUtil.getValueWithScale(new BigDecimal("" + value), 2).toPlainString();
            } else {
                return INVALID_VALUE_STR;
            }
        }


    }

    /**
     * Integer counterpart of FloatV, with no rendering methods of its own.
     */
    public static class IntV implements ValidV {
        public final int value;
        public final boolean isValid;

        public IntV(int value, boolean isValid) {
            this.value = value;
            this.isValid = isValid;
        }

        public static IntV getDefalue() {
            return new IntV(DEFALUE_INT_VALUE, false);
        }

        @Override
        public boolean isValid() {
            return isValid;
        }
    }

    /**
     * 默认值为 无效值false
     *
     * @param src 待判断字符串
     * @return 解析结果
     */
    public static FloatV parseFloat(String src) {
        // A string rejected by StringUtil.isStringValueValid, or one that Double.parseDouble
        // cannot read such as abc, gives an invalid zero.
        try {
            if (StringUtil.isStringValueValid(src)) {
                return new FloatV(Double.parseDouble(src), true);
            } else {
                return FloatV.getDefalue();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            return FloatV.getDefalue();
        }
    }

    /**
     * 解析失败时,defalue为true返回有效的0,否则返回无效值
     *
     * @param src 待判断字符串
     * @return 解析结果
     */
    public static FloatV parseFloat(String src, boolean defalue) {
        // Example: parseFloat("abc", true) returns a valid 0, while parseFloat("abc", false)
        // returns the invalid default.
        try {
            if (StringUtil.isStringValueValid(src)) {
                return new FloatV(Double.parseDouble(src), true);
            } else {
                if (defalue) {
                    return FloatV.getDefalueNum();
                } else {
                    return FloatV.getDefalue();
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            if (defalue) {
                return FloatV.getDefalueNum();
            } else {
                return FloatV.getDefalue();
            }
        }
    }

    public static IntV parseInt(String src) {
        try {
            if (StringUtil.isStringValueValid(src)) {
                // Integer.parseInt rejects decimals, so "3.5" lands in the catch block and yields
                // an invalid 0.
                return new IntV(Integer.parseInt(src), true);
            } else {
                // Same result as IntV.getDefalue().
                return new IntV(0, false);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            return IntV.getDefalue();
        }
    }
}
