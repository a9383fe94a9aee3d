/*
 * Carries one converted number together with its unit, its scale and its carry text. Built with
 * the two-argument constructor, it keeps scale at Constant.N and carryStr empty; the four-argument
 * constructor sets all four fields. Every field has a setter, so the fields can change after it is
 * built.
 */
package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/**
 * A converted value with its unit, the scale it was divided by and the carry text for that scale.
 */
public class ValueUnitBean {
    private BigDecimal value;
    private String unit;
    private long scale = Constant.N;
    private String carryStr = "";

    public ValueUnitBean(BigDecimal value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public ValueUnitBean(BigDecimal value, String unit, long scale, String carryStr) {
        this.value = value;
        this.unit = unit;
        this.scale = scale;
        this.carryStr = carryStr;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getScale() {
        return scale;
    }

    public void setScale(long scale) {
        this.scale = scale;
    }

    public String getCarryStr() {
        return carryStr;
    }

    public void setCarryStr(String carryStr) {
        this.carryStr = carryStr;
    }

    @Override
    public String toString() {
        // Quotes unit and carryStr, so an empty string and null look different in the text.
        return "ValueUnitBean{value=" + value + ", unit='" + unit + "', scale=" + scale + ", carryStr='" + carryStr + "'}";
    }
}
