/*
 * Returns the energy unit text for the scale that AbsKConvertOperator.convert selected, read from
 * resources through the stored Context.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

public class EnergyKConvertOperator extends AbsKConvertOperator {

    private Context ctx;

    public EnergyKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long scale) {
        if (scale == Constant.K) {
            return ctx.getString(R.string.commonutil_unitutil_7);
        } else if (scale == Constant.M) {
            return ctx.getString(R.string.commonutil_unitutil_8);
        } else if (scale == Constant.G) {
            return ctx.getString(R.string.commonutil_unitutil_9);
        }
        // Any scale other than K, M and G, N included, uses the base energy unit.
        return ctx.getString(R.string.commonutil_unitutil_6);
    }
}
