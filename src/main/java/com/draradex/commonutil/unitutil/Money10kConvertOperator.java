/*
 * Gives the unit label for a money amount by mapping a magnitude to one of four localized strings,
 * read through the held Context when asked.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;

import com.ginlong.pro.R;

public class Money10kConvertOperator extends Abs10KConvertOperator {
	private Context ctx;
	public Money10kConvertOperator(Context ctx){
		this.ctx=ctx;
	}
	@Override
	public String onUnitCreate(long unitLvl) {
		// Only the exact levels 10000, 1000000 and 100000000 get their own label; any other value,
		// such as 1 or 50000, gets the fallback string.
		if(unitLvl==10000){
			return ctx.getString(R.string.commonutil_unitutil_17);
		} else if(unitLvl==1000000){
			return ctx.getString(R.string.commonutil_unitutil_18);
		} else if(unitLvl==100000000){
			return ctx.getString(R.string.commonutil_unitutil_19);
		} else {
			return ctx.getString(R.string.commonutil_unitutil_16);
		}
	}

}
