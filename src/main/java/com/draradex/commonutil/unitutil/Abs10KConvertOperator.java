/*
 * Picks a display scale for a BigDecimal in 10K steps: below 10K it keeps the value with scale N,
 * otherwise it divides by 10K, M or 100M by band and asks the subclass's onUnitCreate for the unit
 * text.
 */
package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

public abstract class Abs10KConvertOperator extends AbsConvertOperator {
    @Override
    public ValueUnitBean convert(BigDecimal value) {

        // Bands test abs(value), so a negative keeps its sign: -25000 gives -2.5 with the 10K
        // unit. Every divisor is a power of ten, so divide always terminates.
        if (value.abs().compareTo(BigDecimal.valueOf(Constant._10_K)) == -1) {
            // abs(value) < 10k
            return new ValueUnitBean(value, onUnitCreate(Constant.N));
        } else if (value.abs().compareTo(BigDecimal.valueOf(Constant._10_K)) != -1 &&
                value.abs().compareTo(BigDecimal.valueOf(Constant.M)) == -1) {
            // 10k <= abs(value) < M
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(Constant._10_K)), onUnitCreate(Constant._10_K));
        } else if (value.abs().compareTo(BigDecimal.valueOf(Constant.M)) != -1 &&
                value.abs().compareTo(BigDecimal.valueOf(Constant._100_M)) == -1) {
            // M <= abs(value) < 100M
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(Constant.M)), onUnitCreate(Constant.M));
        } else {
            // abs(value) >= 100M
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(Constant._100_M)), onUnitCreate(Constant._100_M));
        }
    }
}
