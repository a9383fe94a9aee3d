/*
 * Converts small distances in metres into degree offsets and builds a rectangle string around a
 * point from them. It also tests whether two AMap points lie farther apart than a threshold.
 * Latitude offsets use a fixed degrees-per-metre factor. Longitude offsets scale the
 * kilometres-per-degree figure by the cosine of the latitude.
 */
package com.draradex.solarmanpro.util;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import java.math.BigDecimal;

public class MapUtil {

    /**
     * Example: 5 m gives 5 × 0.000009 = 0.000045 degrees, whatever the longitude.
     */
    public static double distanceToLatitude(int distance) {
        //111 162.222222 0.000009
        return distance * 0.000009;
    }

    /**
     * 米 转经度
     *
     * @param distance 米
     * @param lat
     * @return
     */
    public static double distanceToLongitude(int distance, double lat) {
        // Degrees become radians here; at latitude 0 the cosine is 1 and the divisor is 111.16.
        double latitudeCos = Math.cos(2 * Math.PI * lat / 360);
        BigDecimal deltaLatitudeBigDecimal = new BigDecimal("" + latitudeCos * 111.16);//两个纬度的距离

        BigDecimal distanceBigDecimal = new BigDecimal("" + distance);
        BigDecimal thousandBigDecimal = new BigDecimal("1000");
        // Example: 5 m becomes 0.00500 km, then 0.005 / 111.16 ≈ 0.0000449802 degrees of longitude
        // at the equator.
        BigDecimal everyBigDecimal = distanceBigDecimal.divide(thousandBigDecimal, 5, BigDecimal.ROUND_HALF_UP);//1公里(km)=1000米(m)  //精确到5位小数点

        return everyBigDecimal.divide(deltaLatitudeBigDecimal, 12, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String createRectString(double defaultLat, double defaultLon) {
        double delta = 5;
        double dLng = distanceToLongitude((int) delta, defaultLat);
        double dLat = distanceToLatitude((int) delta);
        // Each corner is written longitude first, then latitude.
        String sw = (defaultLon - dLng) + "," + (defaultLat - dLat);
        String nw = (defaultLon - dLng) + "," + (defaultLat + dLat);
        String ne = (defaultLon + dLng) + "," + (defaultLat + dLat);
        String se = (defaultLon + dLng) + "," + (defaultLat - dLat);
        // Corners are joined southeast, northeast, northwest, southwest with semicolons; the
        // parentheses only group the concatenation.
        return se + ";" + (ne + ";" + (nw + ";" + (sw)));
    }

    public static boolean isMoveLarge(DPoint startDPoint, DPoint endDPoint) {
        return isMoveLarge(startDPoint, endDPoint, 100);
    }

    public static boolean isMoveLarge(DPoint startDPoint, DPoint endDPoint, float large) {
        boolean isMoveLarge = false;
        if (startDPoint != null && endDPoint != null) {
            // The test is strictly greater: a move of exactly the threshold, 100 by default, is
            // not large, and a null point always gives false.
            if (CoordinateConverter.calculateLineDistance(startDPoint, endDPoint) > large) {
                isMoveLarge = true;
            }
        }
        return isMoveLarge;
    }
}
