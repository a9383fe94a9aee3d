/*
 * Converts plant coordinates between decimal degrees and degree-minute-second form and joins
 * longitude and latitude into one comma-separated code. It also asks the AMap coordinate converter
 * whether a point has AMap data. The decimal-to-text path goes through convertSexagesimalEntity
 * and getdPoint, and its output uses the same marks that convertToDecimalByString parses.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

public class PlantGeoUtil {
    /**
     * 根据经纬度，构建出城市标识码
     */
    public static String formCityCode(double longitude, double latitude) {
        // Longitude comes first, then latitude, each formatted by BigDecimalUtils.toPlantString
        // with 6 as its second argument.
        return BigDecimalUtils.toPlantString(longitude, 6) +
                "," +
                BigDecimalUtils.toPlantString(latitude, 6);
    }

    /**
     * 根据经纬度，构建出城市标识码
     */
    public static String formCityCode(String longitude, String latitude) {
        // No formatting is applied here; a null part appears as the text null.
        return longitude + "," +
                latitude;
    }

    /**
     * 根据经纬度判断是否在中国
     */
    public static boolean isInChina(Context context, double longitude, double latitude) {
        CoordinateConverter converter = new CoordinateConverter(context);
        return converter.isAMapDataAvailable(longitude, latitude);
    }

    /**
     * 将度分秒转换为十进制度
     */
    public double convertToDecimal(double degrees, double minutes, double seconds) {
        // Only the sign of degrees decides the sign of the result; minutes and seconds are taken
        // as absolute values. Example: -12, 30, 36 gives -(12 + (30 + 36/60) / 60) = -12.51.
        if (degrees < 0) {
            return -(Math.abs(degrees) + (Math.abs(minutes) + (Math.abs(seconds)/ 60)) / 60);
        }
        return Math.abs(degrees) + ((Math.abs(minutes) + (Math.abs(seconds)/ 60)) / 60);
    }

    /**
     * 将度分秒字符串转换为十进制度
     */
    public static  double convertToDecimalByString(String sexagesimalDouble) {
        // Expects text such as 12°30'36"; a missing °, ' or " mark makes indexOf return -1 and
        // substring throw, and a non-numeric part throws NumberFormatException.
        double degrees = Double.parseDouble(sexagesimalDouble.substring(0, sexagesimalDouble.indexOf("°")));
        double minutes = Double.parseDouble(sexagesimalDouble.substring(sexagesimalDouble.indexOf("°") + 1, sexagesimalDouble.indexOf("'")));
        double seconds = Double.parseDouble(sexagesimalDouble.substring(sexagesimalDouble.indexOf("'") + 1, sexagesimalDouble.indexOf("\"")));

        if (degrees < 0) {
            return -(Math.abs(degrees) + (minutes + (seconds/ 60)) / 60);
        }
        return degrees + ((minutes + (seconds/ 60)) / 60);
    }

    /**
     * 将十进制度转换为度分秒
     */
    public static String convertToSexagesimal(double decimalDegree) {
        SexagesimalEntity sexagesimalEntity = convertSexagesimalEntity(decimalDegree);
        return Integer.toString(sexagesimalEntity.getD()) + "°" + sexagesimalEntity.getM() + "'" + sexagesimalEntity.getS() + "\"";
    }

    public static SexagesimalEntity convertSexagesimalEntity(double decimalDegree) {
        // The cast truncates toward zero, so degrees keep the input's sign while minutes and
        // seconds come from the absolute value and are floored, not rounded. Example: -12.5 gives
        // d = -12, temp = 30.0, m = 30, s = 0, printed as -12°30'0".
        int d = (int) decimalDegree;
        double temp = 60 * getdPoint(Math.abs(decimalDegree));
        int m = (int) Math.floor(temp);
        int s = (int) Math.floor(60 * getdPoint(temp));

        return new SexagesimalEntity(d, m, s);
    }


    // 取小数部分
    private static double getdPoint(double value) {
        // BigDecimal.valueOf works from the shortest decimal text of the double, so 30.6 yields a
        // fraction of exactly 0.6 rather than the binary residue that plain 30.6 - 30 leaves.
        BigDecimal whole = BigDecimal.valueOf(value);
        BigDecimal integerPart = BigDecimal.valueOf(((long) value));
        BigDecimal fraction = whole.subtract(integerPart);

        return fraction.doubleValue();
    }

    public static class SexagesimalEntity {
        private int d;
        private int m;
        private int s;

        public SexagesimalEntity(int d2, int m2, int s2) {
            this.d = d2;
            this.m = m2;
            this.s = s2;
        }

        public int getD() {
            return this.d;
        }

        public void setD(int d2) {
            this.d = d2;
        }

        public int getM() {
            return this.m;
        }

        public void setM(int m2) {
            this.m = m2;
        }

        public int getS() {
            return this.s;
        }

        public void setS(int s2) {
            this.s = s2;
        }
    }
}
