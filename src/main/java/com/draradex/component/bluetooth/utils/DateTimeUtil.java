/*
 * Static helpers that read the current date and time, convert date strings between
 * SimpleDateFormat patterns, locales and time zones, pull single Calendar fields out of dates, and
 * move dates by days or weeks. No formatter or Calendar is kept between calls; each call builds
 * its own. Failure handling differs by method: some return null, 0, "--" or 366, and others let
 * ParseException or a runtime exception reach the caller. Unless a TimeZone or Locale is passed
 * in, parsing, formatting and field reads use the JVM default zone and locale. The week helpers
 * are built on getFieldFromDate, add and getStringFromDate.
 */
package com.draradex.component.bluetooth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {
    private static int hour;
    private static int minute;
    private static int second;
    private static int day;

    /**
     * Milliseconds since the epoch for the current moment, taken from a fresh Calendar.
     */
    public static long getCurrentDateLong() {
        return getCurrentDate(TimeZone.getDefault()).getTime();
    }

    public static Date getCurrentDate() {
        return getCurrentDate(TimeZone.getDefault());
    }

    public static Date getCurrentDate(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        return calendar.getTime();
    }

    /**
     * 根据格式化获取当前时间字符串
     *
     * @param format 时间格式
     */
    public static String getCurrentDateStr(String format) {
        /**
         * yyyy-MM-dd HH:mm
         */
        SimpleDateFormat formatDate = new SimpleDateFormat(format, Locale.getDefault());
        // Formats the current moment in the default zone and locale with the caller's pattern, so
        // "HH:mm" at half past noon gives "12:30".
        return formatDate.format(getCurrentDate());
    }

    /**
     * Hour on the 24-hour clock, 0 to 23, in the default zone, so 9 pm gives 21.
     */
    public static int getCurrentTimeHH() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentTimeMM() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Builds one label per day of the current year, starting with 1 January, each made of
     * month-day followed by the weekday name in Chinese.
     */
    public static List<String> getCurYearDays() {
        List<String> days = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Month 0 with day 0 resolves under lenient Calendar rules to 31 December of the previous
        // year, so the first add in the loop lands on 1 January.
        calendar.set(year, 0, 0);

        // With 365 or 366 iterations the list ends on 31 December.
        int daysOfYear = isLeap(year) ? 366 : 365;
        SimpleDateFormat format = new SimpleDateFormat("MM-ddEE", Locale.CHINESE);

        for (int i = 0; i < daysOfYear; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            days.add(format.format(calendar.getTime()));
        }
        return days;
    }

    /**
     * 判断是否闰年
     *
     * @param year
     * @return
     */
    private static boolean isLeap(int year) {
        boolean leap = false; // 不是闰年
        // The cast requires Calendar.getInstance() to return a GregorianCalendar for the default
        // locale; isLeapYear then applies the Gregorian rule, so 2000 is leap and 1900 is not.
        if (((GregorianCalendar) Calendar.getInstance()).isLeapYear(year)) {
            leap = true; // 是闰年
        }
        return leap;
    }

    public static int getNowDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @param dateStr yyyy-MM-dd
     */
    public static int getTargetDayOfYear(String dateStr) {
        // The string is parsed in the default zone; in a leap year, March 1 gives 61 (31 + 29 +
        // 1).
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            // Unparseable input falls back to today's day of the year, so callers cannot tell a
            // bad string from one that names today.
            return DateTimeUtil.getNowDayOfYear();
        }
    }

    /**
     * 返回 当前年
     *
     * @return 2016年 返回2016
     */
    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 返回 当前月
     *
     * @return 4月 返回 3
     */
    public static int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 返回 当前日
     *
     * @return 13号 返回 13
     */
    public static int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取字符串 HH:mm 的小时部分
     *
     * @param hhmm
     * @return
     */
    public static int getHHFromHHMM(String hhmm) { // HH:mm
        // Parses HH:mm and formats only the hour back out; SimpleDateFormat is lenient by default,
        // so "10:45" yields 10 and "25:10" rolls into the next day and yields 1.
        SimpleDateFormat formatHHmm = new SimpleDateFormat("HH:mm");
        SimpleDateFormat formatHH = new SimpleDateFormat("HH");
        int ret = 0;
        try {
            String hh = formatHH.format(formatHHmm.parse(hhmm));
            ret = Integer.parseInt(hh);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0 is returned both for midnight and for unparseable input.
        return ret;
    }

    /**
     * 获取字符串 dateTimeStr 的某一部分
     *
     * @param dateTimeStr  格式化的日期字符串
     * @param srcFmt       原日期格式
     * @param targetFormat 想要获取的部分格式
     * @return
     */
    public static int getDateTimePartFromStr(String dateTimeStr, String srcFmt, String targetFormat) {
        // Example: "12:30:13" with srcFmt "HH:mm:ss" and targetFormat "mm" gives "30", then 30. If
        // changeStringFormat returns null, Integer.parseInt throws NumberFormatException, and it
        // is not caught here.
        return Integer.parseInt(changeStringFormat(dateTimeStr, srcFmt, targetFormat));
    }

    /**
     * 获取字符串 HH:mm 的分钟部分
     *
     * @param hhmm
     * @return
     */
    public static int getMMFromHHMM(String hhmm) { // HH:mm
        SimpleDateFormat formatHHmm = new SimpleDateFormat("HH:mm");
        SimpleDateFormat formatMM = new SimpleDateFormat("mm");
        int ret = 0;
        try {
            // Same parse-then-format path as getHHFromHHMM but keeps the minutes: "07:05" gives 5,
            // and a failure returns 0.
            String hh = formatMM.format(formatHHmm.parse(hhmm));
            ret = Integer.parseInt(hh);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * @param yyyy_MM_dd_HH_mm yyyy-MM-dd HH:mm
     */
    public static boolean checkDateIsToday(String yyyy_MM_dd_HH_mm) {
        // The parsed value and now are both reduced to yyyy-MM-dd strings in the default zone, so
        // only the calendar day is compared; a parse failure returns false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat yymmddformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String dataDay = yymmddformat.format(format.parse(yyyy_MM_dd_HH_mm));
            yymmddformat.getCalendar();
            String curDay = yymmddformat.format(Calendar.getInstance().getTime());
            return dataDay.equals(curDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param yyyy_MM_dd_HH_mm
     * @param format           其中format yy-MM-dd HH:mm    yy_MM_dd_HH_mm yyyy-MM-dd HH:mm
     * @return
     */
    public static int isYestoday(String yyyy_MM_dd_HH_mm, String format) {
        // Returns today's day of year minus the parsed date's day of year: 0 for the same day, 1
        // for the day before, negative for later days. Only DAY_OF_YEAR values are subtracted, so
        // the two years are not compared.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(currentCal.getTime());

            int curYearDay = currentCal.get(Calendar.DAY_OF_YEAR);
            currentCal.setTime(dateFormat.parse(yyyy_MM_dd_HH_mm));
            int dataYearDay = currentCal.get(Calendar.DAY_OF_YEAR);
            return curYearDay - dataYearDay;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The subtraction can only give values from -365 to 365, so 366 marks a parse failure.
        return 366;
    }

    /**
     * Each string is parsed with its own pattern and one Calendar field is compared. Passing
     * Calendar.MONTH, for example, tells whether both share a month number whatever the year.
     * Returns false if either string fails to parse.
     */
    public static boolean isSameField(String yyyy_MM_dd_HH_mm1, String format1, String yyyy_MM_dd_HH_mm2, String format2, int field) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(format1);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(format2);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            cal1.setTime(dateFormat1.parse(yyyy_MM_dd_HH_mm1));
            int yearDay1 = cal1.get(field);

            cal2.setTime(dateFormat2.parse(yyyy_MM_dd_HH_mm2));
            int yearDay2 = cal2.get(field);

            return yearDay1 == yearDay2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when date1's field value is strictly greater than date2's; equal values give
     * false, so MONTH 5 against 5 is false and 6 against 5 is true.
     */
    public static boolean isOverOrSameField(Date date1, Date date2, int field) {
        int yearDay1 = getFieldFromDate(date1, field);
        int yearDay2 = getFieldFromDate(date2, field);

        return (yearDay1 > yearDay2);
    }


    /**
     * 格式化字符串时间 根据系统默认语言环境
     *
     * @param srcString 原时间字符串 2016-04-13 12:30:13
     * @param srcFormat 原时间字符串格式 yyyy-MM-dd HH:mm:ss
     * @param dstFormat 目标格式 HH
     * @return 13-05-27 12:20 --> 12
     */
    public static String changeStringFormat(String srcString, String srcFormat, String dstFormat) {
        // Parses and formats in the default locale, so patterns with month or weekday names must
        // match that locale's text.
        return changeStringFormat(srcString, srcFormat, dstFormat, Locale.getDefault(), Locale.getDefault());
    }

    /**
     * 格式化字符串时间
     *
     * @param srcString    原时间字符串 2016-04-13 12:30:13
     * @param srcFormat    原时间字符串格式 yyyy-MM-dd HH:mm:ss
     * @param srcLocale    原时间字符串本地化语言环境
     * @param dstFormat    目标格式 HH
     * @param dstLocale    目标语言环境
     * @return 13-05-27 12:20 --> 12
     */
    public static String changeStringFormat(String srcString, String srcFormat, String dstFormat, Locale srcLocale, Locale
            dstLocale) {
        // A null source returns null before any formatter is built; a parse failure further down
        // also gives null.
        if(srcString == null) {
            return null;
        }

        SimpleDateFormat formatHHmm = new SimpleDateFormat(srcFormat, srcLocale);
        SimpleDateFormat formatHH = new SimpleDateFormat(dstFormat, dstLocale);
        try {
            // Example: "12:30:13" read with "HH:mm:ss" and written with "HH:mm" gives "12:30".
            String hh = formatHH.format(formatHHmm.parse(srcString));
            return hh;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String changeStringFormat(String srcString, String srcFormat, TimeZone srcZone, String dstFormat, TimeZone dstZone) {
        // "--" is the placeholder both ways: it passes through unchanged and is also returned on a
        // parse failure.
        if(srcString == null || srcString.equals("--")) {
            return "--";
        }
        SimpleDateFormat formatHHmm = new SimpleDateFormat(srcFormat);
        formatHHmm.setTimeZone(srcZone);
        SimpleDateFormat formatHH = new SimpleDateFormat(dstFormat);
        formatHH.setTimeZone(dstZone);
        try {
            // Parsing in srcZone and formatting in dstZone shifts the wall clock by the zone gap:
            // "12:00" read as GMT+08:00 and written as GMT+09:00 becomes "13:00".
            String hh = formatHH.format(formatHHmm.parse(srcString));
            return hh;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "--";
    }

    /**
     * 格式化字符串时间
     *
     * @param srcDate 原时间 2016-04-13 12:30:13
     * @param dstZone 目标时区
     */
    public static Date changeStringFormat(Date srcDate, TimeZone dstZone) {
        // Formats the instant as dstZone wall-clock text, then reparses that text in the default
        // zone. The returned Date is therefore a different instant whose default-zone fields show
        // dstZone's time. With default GMT+08:00 and dstZone GMT+09:00, a Date reading 12:00
        // locally comes back reading 13:00 locally, one hour later.
        final SimpleDateFormat formatHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatHHmm.setTimeZone(dstZone);
        final String allSiteDate = formatHHmm.format(srcDate);
        return getDateFromTimeStr(allSiteDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化字符串时间
     *
     * @param srcString 原时间字符串 20160413
     * @param srcFormat 原时间字符串格式 yyyyMMdd
     * @param srcZone   原时区
     * @param dstZone   目标时区
     */
    public static String changeTimeZone(String srcString, String srcFormat, TimeZone srcZone, TimeZone dstZone) {
        return changeTimeZone(srcString, srcFormat, srcFormat, srcZone, dstZone);
    }

    /**
     * 格式化字符串时间
     *
     * @param srcString 原时间字符串 yyyyMMdd
     * @param srcFormat 原时间字符串格式 yyyyMMdd
     * @param dstFormat 目标时间格式
     * @param srcZone   原时区
     * @param dstZone   目标时区
     * @return
     */
    public static String changeTimeZone(String srcString, String srcFormat, String dstFormat, TimeZone srcZone, TimeZone dstZone) {
        // There is no placeholder here: if parsing fails, the null Date reaches format and the
        // call throws.
        Date srcDate = getDateFromTimeStr(srcString, srcFormat, srcZone);
        SimpleDateFormat formatDistance = new SimpleDateFormat(dstFormat);
        formatDistance.setTimeZone(dstZone);
        String dstDate = formatDistance.format(srcDate);
        return dstDate;
    }

    /**
     * 根据格式化获取时间字符串
     *
     * @param c      时间
     * @param format 时间格式
     */
    public static String getStringFromDate(Date c, String format) {
        return getStringFromDate(c, format, Locale.getDefault());
    }

    /**
     * The locale decides month and weekday names in the output; for example, the pattern EE gives
     * a weekday abbreviation in that language.
     */
    public static String getStringFromDate(Date c, String format, Locale locale) {
        /**
         * yyyy-MM-dd HH:mm
         */
        SimpleDateFormat formatDate = new SimpleDateFormat(format, locale);
        return formatDate.format(c);
    }

    /**
     * 根据格式解析时间字符串
     *
     * @param strDate the date string eg: 2016-04-13
     * @param format  解析日期格式 eg: yyyy-MM-dd
     * @return 返回 Date 或 null
     */
    public static Date getDateFromTimeStr(String strDate, String format) {
        // Parsed in the default zone; returns null on a parse failure.
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        try {
            return formatDate.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date getDateFromTimeStr(String strDate, String format, TimeZone inZone) {
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        // The text is read as wall-clock time in inZone, so the same string yields different
        // instants for different zones.
        formatDate.setTimeZone(inZone);
        try {
            return formatDate.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }



    public static String getCurDisplayTimezone() {
        return TimeZone.getDefault().getDisplayName();
    }

    public static String getCurTimeOffsetStr() {
        // Signed whole hours with the sign always shown: "+8", "-5" or "+0".
        return String.format("%+d", getCurTimeOffset());
    }

    public static int getCurTimeOffset() {
        // The raw offset in milliseconds is cut down to hours by integer division, which truncates
        // toward zero and ignores daylight saving: +05:30 gives 5 and -03:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / 3600 / 1000;
    }

    public static int getCurTimeOffset(String gmt) {
        // TimeZone.getTimeZone returns GMT for an ID it cannot resolve, so an unknown string gives
        // 0.
        return TimeZone.getTimeZone(gmt).getRawOffset() / 3600 / 1000;
    }

    /**
     * @param hhmm HH:mm
     * @return
     */
    public static boolean isBeforeNowTime(String hhmm) throws ParseException { // HH:mm
        // The argument and the current hour and minute go through the same HH:mm format, so they
        // share one base date and only the time of day is compared. Seconds are dropped, so the
        // current minute gives false. Unparseable input throws ParseException.
        SimpleDateFormat formatHHmm = new SimpleDateFormat("HH:mm");
        Date alarmDate = formatHHmm.parse(hhmm);
        //获取当前时间
        int currentHH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMM = Calendar.getInstance().get(Calendar.MINUTE);

        Date todayDate = formatHHmm.parse(String.format("%02d:%02d", currentHH, currentMM));
        return alarmDate.before(todayDate);
    }


    //比较两个指定的格式化时间
    public static int compare(String date1, String format1, String date2, String format2) throws ParseException {
        SimpleDateFormat formatter1 = new SimpleDateFormat(format1);
        SimpleDateFormat formatter2 = new SimpleDateFormat(format2);
        Date d1 = formatter1.parse(date1);
        Date d2 = formatter2.parse(date2);

        // Negative when date1 is earlier, 0 when equal, positive when later; a parse failure on
        // either side throws ParseException.
        return d1.compareTo(d2);
    }

    /**
     * 给date滚动field指定的值
     *
     * @param date
     * @param roll
     * @param field
     * @return
     */
    public static Date roll(Date date, int roll, int field) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        // Calendar.roll changes only the given field and wraps within its range without carrying
        // into larger fields. Rolling DAY_OF_MONTH by 1 from 31 January gives 1 January, where add
        // gives 1 February.
        rightNow.roll(field, roll);
        return rightNow.getTime();
    }

    /**
     * 给日期上进行滚动
     *
     * @param date
     * @param roll
     * @param field
     * @param format
     * @return
     * @see DateTimeUtil#roll(String, String, int, int, String)
     */
    public static String roll(Date date, int roll, int field, String format) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.roll(field, roll);
        return DateTimeUtil.getStringFromDate(rightNow.getTime(), format);
    }

    /**
     * @param srcDate
     * @param srcFmt
     * @param rolls
     * @param field
     * @param dstFmt
     * @return
     * @throws ParseException
     * @see Calendar#roll(int, int)
     */
    public static String roll(String srcDate, String srcFmt, int rolls, int field, String dstFmt) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(srcFmt);
        // A bad srcDate throws ParseException here; otherwise the date is rolled like roll(Date,
        // int, int) and reformatted with dstFmt in the default locale.
        Date date = sdf.parse(srcDate);
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.roll(field, rolls);
        return DateTimeUtil.getStringFromDate(rightNow.getTime(), dstFmt);
    }

    /**
     * 根据一个毫秒数返回当前时间的相关变量
     *
     * @param timeInMillis
     * @param field
     * @return
     */
    public static int getFieldFromTimeInMillis(long timeInMillis, int field) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(timeInMillis);
        // The field is read in the default zone, so HOUR_OF_DAY for the same millis differs from
        // zone to zone.
        return rightNow.get(field);
    }

    /**
     * 把时区的影响转换成本地时区
     *
     * @param timeInMillis
     * @param gmtSrc
     * @param gmtDst
     * @param format
     * @return
     */
    public static String getDateTimeFromTimeInMillis(long timeInMillis, String format, TimeZone gmtSrc, TimeZone gmtDst) {
        Calendar rightNow = Calendar.getInstance();
        // The instant is shifted by the raw-offset difference before it is formatted in gmtDst.
        // With gmtSrc GMT+08:00 and gmtDst GMT+09:00, 8 h minus 9 h is -1 h, so one hour is added
        // and the result is shown in GMT+09:00. Daylight saving is not counted.
        rightNow.setTimeInMillis(timeInMillis - (gmtSrc.getRawOffset() - gmtDst.getRawOffset()));
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(gmtDst);
        return formatter.format(rightNow.getTime());
    }



    /**
     * 把时区的影响转换成本地时区
     *
     * @param timeInMillis 2016-04-13 12:30:13 --> milliseconds
     * @param gmtSrc       源日期时区 eg: GMT+08:00
     * @param gmtDst       目标日期时区 eg: GMT+09:00
     * @param format       转换后的日期格式
     */
    public static String getDateTimeFromTimeInMillis2(long timeInMillis, String format, TimeZone gmtSrc, TimeZone gmtDst) {
        Date date = new Date(timeInMillis);

        // 拿到原时区
        Calendar rightTempNow = Calendar.getInstance();
        rightTempNow.setTimeZone(gmtSrc);
        rightTempNow.setTime(date);

        // 拿到本地时区
        Calendar rightNow = Calendar.getInstance();
        // Copies the wall-clock fields seen in gmtSrc onto a calendar in the default zone, so the
        // same digits now name a default-zone instant; set leaves MILLISECOND at the current
        // moment's value.
        rightNow.set(rightTempNow.get(Calendar.YEAR), rightTempNow.get(Calendar.MONTH), rightTempNow.get(Calendar.DAY_OF_MONTH),
                rightTempNow.get(Calendar.HOUR_OF_DAY), rightTempNow.get(Calendar.MINUTE), rightTempNow.get(Calendar.SECOND));
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(gmtDst);
        // Formatting in gmtDst shifts those digits by the gap between the default zone and gmtDst.
        // With default GMT+08:00, a gmtSrc reading of 12:00 and gmtDst GMT+09:00, the output shows
        // 13:00.
        return formatter.format(rightNow.getTime());
    }

    public static String getDateTimeFromTimeInMillis(long timeInMillis, String format) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(timeInMillis);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(rightNow.getTime());
    }

    /**
     * @param date 相关日期
     * @return
     * @see java.util.Calendar
     */
    public static int getFieldFromDate(Date date, int field) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        // field is a Calendar constant such as MONTH (zero-based) or DAY_OF_WEEK (1 for Sunday
        // through 7 for Saturday), read in the default zone.
        return rightNow.get(field);
    }

    /**
     * @param strDate 日期字符串
     * @param format  strDate 的日期格式
     * @return
     * @see java.util.Calendar
     */
    public static int getFieldFromDate(String strDate, String format, int field) {
        Calendar rightNow = Calendar.getInstance();
        // A parse failure is not caught: getDateFromTimeStr returns null and setTime(null) throws.
        rightNow.setTime(getDateFromTimeStr(strDate, format));
        return rightNow.get(field);
    }

    /**
     * 根据指定格式获取毫秒数
     *
     * @param strDate
     * @param format
     * @return
     */
    public static long getMillisFromString(String strDate, String format) {
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        try {
            // Parsed in the default zone; a failure returns 0, which is also the epoch itself.
            Date date = formatDate.parse(strDate);
            Calendar rightTempNow = Calendar.getInstance();
            rightTempNow.setTime(date);
            return rightTempNow.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取最近的周日日期
     *
     * @param strDate
     * @param inFormat
     * @param outFormat
     * @return
     * @throws ParseException
     */
    public static String getSunDayInWeek(String strDate, String inFormat, String outFormat) throws ParseException {
        Date date = new SimpleDateFormat(inFormat).parse(strDate);
        return getSunDayInWeek(date, outFormat);
    }

    /**
     * 获取最近的周日
     *
     * @param date
     * @param outFormat
     * @return
     */
    public static String getSunDayInWeek(Date date, String outFormat) {
        return getStringFromDate(getSunDayInWeek(date), outFormat);
    }

    /**
     * 获取最近的周日
     *
     * @param date
     * @return
     */
    public static Date getSunDayInWeek(Date date) {
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7). Any other day moves forward by 8 minus
        // its value, so Monday (2) moves +6 and Saturday (7) moves +1. This gives the Sunday that
        // ends a Monday-to-Sunday week, and the time of day is kept.
        int fieldFromDate = getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        if (fieldFromDate == Calendar.SUNDAY) {
            return date;
        }
        int rolls = Calendar.SATURDAY + 1 - fieldFromDate;
        return add(date, rolls, Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取最近的周一日期
     *
     * @param strDate
     * @param inFormat
     * @param outFormat
     * @return
     * @throws ParseException
     */
    public static String getMondayInWeek(String strDate, String inFormat, String outFormat) throws ParseException {
        Date date = new SimpleDateFormat(inFormat).parse(strDate);
        return getMondayInWeek(date, outFormat);
    }

    /**
     * 获取最近的周一
     *
     * @param date
     * @param outFormat
     * @return
     */
    public static String getMondayInWeek(Date date, String outFormat) {
        return getStringFromDate(getMondayInWeek(date), outFormat);
    }

    /**
     * 获取最近的周一
     *
     * @param date
     * @return
     */
    public static Date getMondayInWeek(Date date) {
        // Monday returns the input unchanged. Sunday steps back 6 days, since it is the last day
        // of a Monday-to-Sunday week. Any other day steps back by MONDAY minus its value, so
        // Wednesday (4) moves -2, and the time of day is kept.
        int fieldFromDate = getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        if (fieldFromDate == Calendar.MONDAY) {
            return date;
        } else if (fieldFromDate == Calendar.SUNDAY) {
            int rolls = -6;
            return add(date, rolls, Calendar.DAY_OF_YEAR);
        }
        int rolls = Calendar.MONDAY - fieldFromDate;
        return add(date, rolls, Calendar.DAY_OF_YEAR);
    }

    /**
     * 计算本月有多少天
     *
     * @param date
     * @return
     */
    public static int getDayInMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum of DATE gives the length of the month that holds date: 29 for February
        // in a leap year, 30 for April.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * Adds amount units of the Calendar field to the date (negative goes back), carrying into the
     * larger fields: 31 January plus one day is 1 February.
     */
    public static Date add(Date date, int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
