package com.draradex.commonutil.apputil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Text with a value and its unit in two sizes.
 */
public class TextSpanUtils {

    /**
     * Returns value followed by unit; the value gets valueTextSize and the unit unitTextSize (both
     * in dip). A null unit adds nothing.
     */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int valueTextSize, int unitTextSize) {
        // When value is null the unit starts at index 0. Sizes are in dip, so they follow screen
        // density but not the user's font scale.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (value != null) {
            ssb.append(value);
            ssb.setSpan(new AbsoluteSizeSpan(valueTextSize, true), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (unit != null) {
            int start = ssb.length();
            ssb.append(unit);
            ssb.setSpan(new AbsoluteSizeSpan(unitTextSize, true), start, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }
}
