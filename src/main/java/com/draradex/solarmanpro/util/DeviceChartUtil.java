/*
 * Maps chart series positions to one of eight colour constants, and from that to tag drawables and
 * colour resources. It also picks a localized display name from a language map, and steps chart
 * dates forward or back by day, week, month or year. It decides whether a later period may still
 * be shown and builds the period label. One numeric source-type code drives both parseUnit (the
 * unit label) and parseValue (the coloured value text), so callers pass the same code to each. The
 * temperature unit and the currency code are read from shared preferences.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class DeviceChartUtil {

    /**
     * Positions 0 through 7 each pick a distinct constant; any other position (negative, or 8 and
     * up) falls back to AN_HONG. So colours do not cycle: position 9 gets AN_HONG, not FEN_SE.
     */
    public static Type.ChartItemResource parseChartItemResource(int position) {
        switch (position) {
        case 0:
            return Type.ChartItemResource.AN_HONG;
        case 1:
            return Type.ChartItemResource.FEN_SE;
        case 2:
            return Type.ChartItemResource.HUANG_SE;
        case 3:
            return Type.ChartItemResource.JU_SE;
        case 4:
            return Type.ChartItemResource.LAN_SE;
        case 5:
            return Type.ChartItemResource.LV_SE;
        case 6:
            return Type.ChartItemResource.QIAN_LAN;
        case 7:
            return Type.ChartItemResource.ZI_SE;
        default:
            return Type.ChartItemResource.AN_HONG;
        }
    }

    /**
     * Goes through parseChartItemResource, so out-of-range positions get the anhong selector. That
     * method only ever returns one of the eight handled constants.
     */
    public static int parseIvTagResource(int position) throws IllegalArgumentException {
        Type.ChartItemResource chartItemResource = parseChartItemResource(position);
        switch (chartItemResource) {
        case JU_SE:
            return R.drawable.selector_rg_tubiao_juse;

        case HUANG_SE:
            return R.drawable.selector_rg_tubiao_huangse;

        case LV_SE:
            return R.drawable.selector_rg_tubiao_lvse;

        case QIAN_LAN:
            return R.drawable.selector_rg_tubiao_qianlanse;

        case ZI_SE:
            return R.drawable.selector_rg_tubiao_zise;

        case AN_HONG:
            return R.drawable.selector_rg_tubiao_anhongse;

        case LAN_SE:
            return R.drawable.selector_rg_tubiao_lanse;

        case FEN_SE:
            return R.drawable.selector_rg_tubiao_fense;

        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Uses the same position-to-constant mapping as parseIvTagResource, so a series' chart colour
     * and its tag selector stay paired for a given position.
     */
    public static int parseChartColorResource(int position) throws IllegalArgumentException {
        Type.ChartItemResource chartItemResource = parseChartItemResource(position);
        switch (chartItemResource) {
        case JU_SE:
            return R.color.device_chart_juse;

        case HUANG_SE:
            return R.color.device_chart_huangse;

        case LV_SE:
            return R.color.device_chart_lvse;

        case QIAN_LAN:
            return R.color.device_chart_qianlan;

        case ZI_SE:
            return R.color.device_chart_zise;

        case AN_HONG:
            return R.color.device_chart_anhong;

        case LAN_SE:
            return R.color.device_chart_lanse;

        case FEN_SE:
            return R.color.device_chart_fense;

        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * 根据当前语言环境，查找相应语言的显示名（没有就就指定第一种语言显示，没有就返回空）
     */
    public static String parseShowNameWithLanEnv(Context context, Map<String, String> showNames) {
        // Only the bare language code is compared, so map keys must be plain language codes; a key
        // carrying a region would miss and fall through to the first value.
        String currentLanEnv = context.getResources().getConfiguration().locale.getLanguage();
        // A key that is present but holds a null value is handled like a missing key and takes the
        // fallback branch.
        if (showNames == null || showNames.get(currentLanEnv) != null) {
            if (showNames == null) {
                return "";
            } else {
                return showNames.get(currentLanEnv);
            }
        } else {
            // The fallback is whichever value the map's iterator yields first, so the choice
            // depends on the Map implementation's ordering; an empty map gives an empty string.
            Iterator<String> iterator = showNames.values().iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            } else {
                return "";
            }
        }
    }

    /**
     * DAY adds 1 at field code 6, MONTH adds 1 at code 2, and YEAR uses DateTimeUtil.roll with 1
     * at code 1 rather than add. WEEK first snaps to getSunDayInWeek, then adds 7 at code 6, so
     * the result does not depend on which weekday was passed. Any other period, such as TOTAL,
     * leaves the result null.
     */
    public static Date rollNextDate(Date date, Type.PlantChartDate plantChartDate) {
        Date result = null;
        switch (plantChartDate) {
        case DAY:

            result = DateTimeUtil.add(date, 1, 6);
            break;
        case WEEK:
            result = DateTimeUtil.getSunDayInWeek(date);
            result = DateTimeUtil.add(result, 7, 6);
            break;
        case MONTH:
            result = DateTimeUtil.add(date, 1, 2);
            break;
        case YEAR:
            result = DateTimeUtil.roll(date, 1, 1);
            break;
        }
        return result;
    }

    /**
     * Mirror of rollNextDate with negative amounts. Because WEEK snaps to getSunDayInWeek before
     * subtracting 7, rolling next and then prev yields the anchored date, not the original day.
     */
    public static Date rollPrevDate(Date date, Type.PlantChartDate plantChartDate) {
        Date result = null;
        switch (plantChartDate) {

        case DAY:
            result = DateTimeUtil.add(date, -1, 6);
            break;
        case WEEK:
            result = DateTimeUtil.getSunDayInWeek(date);
            result = DateTimeUtil.add(result, -7, 6);
            break;
        case MONTH:
            result = DateTimeUtil.add(date, -1, 2);
            break;
        case YEAR:
            result = DateTimeUtil.roll(date, -1, 1);
            break;
        }
        return result;
    }

    /**
     * Rolls forward first, then compares at a granularity chosen per period: codes 6, 7, 2 and 1
     * for DAY, WEEK, MONTH and YEAR. WEEK compares at 7 even though it rolled at 6. For TOTAL,
     * rollNextDate returns null and then the default branch throws IllegalArgumentException.
     */
    public static boolean hasNextDate(Date date, Type.PlantChartDate plantChartDate) throws IllegalArgumentException {
        Date nextDate = rollNextDate(date, plantChartDate);
        int calendarField;
        switch (plantChartDate) {
        case DAY:
            calendarField = 6;
            break;
        case WEEK:

            calendarField = 7;
            break;
        case MONTH:
            calendarField = 2;
            break;
        case YEAR:
            calendarField = 1;
            break;
        default:
            throw new IllegalArgumentException();
        }
        // True only when isOverOrSameField reports false for the rolled date against
        // DateTimeUtil.getCurrentDate().
        if (DateTimeUtil.isOverOrSameField(nextDate, DateTimeUtil.getCurrentDate(), calendarField)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The label uses yyyy/MM/dd for DAY, start and end joined by " - " for WEEK (the only case
     * that reads endDate), yyyy/MM for MONTH and yyyy for YEAR. The TOTAL result is the current
     * year from the device clock, independent of both dates.
     */
    public static String converStartEndDate(Date startDate, Date endDate, Type.PlantChartDate plantChartDate)
            throws IllegalArgumentException {

        switch (plantChartDate) {
        case DAY:
            return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM/dd");

        case WEEK:
            return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM/dd") + " - " + DateTimeUtil.getStringFromDate(
                    endDate, "yyyy/MM/dd");

        case MONTH:
            return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM");

        case YEAR:
            return DateTimeUtil.getStringFromDate(startDate, "yyyy");
        case TOTAL:
            String startYear = DateTimeUtil.getStringFromDate(startDate, "yyyy");
            String endYear = DateTimeUtil.getCurrentDateStr("yyyy");
            return   endYear;
        default:
            throw new IllegalArgumentException();
        }
    }


    /**
     * Codes run 1 to 21 with no 15. Codes 1, 2, 3, 8, 10, 11, 19, 20 and 21 pass the value to
     * UnitUtil; codes 4 to 6 are string resources; codes 12 to 14 and 16 to 18 are fixed literals.
     * Code 15 or any unknown code leaves the empty string.
     */
    public static   String parseUnit(int unitSourceType, float value, Context context ){
        String result = "";
        switch (unitSourceType) {

        case 1:
            result =   UnitUtil.parseUnitFromPower(value, context );
            break;
        case 2:
            result = UnitUtil.parseUnitFromEnergy(value, context );
            break;
        case 3:
            result =  UnitUtil.parseUnitFromCapacity(value, context );
            break;
        case 4:
            result = context.getString(R.string.devicechartutil_32);
            break;
        case 5:
            result =  context.getString(R.string.devicechartutil_33);
            break;
        case 6:
            result =  context.getString(R.string.devicechartutil_34);
            break;
        case 7:
            // Reads the preference through the application context, not the passed one. A stored 0
            // or a missing key selects the Celsius string; any other stored value selects
            // Fahrenheit.
            if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                //摄氏度：C
                result =  MyApplication.getAppContext().getString(R.string.chartutil_30);
            } else {
                //华氏度：F
                result =  MyApplication.getAppContext().getString(R.string.chartutil_31);
            }
            break;

        case 8:
           // Codes 8 and 19 give the same result, both going through parseUnitFromWeightG.
           result = UnitUtil.parseUnitFromWeightG(value, context );
            break;
        case 9:
            // The currency code comes from the plant preferences, so the money label matches what
            // parseValue case 9 expects in its unit argument.
            result =  parseUnitFromMoney(value, context);
            break;
        case 10:
            result = UnitUtil.parseUnitFromApparentPower(value, context );
            break;
        case 11:
            result = UnitUtil.parseUnitFromUselessPower(value, context );
            break;
        case 12:
            result = "%";
            break;
        case 13:
            result =  "h";
            break;
        case 14:
            result =  "m/s";
            break;
        case 16:
            result = "W/m2";
            break;
        case 17:
            result =  "s";
            break;
        case 18:
            result =  "min";
            break;
        case 19:
            result = UnitUtil.parseUnitFromWeightG(value, context );
            break;
        case 20:
            result = UnitUtil.parseUnitFromWeightKG(value, context );
            break;
        case 21:
            result = UnitUtil.parseUnitFromWeightT(value, context );
            break;
        default:


        }
        return result;
    }

    /**
     * Parses the text with NumStrParseUtil.parseFloat, then formats it by source type; both
     * colours pass through unchanged to the FloatV span builders.
     */
    public static SpannableStringBuilder parseValue(String value, int sourceType, int noDoubleColor, int doubleColor, String unit){
        NumStrParseUtil.FloatV floatV = NumStrParseUtil.parseFloat(value);
        return parseValue(floatV, sourceType, noDoubleColor, doubleColor, unit);

    }

    /**
     * Delegates with a null unit; case 9 is the only branch that reads the unit.
     */
    public static SpannableStringBuilder parseValue(String value, int sourceType, int noDoubleColor, int doubleColor){
        NumStrParseUtil.FloatV floatV = NumStrParseUtil.parseFloat(value);
        return parseValue(floatV, sourceType, noDoubleColor, doubleColor, null);
    }

    /**
     * @param unit  part of sourceType is money, which unit is currency,this	 parameter should not be null
     */
    public static SpannableStringBuilder parseValue(NumStrParseUtil.FloatV floatV, int sourceType, int noDoubleColor, int doubleColor, String unit) {
        SpannableStringBuilder spannableStringBuilder = null;
        // Codes match parseUnit. Codes 1, 2, 4, 5, 6, 7, 9, 10, 11 and 12 have dedicated FloatV
        // formatters; 3, 8, 13 to 21 and any unknown code use toDefault. A new code with no case
        // still renders with default formatting.
        switch (sourceType) {
        case 7:
            spannableStringBuilder = floatV.toTempSpanStr(noDoubleColor, doubleColor);
            break;
        case 1:
            spannableStringBuilder = floatV.toPowerSpanStr(noDoubleColor, doubleColor);
            break;
        case 2:
            spannableStringBuilder =  floatV.toEnergySpanStr(noDoubleColor, doubleColor);
            break;
        case 8:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        case 9:

            spannableStringBuilder =  floatV.toMoney(unit, noDoubleColor, doubleColor);
            break;
        case 5:
            spannableStringBuilder =  floatV.toUSpanStr(noDoubleColor, doubleColor);
            break;
        case 4:
            spannableStringBuilder =  floatV.toISpanStr(noDoubleColor, doubleColor);
            break;
        case 6:
            spannableStringBuilder =  floatV.toHzSpanStr(noDoubleColor, doubleColor);
            break;
        case 10:
            spannableStringBuilder = floatV.toApparentPowerSpanStr(noDoubleColor, doubleColor);
            break;
        case 11:
            spannableStringBuilder = floatV.toUselessPowerSpanStr(noDoubleColor, doubleColor);
            break;
        case 12:
            spannableStringBuilder = floatV.toPercentSpanStr(noDoubleColor, doubleColor);
            break;
        case 3:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        case 13:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        case 14:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        case 16:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        case 17:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        case 18:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        case 20:
        case 21:
        case 19:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
            break;
        default:
            spannableStringBuilder = floatV.toDefault(noDoubleColor, doubleColor);
        }
        return spannableStringBuilder;
    }
    /**
     * Returns the stored plant currency code, or CNY when the preference is absent.
     */
    public static  String parseUnitFromMoney(float val, Context context){

        return SharedPrefUtil.getString(context, SharedPreKey.PLANT_CURRENCY_CODE, "CNY");
    }

}
