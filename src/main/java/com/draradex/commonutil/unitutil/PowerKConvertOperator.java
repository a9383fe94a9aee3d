/*
 * Turns the scale picked by AbsKConvertOperator.convert into a localized power unit, reading one
 * string resource per scale through the kept Context.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/**
 * 功率的单位转换器
 *
 */
public class PowerKConvertOperator extends AbsKConvertOperator {

    private Context ctx;

    public PowerKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long scale) {
        if (scale == Constant.K) {
            return ctx.getString(R.string.commonutil_unitutil_2);
        } else if (scale == Constant.M) {
            return ctx.getString(R.string.commonutil_unitutil_3);
        } else if (scale == Constant.G) {
            return ctx.getString(R.string.commonutil_unitutil_4);
        } else if (scale == Constant.T) {
            return ctx.getString(R.string.commonutil_unitutil_5);
        }
        // Base unit for N, which convert passes when abs(value) is below 1000, and for any
        // unmatched scale.
        return ctx.getString(R.string.commonutil_unitutil_1);
    }
}
