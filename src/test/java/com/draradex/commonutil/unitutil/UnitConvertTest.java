/*
 * Runs under Robolectric to obtain a Context for the converters. Each case feeds a BigDecimal to
 * an operator or a UnitUtils/CurrencyUtils helper. It then compares the value and unit, either
 * through check or through the helper's toString, right at the points where the unit steps up.
 */
package com.draradex.commonutil.unitutil;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/**
 * The unit ladders: base-1000 (W, kW, MW, GW, TW), base-10000 (1, 10k, M, 100M) and the currency
 * carry letters, each at its boundaries.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitConvertTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * stripTrailingZeros with toPlainString makes 1.000 compare as "1" and avoids exponent forms
     * such as 1E+3. Joining value and unit shows both in a failure message.
     */
    private static void check(String value, String unit, ValueUnitBean bean) {
        assertEquals(value + " " + unit, bean.getValue().stripTrailingZeros().toPlainString() + " " + bean.getUnit());
    }

    private static BigDecimal d(String s) {
        return new BigDecimal(s);
    }

    @Test
    public void thousandsLadderSwitchesUnitAtEachPowerOfThousand() {
        PowerKConvertOperator power = new PowerKConvertOperator(ctx);
        // 999.99 stays in W, so the step happens only at 1000 exactly.
        check("999.99", "W", power.convert(d("999.99")));
        check("1", "kW", power.convert(d("1000")));
        check("999.999", "kW", power.convert(d("999999")));
        check("1", "MW", power.convert(d("1000000")));
        check("2.5", "GW", power.convert(d("2500000000")));
        check("1", "TW", power.convert(d("1000000000000")));
        // A negative value steps by its size and keeps its sign: -1500 becomes -1.5 kW.
        check("-1.5", "kW", power.convert(d("-1500")));
        assertEquals(Constant.M, power.convert(d("1000000")).getScale());

        check("12.5", "MWh", UnitUtils.convertEnergy(ctx, d("12500000")));
        check("1", "GWh", UnitUtils.convertEnergy(ctx, d("1000000000")));
        check("800", "Wp", UnitUtils.convertCapacity(ctx, d("800")));
        check("5.5", "kVA", UnitUtils.convertApparentPower(ctx, d("5500")));
        check("3", "Mvar", UnitUtils.convertUselessPower(ctx, d("3000000")));
        // A capacity in kWp is first taken to Wp: 2500 kWp shows as 2.5 MWp.
        assertEquals("2.5MWp", UnitUtils.convertCapacityBaseOnKwp(ctx, d("2500"), 10, 10).toString());
        // "1234.5678" becomes 1.2345678 kW and prints as "1.23kW", with no space between value and
        // unit.
        assertEquals("1.23kW", UnitUtils.convertPower(ctx, "1234.5678", 10, 10).toString());
        // Text that is not a number gives "--" instead of failing.
        assertEquals("--", UnitUtils.convertPower(ctx, "n/a", 10, 10).toString());
    }

    @Test
    public void tenThousandsLadderSwitchesAt10kMillionAndHundredMillion() {
        Weight10kConvertOperator weight = new Weight10kConvertOperator(ctx);
        check("9999", "kg", weight.convert(d("9999")));
        check("1", "10k kg", weight.convert(d("10000")));
        // 999999 is still below 10^6, so it stays 99.9999 in the 10k unit. In this ladder "M"
        // means 10^6 and "100M" means 10^8.
        check("99.9999", "10k kg", weight.convert(d("999999")));
        check("1", "M kg", weight.convert(d("1000000")));
        check("1", "100M kg", weight.convert(d("100000000")));
        check("-2", "10k kg", weight.convert(d("-20000")));
        check("2.5", "10k h", UnitUtils.convertHour(ctx, d("25000")));

        Money10kConvertOperator money = new Money10kConvertOperator(ctx);
        // Below 10000 the money unit is empty.
        check("9999", "", money.convert(d("9999")));
        check("1.2", "10k", money.convert(d("12000")));
        check("3", "100M", money.convert(d("300000000")));
    }

    @Test
    public void currencyCarriesKMBTAfterTheNumber() {
        CurrencykConvertOperator op = new CurrencykConvertOperator();
        // Each pair is an amount and the carry letter it must get. The unit stays empty for every
        // amount.
        String[][] cases = {{"999", ""}, {"1500", "K"}, {"2500000", "M"}, {"3000000000", "B"}, {"4000000000000", "T"}};
        for (String[] c : cases) {
            // The amount is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], op.convert(d(c[0])).getCarryStr());
            assertEquals("", op.convert(d(c[0])).getUnit());
        }
        // 1234.567 carries to 1.234567 K and prints as "1.23K".
        assertEquals("1.23K", CurrencyUtils.convertCurrency(ctx, d("1234.567"), 10, 10, op).toString());
        assertEquals("4T", CurrencyUtils.convertCurrency(ctx, d("4000000000000"), 10, 10, op).toString());
        assertEquals("--", CurrencyUtils.convertCurrencyWithDefaultValue(ctx, "abc", 10, 10, op).toString());
    }
}
