/*
 * Turns raw measurement numbers and unit strings into display text for power, energy, capacity,
 * weight, temperature, money and related quantities. A unit string is first mapped to an integer
 * key by parseUnitKeyByStr, and the key-based dispatchers then return either only the unit label
 * or the scaled number with its label. They delegate to per-quantity methods that pick a tier from
 * the absolute magnitude in steps of 1000 and divide by the matching factor. Nearly every method
 * has a float and a double overload, and an int or float argument binds to the float one. No
 * mutable state is kept, and the only shared input is the temperature preference read through
 * SharedPrefUtil.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.ValueBean;
import com.draradex.solarmanpro.constant.SharedPreKey;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Holds only static methods and one constant. Every label is looked up from string resources on
 * each call, either through the passed Context or through MyApplication.getAppContext().
 */
public class UnitUtil {

    /**
     * Sentinel key that parseUnitKeyByStr returns for null, empty, "null" or unrecognised strings.
     * No dispatcher has a case for 99, so it reaches their default branches: an empty label, or
     * the bare number.
     */
    private static final int PARSE_UNKNOWN_UNIT = 99;

    /**
     * 从String解析出对应的单位定义
     */
    public static int parseUnitKeyByStr(String unitStr, Context context) {
        // The null check must run before the switch, because switching on a null String throws
        // NullPointerException. The four-letter text "null" is treated the same as no unit at all.
        if (unitStr == null || unitStr.equals("") || unitStr.equals("null"))
            return PARSE_UNKNOWN_UNIT;
        // Matching is exact and case-sensitive except where both spellings are listed. "W" and "w"
        // both give 1 and "t" and "T" both give 21, while "kwh" or "KWh" fall through to 99. Both
        // temperature symbols give 7, so the key alone does not record which scale the source
        // string named.
        switch (unitStr) {
            case "W":
            case "w":
                return 1;
            case "kWh":
                return 2;
            case "kWp":
                return 3;
            case "A":
                return 4;
            case "V":
            case "volt":
                return 5;
            case "Hz":
                return 6;
            case "℃":
            case "℉":
                return 7;
            case "RMB":
                return 9;
            case "VA":
                return 10;
            case "Var":
                return 11;
            case "%":
                return 12;
            case "h":
                return 13;
            // Key numbers do not follow string order here: "W/m2" is 16, "AH" is 15 and "m/s" is
            // 14. Every dispatcher below relies on these exact pairings, so renumbering one case
            // means changing all of them.
            case "W/m2":
                return 16;
            case "AH":
                return 15;
            case "m/s":
                return 14;
            case "s":
                return 17;
            case "min":
                return 18;
            case "g":
                return 19;
            case "kg":
                return 20;
            case "t":
            case "T":
                return 21;
            // Only this exact capitalisation maps to 22; "kVarh" or "kvarh" give 99.
            case "KVarh":
                return 22;
        }
        // Reached for any string not listed above, such as "kW" or "MWh", so callers must pass the
        // base unit string that the tiers expect.
        return PARSE_UNKNOWN_UNIT;
    }

    /**
     * 根据值和单位字符串获得单位
     */
    public static String parseUnitFromUnitKey(float value, String unitStr, Context context) {
        // Two-step lookup: the string becomes a key, then the key picks the label. An unknown
        // string yields key 99 and therefore "".
        int unitKey = parseUnitKeyByStr(unitStr, context);
        return parseUnitFromUnitKey(value, unitKey, context);
    }

    /**
     * 根据值和单位定义获得单位
     */
    public static String parseUnitFromUnitKey(float value, int unitKey, Context context) {
        // Returns only the unit label, not the number. For keys 1, 2, 3, 8, 10, 11 and 19-22 the
        // label depends on the magnitude of value, so the caller must pair it with the number
        // divided by the same factor. Keys 4-6, 9 and 12-18 return the same label for any value.
        switch (unitKey) {
            // Example: value 2500 with key 1 goes to parseUnitFromPower, which returns unitutil_2
            // because 2500 is greater than 1000 but not greater than 1000000.
            case 1:
                String power = parseUnitFromPower(value, context);
                return power;
            case 2:
                String energy = parseUnitFromEnergy(value, context);
                return energy;
            case 3:
                String capacity = parseUnitFromCapacity(value, context);
                return capacity;
            case 4:
                return context.getString(R.string.devicechartutil_32);
            case 5:
                return context.getString(R.string.devicechartutil_33);
            case 6:
                return context.getString(R.string.devicechartutil_34);
            // Keys 8 and 19 both call parseUnitFromWeightG, so they give the same label for the
            // same value.
            case 8:
                String weighnG = parseUnitFromWeightG(value, context);
                return weighnG;
            case 21:
                String weighnT = parseUnitFromWeightT(value, context);
                return weighnT;
            case 20:
                String weighnKG = parseUnitFromWeightKG(value, context);
                return weighnKG;
            case 19:
                String weigh = parseUnitFromWeightG(value, context);
                return weigh;
            case 7:
                // Reads the TEMP_UNIT preference through the application context on every call. A
                // stored 0 selects chartutil_30, and 0 is also the third argument passed to
                // getInt. Any other stored value selects chartutil_31. The value itself does not
                // affect the label.
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    return MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            // The money label is the same for every amount; see parseUnitFromMoney.
            case 9:
                String money = parseUnitFromMoney(value, context);
                return money;
            case 10:
                String apparentPower = parseUnitFromApparentPower(value, context);
                return apparentPower;
            case 11:
                String uselessPower = parseUnitFromUselessPower(value, context);
                return uselessPower;
            case 22:
                String uselessEnergy = parseUnitFromUselessEnergy(value, context);
                return uselessEnergy;
            // Keys 12-18 return string literals rather than resources, so these labels do not go
            // through the resource lookup.
            case 12:
                return "%";
            case 13:
                return "h";
            case 14:
                return "m/s";
            case 15:
                return "AH";
            case 16:
                return "W/m2";
            case 17:
                return "s";
            case 18:
                return "min";
            // Unknown keys, including 99 from parseUnitKeyByStr, give an empty label instead of
            // throwing.
            default:
                return "";
        }
    }

