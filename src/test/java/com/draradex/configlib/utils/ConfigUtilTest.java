/*
 * Checks two mappings in ConfigUtil. The first is from a serial to the logger's access-point name.
 * The second is from a Wi-Fi scan capability string and a password to the auth and encryption
 * values. Bad input is refused with IllegalArgumentException. Robolectric provides the
 * Application, whose string resource supplies the WEP error message.
 */
package com.draradex.configlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the Wi-Fi configuration sends for a router (AT+WSKEY=auth,encry,pwd) and which logger
 * access point it joins.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

    @Test
    public void loggerAccessPointDropsOneLeadingZeroOfTheSerial() {
        // The "AP_" prefix is added; a serial with no leading zero is used as is.
        assertEquals("AP_612345678", ConfigUtil.getSSIDFromSn("612345678"));
        assertEquals("AP_612345678", ConfigUtil.getSSIDFromSn("0612345678"));
        // Only one zero is dropped: "00612345678" keeps its second zero.
        assertEquals("AP_0612345678", ConfigUtil.getSSIDFromSn("00612345678"));
        try {
            ConfigUtil.getSSIDFromSn("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void authAndEncryptionFollowTheScanCapabilities() {
        Application app = RuntimeEnvironment.getApplication();
        // When WPA and WPA2 are both listed, WPA2PSK is chosen.
        assertEquals("WPA2PSK", ConfigUtil.getDeviceAuth("[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]"));
        assertEquals("AES", ConfigUtil.getDeviceEncry(app, "[WPA2-PSK-CCMP][ESS]", "secret123"));
        assertEquals("WPAPSK", ConfigUtil.getDeviceAuth("[WPA-PSK-TKIP][ESS]"));
        // A mixed TKIP+CCMP cipher maps to TKIP, not AES.
        assertEquals("TKIP", ConfigUtil.getDeviceEncry(app, "[WPA2-PSK-TKIP+CCMP][ESS]", "secret123"));
        assertEquals("OPEN", ConfigUtil.getDeviceAuth("[ESS]"));
        // An open network with an empty password gets an empty encryption value.
        assertEquals("", ConfigUtil.getDeviceEncry(app, "[ESS]", ""));

        // WEP is joined as OPEN; the key kind follows the password's length.
        assertEquals("OPEN", ConfigUtil.getDeviceAuth("[WEP][ESS]"));
        // WEP keys of 10 or 26 characters are taken as hex (WEP-H), and keys of 5 or 13 as ASCII
        // (WEP-A).
        assertEquals("WEP-H", ConfigUtil.getDeviceEncry(app, "[WEP][ESS]", "0123456789"));
        assertEquals("WEP-H", ConfigUtil.getDeviceEncry(app, "[WEP][ESS]", "0123456789abcdef0123456789"));
        assertEquals("WEP-A", ConfigUtil.getDeviceEncry(app, "[WEP][ESS]", "abcde"));
        assertEquals("WEP-A", ConfigUtil.getDeviceEncry(app, "[WEP][ESS]", "abcdefghijklm"));
        try {
            // Six characters fits neither WEP form. The message must equal the
            // configlib_configutil_1 resource text.
            ConfigUtil.getDeviceEncry(app, "[WEP][ESS]", "abcdef");
            fail("a WEP password of 6 characters must be refused");
        } catch (IllegalArgumentException expected) {
            assertEquals(RuntimeEnvironment.getApplication().getString(com.draradex.configlib.R.string.configlib_configutil_1), expected.getMessage());
        }
        try {
            // Null capabilities are refused rather than treated as an open network.
            ConfigUtil.getDeviceAuth(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
