/*
 * Supplies capacity unit strings from Android resources for the scale that
 * AbsKConvertOperator.convert picked; the Context passed in is kept to resolve them on each call.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/**
 * PV容量的单位转换器
 */
public class CapacityKConvertOperator extends AbsKConvertOperator {

    private Context ctx;

    public CapacityKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long scale) {
        if (scale == Constant.K) {
            return ctx.getString(R.string.commonutil_unitutil_12);
        } else if (scale == Constant.M) {
            return ctx.getString(R.string.commonutil_unitutil_13);
        } else if (scale == Constant.G) {
            return ctx.getString(R.string.commonutil_unitutil_14);
        } else if (scale == Constant.T) {
            return ctx.getString(R.string.commonutil_unitutil_15);
        }
        // N, passed for abs(value) below K, and any scale other than K, M, G or T resolve to the
        // base unit.
        return ctx.getString(R.string.commonutil_unitutil_11);
    }
}
