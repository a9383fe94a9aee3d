/*
 * Checks StringUtil's number tests, its hex-to-byte conversion and its placeholder formatting,
 * plus PlantGeoUtil's degree text and MapUtil's area box, using fixed inputs and no shared state.
 * The Robolectric runner supplies an Android environment for these calls.
 */
package com.draradex.solarmanpro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Input and display rules of the screens: plant coordinates on the map, the capacity typed when
 * creating a plant, the hex typed as a self-defined command, and placeholders for missing values.
 */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void coordinatesAndCapacityMustBeNumbers() {
        // A minus sign and a trailing dot such as "1." still count as numeric.
        for (String yes : new String[]{"30.5", "-122.4194", "0", "1."}) {
            assertTrue(yes, StringUtil.isNumeric(yes));
        }
        // Rejected inputs: null, empty, a comma decimal, exponent form, and the "--" placeholder.
        for (String no : new String[]{null, "", "abc", "12,5", "1E+3", "--"}) {
            assertFalse(no, StringUtil.isNumeric(no));
        }
        // isCanNumberFormat is stricter than isNumeric: ".5", which has no digit before the dot,
        // fails here as well.
        assertTrue(StringUtil.isCanNumberFormat("5.5"));
        assertTrue(StringUtil.isCanNumberFormat("100"));
        for (String no : new String[]{null, "", ".5", "5,5", "kW"}) {
            assertFalse(no, StringUtil.isCanNumberFormat(no));
        }
    }

    @Test
    public void westAndSouthCoordinatesKeepTheirDegreesAndTheAreaIsAboutTenMetresSquare() {
        // The location picker shows and reads back degrees, minutes and seconds.
        assertEquals("-120°30'36\"", PlantGeoUtil.convertToSexagesimal(-120.51));
        // 0.51° is 30.6 minutes, which gives 30' and 0.6 × 60 = 36 seconds. Reading that text back
        // must give -120.51 again within 1e-9, with the minus sign carried on the degrees.
        assertEquals(-120.51, PlantGeoUtil.convertToDecimalByString(PlantGeoUtil.convertToSexagesimal(-120.51)), 1e-9);
        // An east (positive) value carries no sign at all.
        assertEquals("120°30'36\"", PlantGeoUtil.convertToSexagesimal(120.51));

        // The plant's area, corners "lon,lat" SE;NE;NW;SW: at 60° north a degree of longitude is
        // half as long, so the box spans twice as many degrees east-west as north-south.
        String[] corners = MapUtil.createRectString(60, 10).split(";");
        // SE longitude minus SW longitude gives the east-west width in degrees.
        double lonSpan = Double.parseDouble(corners[0].split(",")[0]) - Double.parseDouble(corners[3].split(",")[0]);
        // NE latitude minus SE latitude gives the north-south height in degrees.
        double latSpan = Double.parseDouble(corners[1].split(",")[1]) - Double.parseDouble(corners[0].split(",")[1]);
        // 10 metres over roughly 111 km per degree of latitude is about 0.00009°.
        assertEquals(0.00009, latSpan, 0.000001);
        // That makes the width about 0.00018°, so the tolerance is doubled to match.
        assertEquals(2 * latSpan, lonSpan, 0.000002);
    }

    @Test
    public void typedHexBecomesTheBytesSent() {
        // Each pair of hex digits becomes one byte, so "0B" becomes 11.
        assertArrayEquals(new byte[]{0x01, 0x03, 0x00, 0x0B, 0x00, 0x01}, StringUtil.hexStringToBytes("0103000B0001"));
        // Upper and lower case are both accepted. Bytes above 0x7F are negative in Java, hence the
        // casts.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xa5, 0x15}, StringUtil.hexStringToBytes("ffA515"));
        // An empty string gives null, not an empty array.
        assertNull(StringUtil.hexStringToBytes(""));
        // The output is lower case, so the round trip changes the letters' case.
        assertEquals("0103000b0001", StringUtil.bytesToHexString(StringUtil.hexStringToBytes("0103000B0001")));
        // An empty array gives null, not an empty string.
        assertNull(StringUtil.bytesToHexString(new byte[0]));
    }

    @Test
    public void missingValuesShowAPlaceholder() {
        // The literal text "null" is treated as missing, just like null itself.
        for (String missing : new String[]{null, "", "null", "--"}) {
            assertEquals("--", StringUtil.formatStr(missing));
        }
        // The second argument replaces the default placeholder.
        assertEquals("n/a", StringUtil.formatStr(null, "n/a"));
        assertEquals("Plant A", StringUtil.formatStr("Plant A"));
        assertEquals("5.2kW", StringUtil.formatStrWithUnit("5.2", "kW"));
        // A unit that is the text "null" is dropped.
        assertEquals("5.2", StringUtil.formatStrWithUnit("5.2", "null"));
        assertEquals("--", StringUtil.formatStrWithUnit(null, "kW"));
        // Text longer than the limit of 5 keeps its first 5 characters plus "..."; shorter text is
        // returned unchanged.
        assertEquals("Solar...", StringUtil.formatStr("Solar farm", null, 5));
        assertEquals("Sol", StringUtil.formatStr("Sol", null, 5));
        // A limit of 0 still cuts: "abcdef" comes back as its first two characters plus "...".
        assertEquals("ab...", StringUtil.formatStr("abcdef", null, 0));
        assertEquals("--", StringUtil.formatStr2(null, "", null));
        // Value and unit are joined as given, so the trailing space stays between them.
        assertEquals("3 kW", StringUtil.formatStr2("3 ", "kW", null));
        // A single "-" also counts as missing, while "0" is valid, so a zero reading is not
        // hidden.
        for (String invalid : new String[]{null, "", "-", "--"}) {
            assertFalse(StringUtil.isStringValueValid(invalid));
        }
        assertTrue(StringUtil.isStringValueValid("0"));
    }
}
