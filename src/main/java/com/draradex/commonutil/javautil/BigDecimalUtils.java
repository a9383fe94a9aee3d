package com.draradex.commonutil.javautil;

import android.text.TextUtils;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * bigdecimal utils
 */
public class BigDecimalUtils {
    /**
     * DOWN truncates toward zero, so 1.239 becomes 1.23 and -1.239 becomes -1.23.
     */
    public static final RoundingMode DEFAULT_ROUND_MODE = RoundingMode.DOWN;
    public static final int DEFALUT_DIVIDE_SCALE_MAX = 8;
    public static final String DEFAULT_ERROR_FORMAT_STRINGRET = "--";
    public static final int DEFALUT_SCALE=2;

    /**
     * the division in big number,loss of precision
     */
    public static BigDecimal divide(BigDecimal divisor, BigDecimal dividend, int scale, RoundingMode mode) {
        // The quotient is first cut to 8 decimals and then rescaled, so 1/3 at scale 2 gives 0.33,
        // and a scale above 8 only appends zeros. A zero divisor throws ArithmeticException.
        return scaled(divisor.divide(dividend, DEFALUT_DIVIDE_SCALE_MAX, DEFAULT_ROUND_MODE), scale, mode);
    }

    public static BigDecimal divide(BigDecimal divisor, BigDecimal dividend, int scale) {
        return divide(divisor, dividend, scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal divide(double divisor, double dividend, int scale) {
        // valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary expansion.
        BigDecimal big1 = BigDecimal.valueOf(divisor);
        BigDecimal big2 = BigDecimal.valueOf(dividend);
        return BigDecimalUtils.divide(big1, big2, scale);
    }


    public static BigDecimal divide(String divisor, String dividend, int scale) throws NumberFormatIncorrectException {
        BigDecimal big1 = BigDecimalUtils.valueOfString(divisor);
        BigDecimal big2 = BigDecimalUtils.valueOfString(dividend);
        return BigDecimalUtils.divide(big1, big2, scale);
    }

    public static BigDecimal multiply(BigDecimal multiplyBig, BigDecimal bigDecimal, int scale, RoundingMode mode) {
        BigDecimal bigNumber = multiplyBig.multiply(bigDecimal);
        return scaled(bigNumber, scale, mode);
    }

    public static BigDecimal multiply(BigDecimal multiplyBig, BigDecimal bigDecimal, int scale) {
        return multiply(multiplyBig, bigDecimal, scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal multiply(String multiplyBig, int multiplier, int scale) throws NumberFormatIncorrectException {
        // The multiplier is an int and is widened exactly, so only the final scaling loses digits.
        return multiply(BigDecimalUtils.valueOfString(multiplyBig), BigDecimal.valueOf(multiplier), scale, DEFAULT_ROUND_MODE);
    }
    public static BigDecimal multiply(double multiplicand, int multiplier, int scale) {
        return multiply(BigDecimal.valueOf(multiplicand),BigDecimal.valueOf(multiplier),scale);
    }
    public static BigDecimal subtract(BigDecimal minuend, BigDecimal subtraBig, int scale, RoundingMode mode) {
        BigDecimal bigNumber = minuend.subtract((subtraBig));
        return scaled(bigNumber, scale, mode);
    }

    public static BigDecimal subtract(BigDecimal minuend, BigDecimal subtraBig, int scale) {
        return subtract(minuend, subtraBig, scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal subtract(String minuend, String subtrahendString, int scale) throws NumberFormatIncorrectException {
        BigDecimal big1 = BigDecimalUtils.valueOfString(minuend);
        BigDecimal big2 = BigDecimalUtils.valueOfString(subtrahendString);
        return subtract(big1, big2, scale, DEFAULT_ROUND_MODE);
    }

    public static double roundRetDouble(BigDecimal bigDecimal, int precision) {
        // Converting back to double can bring back binary error, so 0.1 may print with extra
        // digits.
        return round(bigDecimal, precision).doubleValue();
    }

    public static double roundRetDouble(double dbValue, int precision) {
        return round(BigDecimal.valueOf(dbValue), precision).doubleValue();
    }

    public static double roundRetDouble(double dbValue, int precision, RoundingMode mode) {
        return round(BigDecimal.valueOf(dbValue), precision, mode).doubleValue();
    }

    /**
     * @param dbValue   the last return string  is to double number
     * @param precision a scale  in round
     * @return for the result bigdecimal number not  same by the end zore
     *  the result must be new BigDecimal(string) unreliablly correct
     */
    public static String roundRetPlainString(double dbValue, int precision) {
        return round(BigDecimal.valueOf(dbValue), precision).toPlainString();
    }

    public static String roundRetPlainString(BigDecimal bigDecimal, int precision) {
        return round(bigDecimal, precision).toPlainString();
    }

    public static String roundRetPlainString(BigDecimal bigDecimal, int precision, RoundingMode mode) {
        return round(bigDecimal, precision, mode).toPlainString();
    }

    /**
     * @param precision  the number of significant digits
     * @return round the same value with a less scale ,like a double * float number,if over the precision number,that is less the range of the value after the decimal point
     */
    public static BigDecimal round(BigDecimal bigDecimal, int precision, RoundingMode mode) {
        // Precision counts significant digits, not decimals: 123.456 at precision 4 with DOWN
        // gives 123.4, and precision 0 leaves the value unrounded.
        MathContext context = new MathContext(precision, mode);
        return bigDecimal.round(context);
    }

    public static BigDecimal round(BigDecimal bigDecimal, int precision) {
        return round(bigDecimal, precision, DEFAULT_ROUND_MODE);
    }


    /**
     * @param scale      the scale decimel numbers need the  scale is not correct reason by the  last value whitch is like a str(double)
     * @param mode       the round mode
     * @return the instance loss of the precision , if the round mode has the truncate option.
     * result is not same by the last value:the last value is zore
     */
    public static BigDecimal scaled(BigDecimal bigDecimal, int scale, RoundingMode mode) {
        // setScale with DOWN cuts digits, while raising the scale pads with zeros. UNNECESSARY
        // throws when digits would be lost.
        return bigDecimal.setScale(scale, mode);
    }

    public static BigDecimal scaled(BigDecimal bigDecimal, int scale) {
        return scaled(bigDecimal, scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal scaled(String string, int scale) throws NumberFormatIncorrectException {
        return scaled(BigDecimalUtils.valueOfString(string), scale);
    }


    /**
     * the value string mixture of scientific notation
     * the plant string bigdecimal's only one decimal point
     * <p>
     * the reason for the onliness of the plant bigdecimal, to insure the good format
     * 1.bigdecimal value is too large,10000000000000000E+15 ---->10000000000000000000
     * 2. the bigdecimal is divided ,5/5 ---->1
     *
     * @param scale      input decimal numbers,if not correct,if the value is double ,just like a string, the value is wrong
     * @param mode       the roundmode
     * @return the instance loss of the precision , if the round mode has the truncate option.
     */
    public static String toPlantString(BigDecimal bigDecimal, int scale, RoundingMode mode) {
        // Trailing zeros are stripped after scaling and printed plainly, so 1.50 at scale 2 gives
        // "1.5", and 1E+3 gives "1000" rather than scientific form.
        return scaled(bigDecimal, scale, mode).stripTrailingZeros().toPlainString();
    }

    /**
     * @return the result : the scale is equal to the pointnumber ,erase the zore at the end
     */
    public static String toPlantString(BigDecimal bigDecimal, int scale) {
        return toPlantString(bigDecimal, scale, DEFAULT_ROUND_MODE);
    }

    public static String toPlantString(double dbValue, int scale) {
        return toPlantString(BigDecimal.valueOf(dbValue), scale);
    }

    /**
     * to number of bigdecimal from the string bigdecimal
     *
     * @return the result : the scale is equal to the pointnumber ,erase the zore at the end
     */
    public static String toPlantString(String valueString, int scale, RoundingMode mode) {
        try {
            BigDecimal big = BigDecimalUtils.valueOfString(valueString);
            return toPlantString(big, scale, mode);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return DEFAULT_ERROR_FORMAT_STRINGRET;
        }
    }

    public static String toPlantString(String valueString, int scale) {
        try {
            BigDecimal big = BigDecimalUtils.valueOfString(valueString);
            return toPlantString(big, scale, DEFAULT_ROUND_MODE);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return DEFAULT_ERROR_FORMAT_STRINGRET;
        }
    }

    public static String toPlantString(String valueString) {
        try {
            BigDecimal big = BigDecimalUtils.valueOfString(valueString);
            // The default scale is 2, so "3.14159" gives "3.14", and a bad string gives "--".
            return toPlantString(big, DEFALUT_SCALE, DEFAULT_ROUND_MODE);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return DEFAULT_ERROR_FORMAT_STRINGRET;
        }
    }

    /**
     * Unlike the one-argument overload, this one passes the parse failure on instead of returning
     * "--".
     */
    public static String toPlantStringWithException(String valueString) throws NumberFormatIncorrectException{
        BigDecimal big = BigDecimalUtils.valueOfString(valueString);
        return toPlantString(big, DEFALUT_SCALE, DEFAULT_ROUND_MODE);
    }


    /**
     * Valueof(double value) is not good for the value like 0.000001,it's wrong case of the double value of 0.000001
     *
     * @return the value like scientific notation ,if we turned onto a bigdecimal number still is the scientific notation
     */
    public static BigDecimal valueOfString(String parameter) throws NumberFormatIncorrectException {
        // Null and empty input share one checked exception, and a malformed number is rethrown as
        // the same type.
        if (TextUtils.isEmpty(parameter)) {
            throw new NumberFormatIncorrectException("construct bigdecimal with empty string or null");
        } else {
            try {
                // The string constructor keeps every digit given and also accepts exponents like
                // "1E+3".
                return new BigDecimal(parameter);
            } catch (NumberFormatException e) {
                throw new NumberFormatIncorrectException(parameter + "is invalid bigdecimal");
            }
        }
    }


    /**
     * get the numbers of the fraction count
     *
     * @return value=str(double) 1.00; value=0 return 0
     */
    public static int getFractionDigits(String valueString) {
        // This parses with the plain constructor, so a null or bad string throws an unchecked
        // exception instead of NumberFormatIncorrectException.
        return getFractionDigits(new BigDecimal(valueString));
    }

    public static int getFractionDigits(BigDecimal bigDecimal) {
        // This counts the digits after the point of the plain form, trailing zeros included:
        // "1.00" gives 2 and "100" gives 0.
        String bigPlanString = bigDecimal.toPlainString();

        int pointIndx = bigPlanString.indexOf(".");
        // A plain string never starts with its point, so index 0 never occurs and this test only
        // separates point from no point.
        if (pointIndx > 0) {
            int fraclen = bigPlanString.length() - 1 - pointIndx;
            return fraclen;
        } else {
            return 0;
        }
    }

    public static int intValue(String valueString) throws NumberFormatIncorrectException {
        BigDecimal bigDecimal = BigDecimalUtils.valueOfString(valueString);
        // intValue drops the fraction and, when out of int range, keeps only the low 32 bits with
        // no error.
        return bigDecimal.intValue();
    }
}
