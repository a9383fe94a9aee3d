/*
 * Maps the scale chosen by AbsKConvertOperator.convert to a localized unit string read through the
 * stored Context, with one resource for each of K, M, G and T.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

/**
 * 视在功率的单位转换器
 *
 */
public class ApparentPowerKConvertOperator extends AbsKConvertOperator {

    private Context ctx;

    public ApparentPowerKConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long scale) {
        if (scale == Constant.K) {
            return ctx.getString(R.string.commonutil_unitutil_25);
        } else if (scale == Constant.M) {
            return ctx.getString(R.string.commonutil_unitutil_26);
        } else if (scale == Constant.G) {
            return ctx.getString(R.string.commonutil_unitutil_27);
        } else if (scale == Constant.T) {
            return ctx.getString(R.string.commonutil_unitutil_28);
        }
        // Any other scale, including N for abs(value) below K, gets the base unit resource.
        return ctx.getString(R.string.commonutil_unitutil_24);
    }
}
