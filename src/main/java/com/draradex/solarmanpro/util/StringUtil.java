/*
 * Static helpers that turn raw strings into display text or numbers, and convert between byte
 * arrays and hex text. Placeholder checks treat some mix of null, "", "null", "-" and "--" as
 * missing, and each method picks its own mix. The getXxxValue parsers return a caller-supplied
 * default instead of throwing. The role, company-type and weather lookups read localized strings
 * through MyApplication's application context, so that context must be available when they run.
 * The methods share no state.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Each element is appended through StringBuffer's object overload, so a null element becomes
     * the text "null"; a null array throws.
     */
    public static String charactersToString(Character[] chs){
        StringBuffer str=new StringBuffer();
        for(Character ch : chs){
            str.append(ch);
        }
        return str.toString();
    }

    /**
     * 判断字符串是否为有效值（非null、非空、非"-"、非"--"）
     * @param str
     * @return
     */
    public static boolean isStringValueValid(String str){
        // Unlike isEmptyStr, the literal "null" counts as valid here, while "-" and "--" do not.
        return str!=null && !str.equals("") && !str.equals("-") && !str.equals("--");
    }

    /**
     * 判断字符串是否为数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str){
        if(str==null){
            return false;
        }
        // The pattern allows an optional minus sign, digits and an optional fractional part, but
        // no exponent or plus sign.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        String bigStr;
        try {
            // BigDecimal parses the input first, and the pattern is checked against its canonical
            // text. For example "+5" becomes "5" and matches, but "1E3" becomes "1E+3" and fails
            // the pattern. Leading or trailing spaces make the constructor throw, so the result is
            // false.
            bigStr = new BigDecimal(str).toString();
        } catch (Exception e) {
            return false;//异常 说明包含非数字。
        }

        Matcher isNum = pattern.matcher(bigStr);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * A leading "." is rejected before parsing, so ".5" gives false while "0.5" gives true.
     * Anything else that Double.parseDouble accepts, such as "1e3" or "NaN", gives true.
     */
    public static boolean isCanNumberFormat(String str){
        if(str==null || str.equals("") || str.startsWith(".")){
            return false;
        }
        try {
            Double.parseDouble(str);
            return true;
        }catch(NumberFormatException ex){
            // A parse failure is passed to ExceptionUtil, and the method still returns false.
            ExceptionUtil.handleException(ex);
            return false;
        }
    }

    /**
     * 字节数组转字符串
     * @param byteArray
     * @return
     */
    public static String bytesToHexStrLongFormat(byte[] byteArray){
        // "%#04x" renders each byte unsigned, with a "0x" prefix and zero padding to four
        // characters, and there is no separator. For example {0x0a, (byte)0xff} gives "0x0a0xff";
        // an empty array gives "".
        StringBuffer buffer=new StringBuffer();
        for(byte b: byteArray){
            buffer.append(String.format("%#04x", b));
        }
        return buffer.toString();
    }
    
    public static String bytesToHexStrShortFormat(byte[] byteArray){
        StringBuffer buffer=new StringBuffer();
        for(byte b: byteArray){
            // Each byte becomes two lowercase hex digits followed by a space, so {0x0a,
            // (byte)0xff} gives "0a ff ", trailing space included.
            buffer.append(String.format("%02x ", b));
        }
        return buffer.toString();
    }

    /**
     * 将 bytes to hex string
     * @param bytes
     * @return
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255 before conversion, so (byte)0xff
            // gives "ff" rather than a sign-extended value.
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString drops leading zeros, so a single digit is padded. For example 10
            // gives "a", which becomes "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * hex string to byte array
     * @param str
     * @return
     */
    public static byte[] hexStringToBytes(String str){
        // Null or empty input returns null, which mirrors bytesToHexString.
        if(str==null || str.equals("")){
            return null;
        }
        // Upper-casing lets lowercase digits match the uppercase table in charToByte, so output
        // from bytesToHexString round-trips.
        str=str.toUpperCase();
        // Integer division drops a trailing odd character, so "abc" decodes only "ab".
        int len=str.length()/2;
        char[] hexChar=str.toCharArray();
        byte[] result=new byte[len];
        for(int i=0; i<len; i++){
            int pos=i*2;
            // The high digit is shifted into the top nibble and ORed with the low digit. For
            // example "FF" gives 15<<4|15 = 255, which casts to (byte)-1.
            result[i]=(byte)(charToByte(hexChar[pos])<<4|charToByte(hexChar[pos+1]));
        }
        return result;
    }
    private static byte charToByte(char c) {
        // The digit's position in the table is its nibble value, 0 to 15.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 字符串格式化
     * @param str
     * @return
     */
    public static String formatStr(String str){
        return formatStr(str, "--");
    }

    /**
     * 字符串格式化
     * @param str
     * @param emptyTip
     * @return
     */
    public static String formatStr(String str, String emptyTip){
        if(emptyTip==null){
            emptyTip="--";
        }
        // The literal "null" and "--" are both replaced by the tip, so callers can pass server
        // placeholders directly.
        if(str==null || str.equals("") || str.equals("null") || str.equals("--")){
            return emptyTip;
        }
        return str;
    }

    /**
     * 字符串格式化，并添加单位
     * @param str
     * @param unit
     * @return
     */
    public static String formatStrWithUnit(String str, String unit){
        return formatStrWithUnit(str, unit, "--");
    }

    /**
     * 字符串格式化，并添加单位
     * @param str
     * @param unit
     * @param emptyTip
     * @return
     */
    public static String formatStrWithUnit(String str, String unit, String emptyTip){
        if(emptyTip==null){
            emptyTip="--";
        }
        // A null unit or the literal "null" is dropped rather than appended as text.
        if(unit==null || unit.equals("null")){
            unit="";
        }
        // Unlike formatStr, "--" is not treated as empty here, so "--" with unit "kW" gives
        // "--kW". Empty input returns the tip without the unit.
        if(str==null || str.equals("") || str.equals("null")){
           return emptyTip;
        }
        return str+unit;
    }

    /**
     * 字符串格式化，处理超过长度的字符串，防止界面变形
     * @param str
     * @param emptyTip
     * @param maxLen
     * @return
     */
    public static String formatStr(String str, String emptyTip, int maxLen){
        if(emptyTip==null){
            emptyTip="--";
        }
        // The length limit is raised to at least 2. An over-long string keeps its first maxLen
        // characters plus "...". For example "abcdef" with maxLen 4 gives "abcd..."; a string
        // exactly maxLen long is returned unchanged.
        if(maxLen<2){
            maxLen=2;
        }
        if(str==null || str.equals("") || str.equals("null")){
            return emptyTip;
        }

        if(maxLen<str.length()){
            return str.substring(0, maxLen)+"...";
        }
        return str;
    }

    /**
     * 字符串格式化
     * @param str
     * @return
     */
    public static String formatStr2(String str, String str1, String emptyTip){
        if(emptyTip==null){
            emptyTip="--";
        }
        if(str==null){
            str="";
        }
        if(str1==null){
            str1="";
        }
        // The tip is used only when both parts are empty after null becomes "". The literal "null"
        // is concatenated as ordinary text.
        if(str.equals("") && str1.equals("")){
            return emptyTip;
        }
        return str+str1;
    }

    /**
     * 字符串转int值
     * @param str
     * @return
     */
    public static int getIntValue(String str){
        return getIntValue(str, 0);
    }

    /**
     * 字符串转int值
     * @param str
     * @param defInt 转化失败以后，默认使用的int值
     * @return
     */
    public static int getIntValue(String str, int defInt){
        int result = defInt;
        // The default is kept for null, "", or any text Integer.parseInt rejects. That includes
        // decimals like "12.5", spaces, and values beyond int range like "3000000000".
        if(str!=null && !str.equals("")){
            try{
                result = Integer.parseInt(str);
            }catch (NumberFormatException e){
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    /**
     * 字符串转Double值
     * @param str
     * @return
     */
    public static double getDoubleValue(String str){
        return getDoubleValue(str, 0);
    }

    /**
     * 字符串转Double值
     * @param str
     * @param defDouble 转化失败以后，默认使用的Double值
     * @return
     */
    public static double getDoubleValue(String str, double defDouble){
        double result = defDouble;
        // Double.parseDouble also accepts exponents, "NaN" and surrounding whitespace; anything it
        // rejects keeps the default.
        if(str!=null && !str.equals("")){
            try{
                result = Double.parseDouble(str);
            }catch (NumberFormatException e){
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    /**
     * 字符串转Long值
     * @param str
     * @return
     */
    public static long getLongValue(String str){
        return getLongValue(str, 0);
    }

    /**
     * 字符串转Long值
     * @param str
     * @param defLong 转化失败以后，默认使用的Long值
     * @return
     */
    public static long getLongValue(String str, long defLong){
        long result = defLong;
        // Same fallback rule as getIntValue, with the range extended to long.
        if(str!=null && !str.equals("")){
            try{
                result = Long.parseLong(str);
            }catch (NumberFormatException e){
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    /**
     * 字符串转Float值
     * @param str
     * @return
     */
    public static float getFloatValue(String str){
        return getFloatValue(str, 0f);
    }

    /**
     * 字符串转float值
     * @param str
     * @param defFloat 转化失败以后，默认使用的float值
     * @return
     */
    public static float getFloatValue(String str, float defFloat){
        float result = defFloat;
        // Float.parseFloat has the same acceptance rules as Double.parseDouble, but the result is
        // rounded to float precision.
        if(str!=null && !str.equals("")){
            try{
                result = Float.parseFloat(str);
            }catch (NumberFormatException e){
                ExceptionUtil.handleException(e);
            }
        }
        return result;
    }

    /**
     * 有效值返回空字符串，否则返回"--"
     * @param str
     * @return
     */
    public static String formatValueWithUnit(String str, String unit, Context context){
        // Only two results are possible: "" for a usable value and "--" for null, "", "--" or
        // "null". The unit and context arguments do not affect the result.
        String result = "--";
        if(str!=null && !str.equals("") && !str.equals("--") && !str.equals("null")){
            result = "";
        }
        return result;
    }


    /**
     * 判断字符串对象是否为空，null、空字符串也算空字符串
     * @param str
     * @return
     */
    public static boolean isEmptyStr(String str){
        // The literal "null" counts as empty here, but "-" and "--" do not.
        return str==null || str.equals("") || str.equals("null");
    }

    /**
     * 将字符串变成没有引号的字符串
     * 1、输入的str字符串不能为null
     * 2、如果str字符串格式为 "xxx"，变成xxx
     * 3、如果str字符串格式为 "xxx，变成"xxx
     * 4、如果str字符串格式为  xxx"，变成xxx"
     * 5、如果str字符串格式为 xxx，变成xxx
     * 6、如果str字符串格式为 ""，变成""
     * 7、如果str字符串格式为 "，变成"
     * @param str
     * @return
     */
    public static String convertToNoQuotedString(String str){
        if(str==null){
            throw new IllegalArgumentException("value == null");
        }
        // The length check stops a lone quote character from matching both ends. A two-character
        // string of two quotes becomes the empty string.
        if(str.length()>1 && str.startsWith("\"") && str.endsWith("\"")){
            return str.substring(1, str.length()-1);
        }
        return str;
    }

    /**
     * 根据整型角色id，返回角色名称
     * @param role
     * @return
     */
    public static String parseUserRole(int role){
        // Codes 1 to 4 map to localized names; any other code gives "--".
        switch (role){
            case 1:
                return MyApplication.getAppContext().getString(R.string.stringutil_1);
            case 2:
                return MyApplication.getAppContext().getString(R.string.stringutil_2);
            case 3:
                return MyApplication.getAppContext().getString(R.string.stringutil_3);
            case 4:
                return MyApplication.getAppContext().getString(R.string.stringutil_4);
            default:
                return "--";
        }
    }

    /**
     * 根据整型公司类型，返回公司名称
     * @param companyType
     * @return
     */
    public static String parseCompanyType(int companyType){
        // Codes 1 to 3 map to localized names; any other code gives "--".
        switch (companyType){
            case 1:
                return MyApplication.getAppContext().getString(R.string.stringutil_5);
            case 2:
                return MyApplication.getAppContext().getString(R.string.stringutil_6);
            case 3:
                return MyApplication.getAppContext().getString(R.string.stringutil_7);
            default:
                return "--";
        }

    }

    public static String getWeatherDesc(String weather){
        String result = MyApplication.getAppContext().getString(R.string.stringutil_8);
        // A null value returns the stringutil_8 text, while an unmatched non-null value falls
        // through to stringutil_16, a different resource.
        if(weather==null){
            return result;
        }
        // Matching uses substrings in this order, and the first match wins. For example a value
        // containing both "cloudy" and "thunder" gets the cloudy text.
        if(weather.contains("cloudy")){
            return MyApplication.getAppContext().getString(R.string.stringutil_9);

        }else if(weather.contains("sunny")){
            return MyApplication.getAppContext().getString(R.string.stringutil_10);

        }else if(weather.contains("foggy")){
            return MyApplication.getAppContext().getString(R.string.stringutil_11);

        }else if(weather.contains("snow-s")){
            return MyApplication.getAppContext().getString(R.string.stringutil_12);

        }else if(weather.contains("rainy-s")){
            return MyApplication.getAppContext().getString(R.string.stringutil_13);

        }else if(weather.contains("rainy-l")){
            return MyApplication.getAppContext().getString(R.string.stringutil_14);

        }else if(weather.contains("thunder")){
            return MyApplication.getAppContext().getString(R.string.stringutil_15);

        }else{
            return MyApplication.getAppContext().getString(R.string.stringutil_16);
        }
    }

    /**
     * 时区 格式化
     * 截取到第一个")"为止的前缀，再拼接上suffix
     * @param str
     * @return
     */
    public static String formatTimeZoneStr(String str, String suffix){
        if(str==null){
            str="";
        }
        if(suffix==null){
            suffix="";
        }
        int index = str.indexOf(")");
        // The index must be above 0, so an input without ")" or starting with ")" is returned
        // unchanged and the suffix is not added. For example "(GMT+08:00) X" with suffix ""
        // becomes "(GMT+08:00)".
        if(index>0){
            if(str.length()>index){
                str=str.substring(0, index+1)+suffix;
            }
        }
        return str;
    }

    public static String getBooleanStr(boolean bool){
        if(bool){
            return "true";
        }else{
            return "false";
        }
    }

}
