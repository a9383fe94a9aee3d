package com.draradex.solarmanpro.util;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.ginlong.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times: formats, parsing, time zones (from the Bluetooth module's DateTimeUtil), and
 * spans of time as text.
 */
public class DateTimeUtil extends com.draradex.component.bluetooth.utils.DateTimeUtil {

    public static String formatDate(Date date, String format) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. It uses the
        // device default locale, not getAppLocale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Now in milliseconds, cut to whole seconds.
     */
    public static long getCurrentDateLongNoMills() {
        // The round trip through text at second precision drops the milliseconds.
        return getMillisFromString(getCurrentDateStr("yyyy/MM/dd HH:mm:ss"), "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * Now in milliseconds, cut to the minute, with the given seconds text put in place of the
     * seconds: ":00" gives the start of the current minute.
     */
    public static long getCurrentDateLongNoMills(String seconds) {
        // seconds has to read like ":ss" for the text to parse with this pattern.
        return getMillisFromString(getCurrentDateStr("yyyy/MM/dd HH:mm") + seconds, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * A span of time as days, hours and minutes, e.g. 93784000 ms gives "1d 2h 3min"; leading zero
     * parts are left out, and less than a minute gives "0min". A negative span gets a minus sign.
     */
    public static String parseLongTimeStr(long millis) {
        String sign = millis < 0 ? "-" : "";
        long total = Math.abs(millis) / 1000;
        int day = (int) (total / (24 * 60 * 60));
        int hour = (int) (total % (24 * 60 * 60) / (60 * 60));
        int minute = (int) (total % (60 * 60) / 60);
        int second = (int) (total % 60);
        Context ctx = MyApplication.getAppContext();
        StringBuilder sb = new StringBuilder(sign);
        if (day > 0) {
            sb.append(ctx.getString(R.string.datetimeutil_day_short, day)).append(' ');
        }
        // Hours are shown whenever days are, even when 0: 86400000 ms gives a day, 0 hours and 0
        // minutes.
        if (day > 0 || hour > 0) {
            sb.append(ctx.getString(R.string.datetimeutil_hour_short, hour)).append(' ');
        }
        sb.append(ctx.getString(R.string.datetimeutil_minute_short, minute));
        return sb.toString();
    }

    /**
     * How long ago something happened, in its largest whole unit only: "3 days ago", "5 hours ago",
     * "12 min ago", or "just now" under a minute. A negative span (a time ahead of now) gives null.
     */
    public static String calculateDiffTimeSingleFeild(long diffMillis) {
        // A time ahead of now gives null, not text; callers have to handle it.
        if (diffMillis < 0) {
            return null;
        }
        Context ctx = MyApplication.getAppContext();
        // Example: 5400000 ms is 90 minutes, 1 hour and 0 days, so the hours text is used with 1.
        long minutes = diffMillis / (60 * 1000);
        long hours = minutes / 60;
        long days = hours / 24;
        if (days > 0) {
            return ctx.getString(R.string.datetimeutil_days_ago, days);
        } else if (hours > 0) {
            return ctx.getString(R.string.datetimeutil_hours_ago, hours);
        } else if (minutes > 0) {
            return ctx.getString(R.string.datetimeutil_minutes_ago, minutes);
        }
        return ctx.getString(R.string.datetimeutil_just_now);
    }
}
