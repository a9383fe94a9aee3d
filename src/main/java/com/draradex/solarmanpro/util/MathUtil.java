package com.draradex.solarmanpro.util;

import java.math.BigDecimal;

/**
 * 数学计算工具类
 */

public class MathUtil {

    /**
     * 摄氏度转华氏度: °F
     * <p>
     * 华氏温度和摄氏温度转换公式
     * 32°F＝0℃
     * 10°F＝-12.2℃（零下12.2）
     * 50°F＝10℃
     * 70°F＝21.1℃
     * 90°F＝32.2℃
     *
     * @param cValue
     * @return
     */
    public static float tempConverterCToF(double cValue) {
        // F = 1.8*C + 32, computed in decimal, then truncated toward zero by intValue; e.g. 21.1
        // gives 69.98 and returns 69, and -12.2 gives 10.04 and returns 10.
        BigDecimal fValue = (new BigDecimal("1.8").multiply(new BigDecimal(String.valueOf(cValue)))).add(new BigDecimal("32"));
        return fValue.intValue();
    }
}
