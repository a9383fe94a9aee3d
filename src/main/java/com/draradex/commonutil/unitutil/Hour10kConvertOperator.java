/*
 * Resolves hour unit strings for the 10K-step bands of Abs10KConvertOperator, looking each up
 * through the stored Context.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.draradex.commonutil.R;

public class Hour10kConvertOperator extends Abs10KConvertOperator{

    private Context ctx;

    public Hour10kConvertOperator(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public String onUnitCreate(long scale) {
        // M here is the band from 1,000,000 up to 100,000,000, e.g. 2500000 becomes 2.5 with this
        // unit; N uses the fallback.
        if (scale == Constant._10_K) {
            return ctx.getString(R.string.commonutil_unitutil_35);
        } else if (scale == Constant.M) {
            return ctx.getString(R.string.commonutil_unitutil_36);
        } else if (scale == Constant._100_M) {
            return ctx.getString(R.string.commonutil_unitutil_37);
        }
        return ctx.getString(R.string.commonutil_unitutil_34);
    }
}
