package com.draradex.solarmanpro.util;

/**
 * 华氏摄氏转换
 *
 * 摄氏度t(℃)与华氏度T(℉)之间的数学换算公式: T=1.8*t+32
 *
 */
public class TempChangeUtil {

    /**
     * 摄氏度转华氏度
     * @param c
     * @return
     */
    public static double degreeCtoF(double c){
        double result = 1.8*c+32;
        return result;
    }

    /**
     * 摄氏度转华氏度
     * @param c
     * @return
     */
    public static float degreeCtoF(float c){
        float result = (float)(1.8*c+32);
        return result;
    }

    /**
     * 华氏度转摄氏度
     * @param f
     * @return
     */
    public static double degreeFtoC(double f){
        // Inverse of T=1.8*t+32, e.g. 212 gives 100.
        double result = (f-32)/1.8;
        return result;
    }

    /**
     * 华氏度转摄氏度
     * @param f
     * @return
     */
    public static float degreeFtoC(float f){
        // The arithmetic runs in double and is cast back to float at the end.
        float result = (float)((f-32)/1.8);
        return result;
    }

    /**
     * 四舍五入取整
     * @param value
     * @return
     */
    public static int floatToInt(double value){
        // Zero stays 0 and skips both branches.
        double result = 0;
        if (value > 0) {
            // Rounds half away from zero: adding 5 to value*10 and truncating the division is the
            // same as adding 0.5, e.g. 2.5 gives 30/10 = 3 and -2.5 gives -3.
            result = value * 10 + 5;
        } else if (value < 0) {
            result = value * 10 - 5;
        }
        return (int) (result / 10);
    }

    /**
     * 四舍五入取整
     * @param value
     * @return
     */
    public static int floatToInt(float value){
        float result = 0;
        if (value > 0) {
            result = value * 10 + 5;
        } else if (value < 0) {
            result = value * 10 - 5;
        }
        return (int) (result / 10);
    }
}
