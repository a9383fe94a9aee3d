/*
 * Checks how DeviceUtil.getValueWithUnit and UnitUtil turn a raw value and unit into display text,
 * and how NumStrParseUtil values scale to power and energy units. A Robolectric application
 * context backs every call. The temperature test writes the TEMP_UNIT preference through that
 * context and sets it back to 0 when it ends.
 */
package com.draradex.solarmanpro.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How a device's real-time values are shown with their units (DeviceUtil.getValueWithUnit over
 * UnitUtil), and the scaled power/energy of the plant screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitUtilTest {

    /**
     * One context per test instance; the TEMP_UNIT written through it is the setting
     * getValueWithUnit reads in the temperature test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Shorthand that passes the shared context.
     */
    private String shown(String value, String unit) {
        return DeviceUtil.getValueWithUnit(value, unit, ctx);
    }

    @Test
    public void realTimeValuesAreScaledByTheirUnit() {
        // Power in W and energy in kWh step up above (not at) each thousand.
        assertEquals("1000.00W", shown("1000", "W"));
        // 1500 / 1000 gives 1.50 kW.
        assertEquals("1.50kW", shown("1500", "W"));
        // 2,500,000 W goes up two steps, to 2.50 MW.
        assertEquals("2.50MW", shown("2500000", "W"));
        // A lower-case "w" is read as watts, and the sign is kept.
        assertEquals("-3.20kW", shown("-3200", "w"));
        // 999.5 kWh is below a thousand, so it stays in kWh.
        assertEquals("999.50kWh", shown("999.5", "kWh"));
        assertEquals("2.50MWh", shown("2500", "kWh"));
        // 1,200,000 kWh goes up two steps, to 1.20 GWh.
        assertEquals("1.20GWh", shown("1200000", "kWh"));

        // Fixed units keep the value, two decimals.
        assertEquals("12.50A", shown("12.5", "A"));
        assertEquals("230.10V", shown("230.1", "V"));
        assertEquals("50.00Hz", shown("50", "Hz"));
        assertEquals("98.00%", shown("98", "%"));

        // Nothing to show, no number, or a unit UnitUtil does not know.
        assertEquals("--", shown("--", "W"));
        assertEquals("--", shown("", "W"));
        // Text that is not a number is joined to its unit unformatted.
        assertEquals("abcW", shown("abc", "W"));
        // Lower-case "kwh" is not recognised, unlike "w", so the value comes back raw.
        assertEquals("5kwh", shown("5", "kwh"));
    }

    @Test
    public void temperatureFollowsTheChosenUnit() {
        // Setting 0 keeps the temperature in ℃.
        SharedPrefUtil.putInt(ctx, SharedPreKey.TEMP_UNIT, 0);
        assertEquals("25.00℃", shown("25", "℃"));
        // Setting 1 converts: 25 × 9 / 5 + 32 = 77.
        SharedPrefUtil.putInt(ctx, SharedPreKey.TEMP_UNIT, 1);
        assertEquals("77.00℉", shown("25", "℃"));
        // Under setting 1 the unit key ℃ is reported as ℉.
        assertEquals("℉", UnitUtil.parseUnitFromUnitKey(25f, "℃", ctx));
        // Puts the setting back to 0 so later tests see ℃.
        SharedPrefUtil.putInt(ctx, SharedPreKey.TEMP_UNIT, 0);
    }

    @Test
    public void pricesAndSubsidiesShowFourDecimalsRounded() {
        // 0.12345 is shown as 0.1235. With no currency given, the text says "yuan".
        assertEquals("0.1235 yuan/kWh for 5 years", UnitUtil.parseSubsidyWithFormat(0.12345, 5));
        assertEquals("0.4200 EUR/kWh for 20 years", UnitUtil.parseSubsidyWithFormat(0.42, 20, "EUR"));
        // An empty currency is shown as RMB.
        assertEquals("1.5000 RMB/kWh", UnitUtil.parseElectricPriceWithFormat(1.5, ""));
        // One third is shown to four places, 0.3333.
        assertEquals("0.3333 USD/kWh", UnitUtil.parseElectricPriceWithFormat(1.0 / 3, "USD"));
    }

    @Test
    public void plantPowerAndEnergyStepAtEachThousand() {
        // 999.99 stays in W.
        assertEquals("999.99W", UnitUtil.convertPower(999.99, 10, 10).toString());
        // convertPower already steps up at exactly 1000, unlike getValueWithUnit, which keeps
        // "1000.00W".
        assertEquals("1.00kW", UnitUtil.convertPower(1000.0, 10, 10).toString());
        assertEquals("1.00MW", UnitUtil.convertPower(1000000.0, 10, 10).toString());
        assertEquals("1.00GW", UnitUtil.convertPower(1000000000.0, 10, 10).toString());

        // Scaled values are cut, not rounded, to two decimals.
        assertEquals("1.99kW", UnitUtil.convertPower(1999.999, 10, 10).toString());
        // 12345 crosses a thousand, so it becomes 12.345 MWh.
        NumStrParseUtil.FloatV energy = NumStrParseUtil.parseFloat("12345");
        assertEquals("MWh", energy.toEnergyValueBean().getUnit());
        // 12.345 is cut to 12.34.
        assertEquals("12.34", energy.toEnergyValueBean().getConvertedValue().to2DecimalString());
        assertEquals("kWh", NumStrParseUtil.parseFloat("999").toEnergyValueBean().getUnit());
        // As power, 1,000,000,000 is three steps up from W, so the unit is GW.
        assertEquals("GW", NumStrParseUtil.parseFloat("1000000000").toPowerValueBean().getUnit());
        // The placeholder gives a value that formats back as "--".
        assertEquals("--", NumStrParseUtil.parseFloat("--").to2DecimalString());
    }
}