    /**
     * 获取功率单位
     */
    public static String parseUnitFromPower(float value, Context context) {
        // Tiers use strictly-greater tests on the absolute value, so exactly 1000 keeps the base
        // label unitutil_3 and only something like 1000.5 moves to unitutil_2. A negative value
        // such as -2500000 gets the same label as 2500000. parseValueWithUnitFromPower uses the
        // same thresholds and must stay in step with this method.
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.unitutil_28);
        } else if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_1);
        } else if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_2);
        } else {
            return context.getString(R.string.unitutil_3);
        }
    }

    /**
     * 获取电量单位
     */
    public static String parseUnitFromEnergy(float value, Context context) {
        // Uses the same four strict tiers as parseUnitFromPower, but with the energy resources,
        // and the top tier reuses stationutil_42. Example: 2000000 is greater than 1000000 but not
        // greater than 1000000000, so it gets unitutil_4.
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.stationutil_42);
        } else if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 获取容量单位
     */
    public static String parseUnitFromCapacity(float value, Context context) {
        // Has only three tiers, so anything above 1000000 keeps unitutil_4 however large:
        // 5000000000 still returns unitutil_4. It shares unitutil_4-6 with parseUnitFromEnergy and
        // differs from it only in having no top tier.
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 获取重量单位
     */
    public static String parseUnitFromWeightT(float value, Context context) {
        // Unlike the power and energy methods, these bands are half-open with >=, so exactly 1000
        // already moves to stationutil_25. The last branch has no upper bound, so 1000000000 and
        // everything above it return stationutil_27.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 获取重量单位
     */
    public static String parseUnitFromWeightKG(float value, Context context) {
        // Uses five bands on the same resource ladder as parseUnitFromWeightT, starting one rung
        // lower. Below 1000 it returns stationutil_28, and stationutil_24 applies only from 1000
        // up. The 1E12 bound is a double literal, so the float absolute value is widened before
        // the comparison.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1E12) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 获取重量单位
     */
    public static String parseUnitFromWeightG(float value, Context context) {
        // Uses six bands starting one rung lower again: stationutil_29 below 1000, then
        // stationutil_28, 24, 25 and 26, and stationutil_27 from 1E15 up. Example: 2500000 falls
        // in [1000000, 1000000000) and returns stationutil_24, the same label
        // parseUnitFromWeightKG gives for 2500.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_29);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1E12) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1E12 && Math.abs(value) < 1E15) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 获取货币单位
     */
    public static String parseUnitFromMoney(float value, Context context) {
        // Returns unit_money_1 looked up through the application context, the same label for every
        // amount.
        return MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    /**
     * 获取视在功率单位
     */
    public static String parseUnitFromApparentPower(float value, Context context) {
        // Uses four half-open bands with >=, so exactly 1000 returns unitutil_44. The last branch
        // covers everything from 1000000000 up.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_45);
        } else {
            return context.getString(R.string.unitutil_46);
        }
    }

    /**
     * 获取无功功率单位
     */
    public static String parseUnitFromUselessPower(float value, Context context) {
        // Has the same band layout as parseUnitFromApparentPower but uses the unitutil_39-42
        // resources. A value of 0 returns unitutil_39.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_41);
        } else {
            return context.getString(R.string.unitutil_42);
        }
    }

    /**
     * 获取无功电能单位
     */
    public static String parseUnitFromUselessEnergy(float value, Context context) {
        // Has only three bands: everything from 1000000 up, including 1E12, returns unitutil_58.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_56);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_57);
        } else {
            return context.getString(R.string.unitutil_58);
        }
    }

    /**
     * 转换功率单位
     */
    public static ValueBean<NumStrParseUtil.FloatV> convertPower(NumStrParseUtil.FloatV floatV) {
        // An invalid FloatV (isValid false) is returned unchanged with the unitutil_33 label, and
        // its value field is never read. Valid inputs below 1000 also keep only the original with
        // no scaled child. Larger ones get a new valid FloatV divided by 1000, 1000000 or
        // 1000000000 through BigDecimalUtil.divide, with 2 as the third argument, and this child
        // is passed to ValueBean together with the original. Example: 2500 gives a child of 2.5
        // labelled unitutil_35.
        if (!floatV.isValid) {
            return new ValueBean<>(floatV, MyApplication.getAppContext().getString(R.string.unitutil_33));
        } else if (Math.abs(floatV.value) < 1000) {
            return new ValueBean<>(floatV, MyApplication.getAppContext().getString(R.string.unitutil_34));
        } else if (Math.abs(floatV.value) >= 1000 && Math.abs(floatV.value) < 1000000) {
            // Both bounds of each band are tested, and the >= means exactly 1000 becomes a child
            // of 1 with unitutil_35. Math.abs is used for the test, so -2500 lands here too and
            // its child is negative.
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unitutil_35));
        } else if (Math.abs(floatV.value) >= 1000000 && Math.abs(floatV.value) < 1000000000) {
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unitutil_36));
        } else {
            // This catch-all band takes any magnitude from 1000000000 up and divides it by
            // 1000000000 with the unitutil_37 label. The child can therefore still exceed 1000:
            // 5E12 gives 5000.
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000000000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unitutil_37));
        }
    }

    /**
     * 转换电量单位
     */
    public static ValueBean<NumStrParseUtil.FloatV> convertEnergy(NumStrParseUtil.FloatV floatV) {
        // Mirrors convertPower with the energy labels unitutil_30-32, and stationutil_42 for the
        // top band. An invalid input gets unitutil_29. Example: 1234567 lies in [1000000,
        // 1000000000) and becomes a child of 1234567 divided by 1000000, labelled unitutil_32.
        if (!floatV.isValid) {
            return new ValueBean<>(floatV, MyApplication.getAppContext().getString(R.string.unitutil_29));
        } else if (Math.abs(floatV.value) < 1000) {
            return new ValueBean<>(floatV, MyApplication.getAppContext().getString(R.string.unitutil_30));
        } else if (Math.abs(floatV.value) >= 1000 && Math.abs(floatV.value) < 1000000) {
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unitutil_31));
        } else if (Math.abs(floatV.value) >= 1000000 && Math.abs(floatV.value) < 1000000000) {
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unitutil_32));
        } else {
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000000000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.stationutil_42));
        }
    }

    /**
     * 转换货币单位
     */
    public static ValueBean<NumStrParseUtil.FloatV> convertMoney(NumStrParseUtil.FloatV floatV) {
        // Never scales. Valid and invalid inputs both keep only the original FloatV and differ
        // just in the label: unitutil_48 when valid, unitutil_47 when not.
        if (!floatV.isValid) {
            return new ValueBean<>(floatV, MyApplication.getAppContext().getString(R.string.unitutil_47));
        } else {
            return new ValueBean<>(floatV, MyApplication.getAppContext().getString(R.string.unitutil_48));
        }
    }

    /**
     * 转换容量单位
     */
    public static ValueBean<NumStrParseUtil.FloatV> convertCapacity(NumStrParseUtil.FloatV floatV) {
        // Unlike convertPower, an invalid input is labelled unit_capacity_1, the same resource as
        // the 1000 band. Below 1000, floatV is passed twice, as both original and child, through
        // the three-argument constructor. The higher bands divide by 1000, 1000000 and 1000000000
        // and use unit_capacity_1, _2 and _3.
        if (!floatV.isValid) {
            return new ValueBean<>(floatV, MyApplication.getAppContext().getString(R.string.unit_capacity_1));
        } else if (Math.abs(floatV.value) < 1000) {
            return new ValueBean<>(floatV, floatV, MyApplication.getAppContext().getString(R.string.unit_capacity_0));
        } else if (Math.abs(floatV.value) >= 1000 && Math.abs(floatV.value) < 1000000) {
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unit_capacity_1));
        } else if (Math.abs(floatV.value) >= 1000000 && Math.abs(floatV.value) < 1000000000) {
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unit_capacity_2));
        } else {
            NumStrParseUtil.FloatV valueChild = new NumStrParseUtil.FloatV(BigDecimalUtil.divide(floatV.value, 1000000000, 2), true);
            return new ValueBean<>(floatV, valueChild, MyApplication.getAppContext().getString(R.string.unit_capacity_3));
        }
    }

    /**
     * 转换辐照度单位
     */
    public static SpannableStringBuilder convertIrradiance(float value, int textSize1, int textSize2) {
        // Returns styled value-plus-unit text. The number, formatted with pattern #0.00, and a
        // label built from an energy resource with "/㎡" appended go to
        // SpannableUtil.getValueWithUnit together with both text sizes unchanged. There are only
        // three bands, so 5000000 is divided by 1000000 and anything larger also stays in the
        // stationutil_16 band.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_14) + "/㎡", textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_15) + "/㎡", textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_16) + "/㎡", textSize1, textSize2);
        }
    }

    /**
     * 转换功率单位
     */
    public static SpannableStringBuilder convertPower(float value, int textSize1, int textSize2) {
        // Banding matches convertPower(FloatV), but the labels are stationutil_17-19 and then
        // unitutil_38, and there is no validity flag. A NaN input fails every comparison and
        // therefore lands in the last branch.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_17), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_18), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_19), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_38), textSize1, textSize2);
        }
    }

    /**
     * 转换电量单位
     */
    public static SpannableStringBuilder convertEnergy(float value, int textSize1, int textSize2) {
        // Bands match the styled convertPower but use stationutil_14-16 and stationutil_42, the
        // same labels convertIrradiance starts from before adding its suffix. For example, 999.99
        // is shown unscaled with stationutil_14.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_14), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_15), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_16), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_42), textSize1, textSize2);
        }
    }

    /**
     * 转换容量单位
     */
    public static SpannableStringBuilder convertCapacityBaseOnWP(float value, int textSize1, int textSize2) {
        // Treats the input as the base unit and uses four bands from unit_capacity_0 up to
        // unit_capacity_3. Example: 1500 is divided by 1000 to 1.5 and shown with unit_capacity_1.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_0), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_1), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_2), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_3), textSize1, textSize2);
        }
    }

    /**
     * 转换容量单位
     */
    public static SpannableStringBuilder convertCapacityBaseOnKWP(float value, int textSize1, int textSize2) {
        // Treats the input as already one step up, so the same number gets a label one rung higher
        // than in convertCapacityBaseOnWP. Values below 1000 keep unit_capacity_1, and 1500
        // becomes 1.5 with unit_capacity_2. There are only three bands, so everything from 1000000
        // up is divided by 1000000.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_1), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_2), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_3), textSize1, textSize2);
        }
    }

    /**
     * 转换无功功率单位
     */
    public static SpannableStringBuilder convertUselessPower(float value, int textSize1, int textSize2) {
        // Uses four bands with the unitutil_39-42 labels shared by parseUnitFromUselessPower. The
        // two must keep the same thresholds so the unit-only text and the styled text agree.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_39), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_40), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_41), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_42), textSize1, textSize2);
        }
    }

    /**
     * 转换视在功率单位
     */
    public static SpannableStringBuilder convertApparentPower(float value, int textSize1, int textSize2) {
        // Uses four bands with unitutil_43-46, matching parseUnitFromApparentPower. The >= bounds
        // send exactly 1000000 to the third band, where it is shown as 1 with unitutil_45.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_43), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_44), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_45), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_46), textSize1, textSize2);
        }
    }

    /**
     * The amount is never scaled and the label is always unit_money_1, so 1234567 is shown in full
     * before the label.
     */
    public static SpannableStringBuilder convertMoney(float value, int textSize1, int textSize2) {
        return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                MyApplication.getAppContext().getResources().getString(R.string.unit_money_1), textSize1, textSize2);
    }

    public static SpannableStringBuilder convertWeight(float value, int textSize1, int textSize2) {
        // Compares the signed value rather than its absolute value, so every negative number falls
        // into the first band unscaled with stationutil_24. 2500 becomes 2.5 with stationutil_25.
        // The labels start at stationutil_24, the same rung as parseUnitFromWeightT.
        if (value < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_24), textSize1, textSize2);
        } else if (value >= 1000 && value < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_25), textSize1, textSize2);
        } else if (value >= 1000000 && value < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_26), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_27), textSize1, textSize2);
        }
    }

    /**
     * 根据值和单位定义获得带有单位的字符传（只有部分单位定义可以解析）
     */
    public static String parseValueWithUnitFromUnitKey(float value, String unitStr, Context context) {
        // Unknown strings reach key 99 and come back through the default branch as the bare number
        // with no unit.
        int unitKey = parseUnitKeyByStr(unitStr, context);
        return parseValueWithUnitFromUnitKey(value, unitKey, context);
    }

    /**
     * 解析有单位的值
     */
    public static String parseValueWithUnitFromUnitKey(float value, int unitKey, Context context) {
        // Keys that scale delegate to the per-quantity parseValueWithUnitFrom methods. The fixed
        // units concatenate the raw float, so Float.toString decides the digits: 230f prints as
        // "230.0" before its label, and 1.0E7f prints as "1.0E7".
        switch (unitKey) {
            case 1:
                String power = parseValueWithUnitFromPower(value, context);
                return power;
            case 2:
                String energy = parseValueWithUnitFromEnergy(value, context);
                return energy;
            case 3:
                String capacity = parseValueWithUnitFromCapacity(value, context);
                return capacity;
            case 4:
                return value + context.getString(R.string.devicechartutil_32);
            case 5:
                return value + context.getString(R.string.devicechartutil_33);
            case 6:
                return value + context.getString(R.string.devicechartutil_34);
            // Unlike the unit-only dispatcher, the second branch also converts the number through
            // TempChangeUtil.degreeCtoF. The value must therefore arrive in the scale used when
            // the preference is 0.
            case 7:
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return value + MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    return TempChangeUtil.degreeCtoF(value) + MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            case 21:
                String weighnT = parseValueWithUnitFromWeightT(value, context);
                return weighnT;
            case 20:
                String weighnKG = parseValueWithUnitFromWeightKG(value, context);
                return weighnKG;
            // Keys 8 and 19 share one branch, so both format through
            // parseValueWithUnitFromWeightG.
            case 8:
            case 19:
                String weigh = parseValueWithUnitFromWeightG(value, context);
                return weigh;
            case 9:
                String money = parseValueWithUnitFromMoney(value, context);
                return money;
            case 10:
                String apparentPower = parseValueWithUnitFromApparentPower(value, context);
                return apparentPower;
            case 11:
                String uselessPower = parseValueWithUnitFromUselessPower(value, context);
                return uselessPower;
            // Fixed units append a literal suffix to the raw float text with no rounding, so 45.5f
            // gives "45.5%".
            case 12:
                return value + "%";
            case 13:
                return value + "h";
            case 15:
                return value + "AH";
            case 14:
                return value + "m/s";
            case 16:
                return value + "W/m2";
            case 17:
                return value + "s";
            case 18:
                return value + "min";
            case 22:
                String uselessEnergy = parseValueWithUnitFromUselessEnergy(value, context);
                return uselessEnergy;
            // Unknown keys, including 99, return only the number as Float.toString prints it.
            default:
                return "" + value;
        }
    }

    /**
     * 转换功率单位
     */
    public static String parseValueWithUnitFromPower(float value, Context context) {
        // Divides by the factor for the tier, formats with pattern #0.00 and appends the label.
        // Here BigDecimalUtil.divide takes two arguments, unlike in the styled converters. The
        // strict > tests match parseUnitFromPower, so for the same number the two methods pick the
        // same tier. Example: 2500 is greater than 1000 only, so it is divided by 1000 and
        // followed by unitutil_2.
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.unitutil_28);
        } else if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_1);
        } else if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_2);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_3);
        }
    }

    /**
     * 转换电量单位
     */
    public static String parseValueWithUnitFromEnergy(float value, Context context) {
        // Uses the same tiers as parseUnitFromEnergy. Exactly 1000000 is not greater than 1000000,
        // so it is divided by 1000 and shown with unitutil_5.
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.stationutil_42);
        } else if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 获取带单位的容量
     */
    public static String parseValueWithUnitFromCapacity(float value, Context context) {
        // Has only three tiers, so 5000000000 is divided by 1000000 to 5000 and still shown with
        // unitutil_4.
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 转换重量单位
     */
    public static String parseValueWithUnitFromWeightT(float value, Context context) {
        // Uses half-open bands as in parseUnitFromWeightT. The top band divides by 1000000000
        // however large the value is, so 3000000000 is divided to 3 and shown with stationutil_27.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 转换重量单位
     */
    public static String parseValueWithUnitFromWeightKG(float value, Context context) {
        // Uses five bands, and the last divides by 1E12, so only values at or above 1E12 reach
        // stationutil_27. Example: 2500 is divided by 1000 and shown with stationutil_24.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1E12) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E12), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 转换重量单位
     */
    public static String parseValueWithUnitFromWeightG(float value, Context context) {
        // Uses six bands from stationutil_29 up to stationutil_27, dividing by a further 1000 for
        // each rung. Values from 1E15 up are divided by 1E15.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_29);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1E12) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1E12 && Math.abs(value) < 1E15) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E12), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E15), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 货币不需要切换单位
     */
    public static String parseValueWithUnitFromMoney(float value, Context context) {
        // The amount is formatted with #0.00 and never scaled. The label is unit_money_1, looked
        // up through the application context.
        return FormatUtil.format(value, "#0.00") + MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    /**
     * 转换视在功率单位
     */
    public static String parseValueWithUnitFromApparentPower(float value, Context context) {
        // Formats with the same >= bands as parseUnitFromApparentPower, so exactly 1000 is divided
        // to 1 and shown with unitutil_44.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_45);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.unitutil_46);
        }
    }

    /**
     * 无功功率单位
     */
    public static String parseValueWithUnitFromUselessPower(float value, Context context) {
        // Mirrors parseValueWithUnitFromApparentPower using unitutil_39-42. Its bands must stay in
        // step with parseUnitFromUselessPower.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_41);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.unitutil_42);
        }
    }

    /**
     * 无功电能单位
     */
    public static String parseValueWithUnitFromUselessEnergy(float value, Context context) {
        // Uses three bands: from 1000000 up, the number is divided by 1000000 and shown with
        // unitutil_58, however large it is.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_56);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.unitutil_57);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.unitutil_58);
        }
    }

    /**
     * Double counterpart of the float unit-label dispatcher, with the same key-to-method table. It
     * calls the double overloads below, so the tier is chosen without first narrowing the value to
     * float.
     */
    public static String parseUnitFromUnitKey(double value, int unitKey, Context context) {
        switch (unitKey) {
            case 1: { // W,需要转单位
                String power = parseUnitFromPower(value, context);
                return power;
            }
            case 2: { // kWh,需要转单位
                String energy = parseUnitFromEnergy(value, context);
                return energy;
            }
            case 3: { // kWp,需要转单位
                String capacity = parseUnitFromCapacity(value, context);
                return capacity;
            }
            case 4: {// A
                return context.getString(R.string.devicechartutil_32);
            }
            case 5: { // volt
                return context.getString(R.string.devicechartutil_33);
            }
            case 6: { // Hz
                return context.getString(R.string.devicechartutil_34);
            }
            case 7: { //温度
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    return MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            }
            case 21: { // T
                String weighnT = parseUnitFromWeightT(value, context);
                return weighnT;
            }
            case 20: { // KG
                String weighnKG = parseUnitFromWeightKG(value, context);
                return weighnKG;
            }
            // This empty block has no return or break, so key 8 falls through into case 19 and
            // uses parseUnitFromWeightG.
            case 8: {
            }
            case 19: { // G
                String weigh = parseUnitFromWeightG(value, context);
                return weigh;
            }
            case 9: { // 货币
                String money = parseUnitFromMoney(value, context);
                return money;
            }
            case 10: { // 视在功率,需要转单位
                String apparentPower = parseUnitFromApparentPower(value, context);
                return apparentPower;
            }
            case 11: { // 无功功率,需要转单位
                String uselessPower = parseUnitFromUselessPower(value, context);
                return uselessPower;
            }
            case 22: {
                String uselessEnergy = parseUnitFromUselessEnergy(value, context); // KVarh,需要转单位
                return uselessEnergy;
            }
            case 12:  // 百分比
                return "%";
            case 13:
                return "h";
            case 14:
                return "m/s";
            case 15:
                return "AH";
            case 16:
                return "W/m2";
            case 17:
                return "s";
            case 18:
                return "min";
            default:
                return "";
        }
    }

    /**
     * 获取功率单位
     */
    public static String parseUnitFromPower(double value, Context context) {
        // Uses the same strict > tiers as the float overload. Being double, 1000000000.5 is
        // compared exactly and picks unitutil_28.
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.unitutil_28);
        } else if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_1);
        } else if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_2);
        } else {
            return context.getString(R.string.unitutil_3);
        }
    }

    /**
     * 获取电量单位
     */
    public static String parseUnitFromEnergy(double value, Context context) {
        // Uses the same tiers as the float overload. The top tier reuses stationutil_42, the label
        // convertEnergy also uses for its top band.
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.stationutil_42);
        } else if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 获取容量单位
     */
    public static String parseUnitFromCapacity(double value, Context context) {
        // Has three tiers only, as in the float overload, so every value above 1000000 gets
        // unitutil_4.
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 获取重量单位
     */
    public static String parseUnitFromWeightT(double value, Context context) {
        // Uses half-open >= bands, so exactly 1000000 moves to stationutil_26.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 获取重量单位
     */
    public static String parseUnitFromWeightKG(double value, Context context) {
        // The 1000000000000L bound is a long literal, widened to double for the comparison. It
        // equals the float overload's 1E12, so the bands match.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 获取重量单位
     */
    public static String parseUnitFromWeightG(double value, Context context) {
        // Uses six bands. The long bounds 1000000000000L and 1000000000000000L equal 1E12 and 1E15
        // exactly, so for the same number this agrees with the float overload.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_29);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000000000L && Math.abs(value) < 1000000000000000L) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 获取货币单位
     */
    public static String parseUnitFromMoney(double value, Context context) {
        // Like the float overload, returns unit_money_1 for every amount.
        return MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    /**
     * 获取视在功率单位
     */
    public static String parseUnitFromApparentPower(double value, Context context) {
        // Uses half-open >= bands with unitutil_43-46, as in the float overload.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_45);
        } else {
            return context.getString(R.string.unitutil_46);
        }
    }

    /**
     * 获取无功功率单位
     */
    public static String parseUnitFromUselessPower(double value, Context context) {
        // Uses half-open >= bands with unitutil_39-42, as in the float overload.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_41);
        } else {
            return context.getString(R.string.unitutil_42);
        }
    }

    /**
     * 获取无功电能单位
     */
    public static String parseUnitFromUselessEnergy(double value, Context context) {
        // Uses three bands, and every value from 1000000 up gets unitutil_58.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_56);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_57);
        } else {
            return context.getString(R.string.unitutil_58);
        }
    }

    /**
     * 转换辐照度单位
     */
    public static SpannableStringBuilder convertIrradiance(double value, int textSize1, int textSize2) {
        // Double twin of convertIrradiance(float). It has only three bands, and "/㎡" is appended
        // to each energy label.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_14) + "/㎡", textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_15) + "/㎡", textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_16) + "/㎡", textSize1, textSize2);
        }
    }

    /**
     * 转换功率单位
     */
    public static SpannableStringBuilder convertPower(double value, int textSize1, int textSize2) {
        // Double twin of the styled convertPower. 2500000 is divided by 1000000 and shown with
        // stationutil_19, and the band from 1000000000 up uses unitutil_38.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_17), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_18), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_19), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_38), textSize1, textSize2);
        }
    }

    /**
     * 转换电量单位
     */
    public static SpannableStringBuilder convertEnergy(double value, int textSize1, int textSize2) {
        // Double twin of the styled convertEnergy. Exactly 1000 is divided to 1 and shown with
        // stationutil_15.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_14), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_15), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_16), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_42), textSize1, textSize2);
        }
    }

    /**
     * 转换容量单位
     */
    public static SpannableStringBuilder convertCapacityBaseOnWP(double value, int textSize1, int textSize2) {
        // Double twin of convertCapacityBaseOnWP, with four bands starting at unit_capacity_0.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_0), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_1), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_2), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_3), textSize1, textSize2);
        }
    }

    /**
     * 转换容量单位
     */
    public static SpannableStringBuilder convertCapacityBaseOnKWP(double value, int textSize1, int textSize2) {
        // Double twin of convertCapacityBaseOnKWP. Input below 1000 already uses unit_capacity_1.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_1), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_2), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unit_capacity_3), textSize1, textSize2);
        }
    }

    /**
     * 转换无功功率单位
     */
    public static SpannableStringBuilder convertUselessPower(double value, int textSize1, int textSize2) {
        // Double twin whose bands and labels match convertUselessPower(float).
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_39), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_40), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_41), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_42), textSize1, textSize2);
        }
    }

    /**
     * 转换视在功率单位
     */
    public static SpannableStringBuilder convertApparentPower(double value, int textSize1, int textSize2) {
        // Double twin of the styled convertApparentPower. Exactly 1000000000 enters the last band
        // and is shown as 1 with unitutil_46.
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_43), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_44), textSize1, textSize2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_45), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.unitutil_46), textSize1, textSize2);
        }
    }

    /**
     * 转换货币单位
     */
    public static SpannableStringBuilder convertMoney(double value, String moneyUnit, int textSize1, int textSize2) {
        // Unlike the float overload, the label is the caller's string rather than a resource. Null
        // or empty falls back to the literal "RMB", and the amount is never scaled.
        if (moneyUnit == null || moneyUnit.equals("")) {
            moneyUnit = "RMB";
        }
        return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                moneyUnit, textSize1, textSize2);
    }

    public static SpannableStringBuilder convertWeight(double value, int textSize1, int textSize2) {
        // Like the float overload, compares the signed value, so -5000 stays unscaled in the
        // stationutil_24 band. 2500000 is divided by 1000000 and shown with stationutil_26.
        if (value < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_24), textSize1, textSize2);
        } else if (value >= 1000 && value < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_25), textSize1, textSize2);
        } else if (value >= 1000000 && value < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_26), textSize1, textSize2);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.00"),
                    MyApplication.getAppContext().getString(R.string.stationutil_27), textSize1, textSize2);
        }
    }

    /**
     * 根据值和单位定义获得带有单位的字符传（只有部分单位定义可以解析）
     */
    public static String parseValueWithUnitFromUnitKey(double value, String unitStr, Context context) {
        // Unknown strings become key 99 and return only the number formatted with ##0.00.
        int unitKey = parseUnitKeyByStr(unitStr, context);
        return parseValueWithUnitFromUnitKey(value, unitKey, context);
    }

    /**
     * 解析有单位的值
     */
    public static String parseValueWithUnitFromUnitKey(double value, int unitKey, Context context) {
        // Unlike the float dispatcher, the fixed-unit branches format through this DecimalFormat,
        // which always prints two decimals with HALF_EVEN rounding: 230.456 prints as "230.46" and
        // 5 as "5.00". It is created on each call, so no instance is shared between threads.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        switch (unitKey) {
            case 1: // W,值需要转单位
                String power = parseValueWithUnitFromPower(value, context);
                return power;
            case 2: // kWh,值需要转单位
                String energy = parseValueWithUnitFromEnergy(value, context);
                return energy;
            case 3:
                String capacity = parseValueWithUnitFromCapacity(value, context);
                return capacity;
            case 4:
                return decimalFormat.format(value) + context.getString(R.string.devicechartutil_32);
            case 5:
                return decimalFormat.format(value) + context.getString(R.string.devicechartutil_33);
            case 6:
                return decimalFormat.format(value) + context.getString(R.string.devicechartutil_34);
            // The second branch converts the number with TempChangeUtil.degreeCtoF first, then
            // formats the converted value with ##0.00.
            case 7: // 温度
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return decimalFormat.format(value) + MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    return decimalFormat.format(TempChangeUtil.degreeCtoF(value)) + MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            case 21:
                String weighnT = parseValueWithUnitFromWeightT(value, context);
                return weighnT;
            case 20:
                String weighnKG = parseValueWithUnitFromWeightKG(value, context);
                return weighnKG;
            // Keys 8 and 19 share this branch, as in the float dispatcher.
            case 8:
            case 19: // 重量
                String weigh = parseValueWithUnitFromWeightG(value, context);
                return weigh;
            case 9: // 货币,RMB单位
                String money = parseValueWithUnitFromMoney(value, context);
                return money;
            case 10: // 视在功率,值需要转单位
                String apparentPower = parseValueWithUnitFromApparentPower(value, context);
                return apparentPower;
            case 11: // 无功功率,值需要转单位
                String uselessPower = parseValueWithUnitFromUselessPower(value, context);
                return uselessPower;
            case 22: // 无功电能,值需要转单位
                String uselessEnergy = parseValueWithUnitFromUselessEnergy(value, context);
                return uselessEnergy;
            case 12: // 百分比
                return decimalFormat.format(value) + "%";
            case 13: // 小时
                return decimalFormat.format(value) + "h";
            case 14: // 风速
                return decimalFormat.format(value) + "m/s";
            case 15: // 安时
                return decimalFormat.format(value) + "AH";
            case 16: // W/m2
                return decimalFormat.format(value) + "W/m2";
            case 17: // s
                return decimalFormat.format(value) + "s";
            case 18: // min
                return decimalFormat.format(value) + "min";
            // Unknown keys still get two decimals, unlike the raw Float.toString text from the
            // float dispatcher.
            default:
                return "" + decimalFormat.format(value);
        }
    }

    /**
     * 转换功率单位
     */
    public static String parseValueWithUnitFromPower(double value, Context context) {
        // Double twin of parseValueWithUnitFromPower, using strict > tests. Exactly 1000000
        // therefore takes the middle tier: it is divided by 1000 to 1000 and shown with
        // unitutil_2.
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.unitutil_28);
        } else if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_1);
        } else if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_2);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_3);
        }
    }

    /**
     * 转换电量单位
     */
    public static String parseValueWithUnitFromEnergy(double value, Context context) {
        // Uses strict > tests as in parseUnitFromEnergy(double). 1500000000 is divided by
        // 1000000000 and shown with stationutil_42.
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.stationutil_42);
        } else if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 获取带单位的容量
     */
    public static String parseValueWithUnitFromCapacity(double value, Context context) {
        // Has three tiers. 1500 is divided by 1000 and shown with unitutil_5, and anything above
        // 1000000 is divided by 1000000.
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_4);
        } else if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }
    }

    /**
     * 转换重量单位
     */
    public static String parseValueWithUnitFromWeightT(double value, Context context) {
        // Uses half-open bands, and the last divides by 1000000000 with no upper bound.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 转换重量单位
     */
    public static String parseValueWithUnitFromWeightKG(double value, Context context) {
        // The top band divides by the long 1000000000000L, which equals the float overload's 1E12.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 转换重量单位
     */
    public static String parseValueWithUnitFromWeightG(double value, Context context) {
        // Uses six bands. The two top divisors are long literals equal to 1E12 and 1E15.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_29);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.stationutil_28);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000000000L && Math.abs(value) < 1000000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000000L), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    /**
     * 货币不需要切换单位
     */
    public static String parseValueWithUnitFromMoney(double value, Context context) {
        // The amount is formatted with #0.00 and never scaled. The label is unit_money_1 from the
        // application context.
        return FormatUtil.format(value, "#0.00") + MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    /**
     * 转换视在功率单位
     */
    public static String parseValueWithUnitFromApparentPower(double value, Context context) {
        // Half-open bands matching parseUnitFromApparentPower(double). 2500 is divided by 1000 and
        // shown with unitutil_44.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_45);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.unitutil_46);
        }
    }

    /**
     * 无功功率单位
     */
    public static String parseValueWithUnitFromUselessPower(double value, Context context) {
        // Half-open bands with unitutil_39-42, matching parseUnitFromUselessPower(double).
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00")
                    + context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00")
                    + context.getString(R.string.unitutil_41);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.00")
                    + context.getString(R.string.unitutil_42);
        }
    }

    /**
     * 无功电能单位
     */
    public static String parseValueWithUnitFromUselessEnergy(double value, Context context) {
        // Uses three bands. From 1000000 up the number is divided by 1000000 and shown with
        // unitutil_58.
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_56);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.00") + context.getString(R.string.unitutil_57);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.00") + context.getString(R.string.unitutil_58);
        }
    }

    /**
     * 获取带单位的分钟
     */
    public static String parseValueWithUnitFromMinute(double value, Context context) {
        // Appends "min" to Double.toString of the value with no rounding or scaling. 5 prints as
        // "5.0min", and 1.0E7 keeps its exponent form.
        return value + "min";
    }

    /**
     * 获取带单位的秒
     */
    public static String parseValueWithUnitFromSecond(double value, Context context) {
        // Builds the digits from Double.toString of value, passes them through
        // BigDecimalUtils.toPlantString, then appends "s".
        return BigDecimalUtils.toPlantString(value + "") + "s";
    }

    /**
     * 格式化补贴
     */
    public static String parseSubsidyWithFormat(double value, int index) {
        // The number reaches BigDecimal through Double.toString, so 0.1 stays exactly 0.1 instead
        // of its binary expansion. A NaN or infinite value makes this constructor throw
        // NumberFormatException. The result is the four-decimal number, unit_electric_price_1, a
        // space, the index and plantinfofrag_7. Example: 0.42 with index 2 gives "0.4200", the
        // price label, " 2", then the second label. toPlainString keeps exponent notation out, so
        // 1.0E-5 prints as "0.0000".
        BigDecimal bigDecimal = new BigDecimal(value + "");
        // setScale(4) rounds half up when more than 4 nonzero decimals would be lost. For example,
        // 0.12345 becomes "0.1235", while 0.1234 stays "0.1234".
        return bigDecimal.setScale(4, RoundingMode.HALF_UP).toPlainString() +
                MyApplication.getAppContext().getResources().getString(R.string.unit_electric_price_1) +
                " " + index + MyApplication.getAppContext().getResources().getString(R.string.plantinfofrag_7);
    }

    /**
     * 格式化补贴
     */
    public static String parseSubsidyWithFormat(double value, int index, String unit) {
        // Lets the caller choose the currency text, and null or empty becomes "RMB". The
        // unit_subsidy_price_1 format string receives the four-decimal price, the unit and the
        // index as String.format arguments, in that order.
        if (unit == null || unit.equals("")) {
            unit = "RMB";
        }
        // Follows the same Double.toString route into BigDecimal as the two-argument overload, so
        // NaN or infinity throws NumberFormatException here too.
        BigDecimal bigDecimal = new BigDecimal(value + "");
        return String.format(MyApplication.getAppContext().getResources().getString(R.string.unit_subsidy_price_1),
                bigDecimal.setScale(4, RoundingMode.HALF_UP).toPlainString(), unit, index);
    }

    /**
     * 格式化电价
     */
    public static String parseElectricPriceWithFormat(double value, String unit) {
        // Null or empty unit is replaced by "RMB" before formatting, as in the subsidy overload.
        if (unit == null || unit.equals("")) {
            unit = "RMB";
        }
        // Same rule as the subsidy formats: more than 4 significant decimals are rounded half up
        // by setScale(4). For example, 1.5 becomes "1.5000".
        BigDecimal bigDecimal = new BigDecimal(value + "");
        // The unit_electric_price_2 format string receives the four-decimal price and the unit, in
        // that order. Example: 0.6 with unit "EUR" passes "0.6000" and "EUR".
        return String.format(MyApplication.getAppContext().getResources().getString(R.string.unit_electric_price_2),
                bigDecimal.setScale(4, RoundingMode.HALF_UP).toPlainString(), unit);
    }

    /**
     * Formats hours with one decimal. The value goes through BigDecimalUtil.divide by 1, with 1 as
     * the third argument, then through a DecimalFormat with pattern #0.0, and "h" is appended.
     * That pattern always prints one decimal and at least one integer digit, so 8 becomes "8.0h".
     */
    public static String parseRunTimeWithFormat(double value) {
        // A fresh DecimalFormat is created on each call, so no instance is shared between threads.
        // Its default rounding mode is HALF_EVEN.
        DecimalFormat format = new DecimalFormat("#0.0");
        String runtime = format.format(BigDecimalUtil.divide(value, 1, 1));
        return runtime + "h";
    }

    /**
     * 检查该值是否可以进行单位切换
     */
    public static boolean checkIsCanConvertUnitFromUnitKey(int unitKey) {
        // Returns true only for keys 1, 2, 3, 10 and 11. Every other key returns false, including
        // 19-22 and the 99 sentinel from parseUnitKeyByStr.
        switch (unitKey) {
            case 1: // W,值需要转单位
                return true;
            case 2: // kWh,值需要转单位
                return true;
            case 3: // kWp,值需要转单位
                return true;
            case 10: // 视在功率,值需要转单位
                return true;
            case 11: // 无功功率,值需要转单位
                return true;
        }
        return false;
    }
}
