/*
 * Supplies weight unit strings for the 10K, M and 100M bands chosen by
 * Abs10KConvertOperator.convert, resolved through the stored Context.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

public class Weight10kConvertOperator extends Abs10KConvertOperator{

    private Context ctx;

    public Weight10kConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long scale) {
        if (scale == Constant._10_K) {
            return ctx.getString(R.string.commonutil_unitutil_21);
        } else if (scale == Constant.M) {
            return ctx.getString(R.string.commonutil_unitutil_22);
        } else if (scale == Constant._100_M) {
            return ctx.getString(R.string.commonutil_unitutil_23);
        }
        // Values under 10000 reach here with scale N, e.g. 9999 stays 9999 with the base unit.
        return ctx.getString(R.string.commonutil_unitutil_20);
    }
}
