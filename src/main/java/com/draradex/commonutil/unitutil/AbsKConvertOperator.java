/*
 * Scales a BigDecimal for display in thousand steps. It compares abs(value) with K, M, G and T and
 * divides by the largest scale not above it, using N below K. It builds a ValueUnitBean from the
 * quotient, the subclass's unit text, that scale and the carry string for that scale.
 */
package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

public abstract class AbsKConvertOperator extends AbsConvertOperator {
    @Override
    public ValueUnitBean convert(BigDecimal value) {

        // Example: 1500000 fails the K test and falls in [M, G), giving 1.5 with onUnitCreate(M).
        // Any value at or above T stays in the T band, however large.
        if (value.abs().compareTo(BigDecimal.valueOf(Constant.K)) == -1) {
            // abs(value) < k
            return new ValueUnitBean(value, onUnitCreate(Constant.N), Constant.N, onCarryCreate(Constant.N));
        } else if (value.abs().compareTo(BigDecimal.valueOf(Constant.K)) != -1 &&
                value.abs().compareTo(BigDecimal.valueOf(Constant.M)) == -1) {
            // k <= abs(value) < M
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(Constant.K)), onUnitCreate(Constant.K), Constant.K, onCarryCreate(Constant.K));
        } else if (value.abs().compareTo(BigDecimal.valueOf(Constant.M)) != -1 &&
                value.abs().compareTo(BigDecimal.valueOf(Constant.G)) == -1) {
            // M <= abs(value) < g
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(Constant.M)), onUnitCreate(Constant.M), Constant.M, onCarryCreate(Constant.M));
        } else if (value.abs().compareTo(BigDecimal.valueOf(Constant.G)) != -1 &&
                value.abs().compareTo(BigDecimal.valueOf(Constant.T)) == -1){
            // g <= abs(value) < T
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(Constant.G)), onUnitCreate(Constant.G), Constant.G, onCarryCreate(Constant.G));
        }else {
            // abs(value) >= T
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(Constant.T)), onUnitCreate(Constant.T), Constant.T, onCarryCreate(Constant.T));
        }
    }

    /**
     * 模全的字符串
     * @param digit 进制
     * @return 拿到被模掉的字符串
     */
    public String onCarryCreate(long digit) {
        // The default carry text is empty, so the bean's carry string is blank unless a subclass
        // overrides this method.
        return "";
    }
}
