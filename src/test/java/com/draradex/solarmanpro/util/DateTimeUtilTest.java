/*
 * Checks DateTimeUtil's week bounds, its zone conversion and its date comparison against fixed
 * dates. Each case is written and compared as text: the helpers parse a yyyy-MM-dd day, ask for
 * the bound, and format the answer in the same pattern. The tests share no state and can run in
 * any order.
 */
package com.draradex.solarmanpro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.TimeZone;

/**
 * Date rules of the history charts and lists: the week a chart covers, times moved between the
 * plant's zone and the phone's, and the order of history points.
 */
public class DateTimeUtilTest {

    /**
     * Parses the day, takes the Monday of its week and formats it back, so a case compares two
     * plain day strings.
     */
    private static String monday(String day) {
        return DateTimeUtil.getStringFromDate(DateTimeUtil.getMondayInWeek(DateTimeUtil.getDateFromTimeStr(day, "yyyy-MM-dd")), "yyyy-MM-dd");
    }

    /**
     * The same round trip as monday, ending at the Sunday of the week.
     */
    private static String sunday(String day) {
        return DateTimeUtil.getStringFromDate(DateTimeUtil.getSunDayInWeek(DateTimeUtil.getDateFromTimeStr(day, "yyyy-MM-dd")), "yyyy-MM-dd");
    }

    @Test
    public void weekChartRunsFromMondayToSundayAcrossMonthAndYearEnds() {
        // 14 January 2026 is a Wednesday, so its week runs from Monday the 12th to Sunday the
        // 18th.
        assertEquals("2026-01-12", monday("2026-01-14"));
        assertEquals("2026-01-18", sunday("2026-01-14"));
        // A Monday is its own start and a Sunday is its own end.
        assertEquals("2026-01-12", monday("2026-01-12"));
        assertEquals("2026-01-18", sunday("2026-01-18"));
        // Sunday belongs to the week before it.
        assertEquals("2026-01-12", monday("2026-01-18"));
        // 1 March 2026 is a Sunday, so its Monday is back in February; 2026 is not a leap year, so
        // the 23rd is six days earlier.
        assertEquals("2026-02-23", monday("2026-03-01"));
        // From Thursday 26 February, the Sunday of the same week falls in March.
        assertEquals("2026-03-01", sunday("2026-02-26"));
        // A week across New Year.
        assertEquals("2026-12-28", monday("2027-01-01"));
        // Here the Sunday's year also changes, so the result can't be built from the input's year.
        assertEquals("2027-01-03", sunday("2026-12-29"));
    }

    @Test
    public void timesMoveBetweenZonesAndPlaceholdersPassThrough() {
        // GMT+08:00 is a fixed offset with no daylight saving, so the expected hours do not depend
        // on the date.
        TimeZone plant = TimeZone.getTimeZone("GMT+08:00");
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // 10:00 at +8 is 02:00 UTC. The output pattern drops the seconds.
        assertEquals("2026-03-01 02:00", DateTimeUtil.changeStringFormat("2026-03-01 10:00:00", "yyyy-MM-dd HH:mm:ss", plant, "yyyy-MM-dd HH:mm", utc));
        // 07:30 at +8 is 23:30 UTC on the day before, so the date rolls back across the month end
        // to 28 February.
        assertEquals("2026-02-28 23:30", DateTimeUtil.changeTimeZone("2026-03-01 07:30", "yyyy-MM-dd HH:mm", plant, utc));
        // The placeholder, null, and text that doesn't fit the pattern all come back as "--"
        // instead of throwing.
        assertEquals("--", DateTimeUtil.changeStringFormat("--", "yyyy-MM-dd HH:mm:ss", plant, "HH:mm", utc));
        assertEquals("--", DateTimeUtil.changeStringFormat(null, "yyyy-MM-dd HH:mm:ss", plant, "HH:mm", utc));
        assertEquals("--", DateTimeUtil.changeStringFormat("yesterday", "yyyy-MM-dd HH:mm:ss", plant, "HH:mm", utc));
    }

    @Test
    public void historyPointsCompareByTheirTimeNotTheirText() throws Exception {
        // Each string is parsed with its own pattern. As text "9" sorts after "1", but September
        // comes before October, so the result is negative.
        assertTrue(DateTimeUtil.compare("2026-9", "yyyy-M", "2026-10", "yyyy-M") < 0);
        // The separators and patterns differ; 2 October is later than 1 October, so the result is
        // positive.
        assertTrue(DateTimeUtil.compare("2026/10/02", "yyyy/MM/dd", "2026-10-01", "yyyy-MM-dd") > 0);
        // A year given alone compares equal to January of that year.
        assertEquals(0, DateTimeUtil.compare("2026", "yyyy", "2026-01", "yyyy-MM"));
    }
}
