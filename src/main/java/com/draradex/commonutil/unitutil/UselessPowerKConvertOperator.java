/*
 * Gives unit strings for the thousand-step scales of AbsKConvertOperator, reading them from
 * resources through the Context supplied at construction.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/**
 * 无功功率的单位转换器
 *
 */
public class UselessPowerKConvertOperator extends AbsKConvertOperator {

    private Context ctx;

    public UselessPowerKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long scale) {
        if (scale == Constant.K) {
            return ctx.getString(R.string.commonutil_unitutil_30);
        } else if (scale == Constant.M) {
            return ctx.getString(R.string.commonutil_unitutil_31);
        } else if (scale == Constant.G) {
            return ctx.getString(R.string.commonutil_unitutil_32);
        } else if (scale == Constant.T) {
            return ctx.getString(R.string.commonutil_unitutil_33);
        }
        // Reached for N, i.e. abs(value) under K, so 250 keeps its value and gets this base unit.
        return ctx.getString(R.string.commonutil_unitutil_29);
    }
}
