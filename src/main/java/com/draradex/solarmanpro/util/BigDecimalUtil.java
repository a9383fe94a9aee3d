package com.draradex.solarmanpro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 描述：使用BigDecimal来进行精确运算
 */
public class BigDecimalUtil {

	/**
	 *  提供（相对）精确的除法运算，保留两位小数，以后的数字直接舍去。
	 * @param v1 被除数
	 * @param v2 除数
	 * @return 两个参数的商
	 */
	public static double divide(double v1, double v2) {
		// valueOf uses the double's shortest decimal string, so 0.1 stays 0.1 and not its binary
		// expansion. Example: 10 / 3 gives 3.33, and -10 / 3 gives -3.33, since DOWN truncates
		// toward zero.
		BigDecimal b3 = BigDecimal.valueOf(v1)
				.divide(BigDecimal.valueOf(v2), 2, RoundingMode.DOWN);
		return b3.doubleValue();
	}
	/**
	 * 除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字直接舍去。
	 *
	 * @param dividend  被除数
	 * @param divisor   除数
	 * @param scaleSize 表示表示需要精确到小数点以后几位
	 * @return 两个参数的商
	 */
	public static double divide(double dividend, double divisor, int scaleSize) {
		// Going through the string form avoids the long binary expansion new BigDecimal(double)
		// would give. NaN or infinity produce a string BigDecimal rejects with
		// NumberFormatException.
		BigDecimal bigDividend = new BigDecimal(dividend + "");
		BigDecimal bigDivisor = new BigDecimal(divisor + "");
		// A zero divisor throws ArithmeticException in every divide overload here.
		BigDecimal result = bigDividend.divide(bigDivisor, scaleSize,
				RoundingMode.DOWN);
		return result.doubleValue();
	}
	/**
	 * 除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字直接舍去。
	 * @param dividend 被除数
	 * @param divisor 除数
	 * @return 两个参数的商
	 */
	public static float divide(int dividend, int divisor) {
		BigDecimal bigDividend = new BigDecimal(dividend);
		BigDecimal bigDivisor = new BigDecimal(divisor);
		// Ten digits are kept before narrowing to float, which holds only about seven significant
		// digits, so the float result may still be rounded. Example: 1 / 3 becomes 0.3333333333,
		// then about 0.33333334f.
		BigDecimal result = bigDividend.divide(bigDivisor,10,BigDecimal.ROUND_DOWN);
		return result.floatValue();
	}
	/**
	 * 除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字直接舍去。
	 * @param dividend 被除数
	 * @param divisor 除数
	 * @param scale 表示表示需要精确到小数点以后几位
	 * @return 两个参数的商
	 */
	public static float divide(int dividend, int divisor, int scale) {
		BigDecimal bigDividend = new BigDecimal(dividend);
		BigDecimal bigDivisor = new BigDecimal(divisor);
		BigDecimal result = bigDividend.divide(bigDivisor,scale,BigDecimal.ROUND_DOWN);
		return result.floatValue();
	}
	/**
	 * 除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字直接舍去。
	 *
	 * @param dividend 被除数
	 * @param divisor  除数
	 * @param scalSize 表示表示需要精确到小数点以后几位
	 * @return 两个参数的商
	 */
	public static float divide(float dividend, float divisor, int scalSize) {
		// A float's string form is used, so 0.1f becomes 0.1 rather than its widened double value.
		BigDecimal bigDividend = new BigDecimal(dividend + "");
		BigDecimal bigDivisor = new BigDecimal(divisor + "");
		BigDecimal result = bigDividend.divide(bigDivisor, scalSize, RoundingMode.DOWN);
		return result.floatValue();
	}

	/**
	 * 用BigDecimal计算,使用指定模式
	 * @param dividend 被除数
	 * @param divisor 除数
	 * @param scalSize 表示表示需要精确到小数点以后几位
	 * @param roundingMode  不能null
	 * @return 两个参数的商
	 */
	public static float divide(float dividend, float divisor, int scalSize,
							   RoundingMode roundingMode) {
		BigDecimal bigDividend = new BigDecimal(dividend + "");
		BigDecimal bigDivisor = new BigDecimal(divisor + "");
		BigDecimal result = bigDividend.divide(bigDivisor, scalSize,
				roundingMode);
		return result.floatValue();
	}

