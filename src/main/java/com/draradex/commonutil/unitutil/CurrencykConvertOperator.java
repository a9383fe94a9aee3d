package com.draradex.commonutil.unitutil;

/**
 * Money on the base-1000 ladder. The currency itself is shown elsewhere, so the unit is empty and
 * the ladder step is given by the carry text (K, M, B) that follows the number.
 */
public class CurrencykConvertOperator extends AbsKConvertOperator {

    @Override
    public String onUnitCreate(long scale) {
        // Empty for every scale: the currency sign is not part of this text.
        return "";
    }

    @Override
    public String onCarryCreate(long digit) {
        if (digit == Constant.K) {
            return "K";
        } else if (digit == Constant.M) {
            return "M";
        } else if (digit == Constant.G) {
            return "B";
        } else if (digit == Constant.T) {
            return "T";
        }
        // Any other scale gets no carry text.
        return "";
    }
}