	/**
	 * 除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字直接舍去。
	 *
	 * @param dividend 被除数
	 * @param divisor 除数
	 * @param scaleSize 表示表示需要精确到小数点以后几位
	 * @return 两个参数的商
	 */
	public static BigDecimal divide(String dividend, String divisor, int scaleSize) {
		// Parsing the Strings directly throws NumberFormatException on null, empty or non-numeric
		// input.
		BigDecimal bigDividend = new BigDecimal(dividend + "");
		BigDecimal bigDivisor = new BigDecimal(divisor + "");
		BigDecimal result = bigDividend.divide(bigDivisor, scaleSize,
				RoundingMode.DOWN);
		return result;
	}

	/**
	 * 提供精确的减法运算。
	 *
	 * @param v1 被减数
	 * @param v2 减数
	 * @param scale 表示表示需要精确到小数点以后几位
	 * @return 两个参数的差
	 */
	public static BigDecimal subtract(String v1, String v2, int scale) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		// Truncation follows the subtraction, so only the final difference loses digits. Example:
		// "5.678" minus "1.2" at scale 2 gives 4.47.
		BigDecimal b3 = b.subtract(b2).setScale(scale, BigDecimal.ROUND_DOWN);
		return b3;
	}
	public static long subtract(long v1, long v2, int scale) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		// Long inputs have no fraction, so scale only pads zeros and the result is exact;
		// longValue wraps silently when the difference is outside the long range.
		BigDecimal b3 = b.subtract(b2).setScale(scale, BigDecimal.ROUND_DOWN);
		return b3.longValue();
	}

	/**
	 * 提供精确的乘法运算。
	 *
	 * @param v1 被乘数
	 * @param v2 乘数
	 * @param scale 表示表示需要精确到小数点以后几位
	 * @return 两个参数的积
	 */
	public static BigDecimal multiply(String v1, String v2, int scale) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		BigDecimal b3 = b.multiply(b2).setScale(scale, BigDecimal.ROUND_DOWN);
		return b3;
	}

	public static BigDecimal multiply(String v1, String v2) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		BigDecimal b3 = b.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN);
		return b3;
	}

	public static BigDecimal multiply(float v1, float  v2) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		BigDecimal b3 = b.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN);
		return b3;
	}

	public static double multiply(double v1, double v2, int scale) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		BigDecimal b3 = b.multiply(b2).setScale(scale, BigDecimal.ROUND_DOWN);
		return b3.doubleValue();
	}

	public static long multiply(long v1, long v2) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		// The product of two longs is exact here, but longValue keeps only the low 64 bits, so an
		// overflowing product comes back wrapped without any exception.
		BigDecimal b3 = b.multiply(b2).setScale(0, BigDecimal.ROUND_DOWN);
		return b3.longValue();
	}

	/**
	 * 提供精确的加法运算。
	 *
	 * @param v1 被加数
	 * @param v2 加数
	 * @return 两个参数的和
	 */
	public static long add(long v1, long v2) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		BigDecimal b3 = b.add(b2).setScale(0, BigDecimal.ROUND_DOWN);
		return b3.longValue();
	}
	/**
	 * 提供精确的加法运算。
	 *
	 * @param v1 被加数
	 * @param v2 加数
	 * @return 两个参数的和
	 */
	public static double add(double v1,double v2) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		// The sum is truncated to 8 decimal places. Example: 0.1 + 0.2 gives 0.3 exactly, not
		// 0.30000000000000004.
		BigDecimal b3 = b.add(b2).setScale(8, BigDecimal.ROUND_DOWN);
		return b3.doubleValue();
	}
	/**
	 * 提供精确的加法运算。
	 *
	 * @param v1 被加数
	 * @param v2 加数
	 * @param scale 表示表示需要精确到小数点以后几位
	 * @return 两个参数的和
	 */
	public static double add(double v1,double v2,int scale) {
		BigDecimal b = new BigDecimal(v1 + "");
		BigDecimal b2 = new BigDecimal(v2 + "");
		BigDecimal b3 = b.add(b2).setScale(
				scale, BigDecimal.ROUND_DOWN);
		return b3.doubleValue();
	}
	/**
	 * 保留N位小数，不四舍五入
	 * @param value
	 * @param scale
	 * @return
	 */
	public static double keepDecimal(double value,int scale){
    	// Truncates toward zero. Example: 2.999 at scale 2 gives 2.99, and -2.999 gives -2.99.
    	return BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).doubleValue();
	}
	/**
	 * 保留N位小数，不四舍五入
	 * @param value 要转换的值
	 * @param scale 要保留的小数位
	 * @return
	 */
	public static float keepDecimal(float value,int scale){
    	// The float's string form is used, so 0.29f stays 0.29 rather than its widened double value.
    	return new BigDecimal(value + "").setScale(scale, RoundingMode.DOWN).floatValue();
	}

	/**
	 * 保留N位小数（直接舍去），不使用科学计数法
	 * @param decimal 要转换的值
	 * @param scale 要保留的小数位
	 * @return
	 */
	public static String getNoScientificValueWithScale(BigDecimal decimal,int scale){
		// toPlainString keeps large or tiny values out of exponent form. Example: 1E+3 at scale 1
		// prints 1000.0.
		return decimal.setScale(scale, RoundingMode.DOWN).toPlainString();
	}
	/**
	 * 保留N位小数（直接舍去），不使用科学计数法
	 * @param value 要转换的值
	 * @param scale 要保留的小数位
	 * @return
	 */
	public static String getNoScientificValueWithScale(String value,int scale){
		BigDecimal decimal = new BigDecimal(value);
		return decimal.setScale(scale, RoundingMode.DOWN).toPlainString();
	}
	/**
	 * 保留N位小数（直接舍去）
	 * @param decimal 要转换的值
	 * @param scale 要保留的小数位
	 * @return
	 */
	public static BigDecimal getValueWithScale(BigDecimal decimal,int scale){
		return decimal.setScale(scale, RoundingMode.DOWN);
	}
	/**
	 * 获取小数点位数
	 * @param value 要获取小数点位数的值
	 * @return
	 */
	public static int getNumberDecimalDigits(String value){
	    BigDecimal bigDecimal = new BigDecimal(value);
	    return getNumberDecimalDigits(bigDecimal);
	}
	/**
	 * 获取小数点位数
	 * @param bigDecimal 要获取小数点位数的值
	 * @return
	 */
	public static int getNumberDecimalDigits(BigDecimal bigDecimal){
        String value = bigDecimal.toPlainString();
        // The digit count is taken from the plain string, so trailing zeros count. Example: "1.50"
        // gives 2 and "3" gives 0.
        int decimalPlace = value.indexOf(".");
        int decimalDigits = 0;
        if (decimalPlace > 0) {
            decimalDigits = (value.length() - 1) - decimalPlace;
        }
	    return decimalDigits;
	}
	/**
	 * 转换BigDecimal,内部处理了非法字符问题
	 * @param value
	 * @param defaultValue 非法值返回默认值
	 * @return
	 */
	public static BigDecimal formatBigDecimal(String value, double defaultValue){
		// Blank input and the dash placeholders map to the default without logging; the default
		// goes through its string form, so 0f becomes 0.0.
		if (value == null || value.equals("")
				|| value.equals("-") || value.equals("--")) {
			return new BigDecimal(defaultValue + "");
		} else {
			try {
				// Double.parseDouble also accepts forms like "NaN", "1d" or "0x10", which then
				// fail in the BigDecimal constructor. That exception is also a
				// NumberFormatException, so these inputs reach the same fallback.
				Double.parseDouble(value);
				return new BigDecimal(value);
			} catch (NumberFormatException e) {
				//log异常
				ExceptionUtil.handleException(e);
			}
		}
		return new BigDecimal(defaultValue + "");
	}
	/**
	 * 转换BigDecimal,内部处理了非法字符问题
	 * @param value
	 * @return
	 */
	public static BigDecimal formatBigDecimal(String value){
		return formatBigDecimal(value, 0f);
	}
}
