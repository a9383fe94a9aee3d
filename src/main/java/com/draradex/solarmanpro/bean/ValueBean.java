/*
 * Pairs a numeric value with a converted form and a unit string; the value type is bounded by
 * NumStrParseUtil.ValidV.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

public class ValueBean<T extends NumStrParseUtil.ValidV> {
    /**
     * No check ties the converted value to the original or to the unit.
     */
    public ValueBean(T originalValue, T convertedValue, String unit) {
        this.originalValue = originalValue;
        this.convertedValue = convertedValue;
        this.unit = unit;
    }

    /**
     * Without a separate converted value, both fields point at the same object, so
     * getConvertedValue returns the original until setConvertedValue replaces it.
     */
    public ValueBean(T originalValue, String unit) {
        this.originalValue = originalValue;
        this.convertedValue = originalValue;
        this.unit = unit;
    }

    private T originalValue;
    private T convertedValue;
    private String unit;

    public T getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(T originalValue) {
        this.originalValue = originalValue;
    }

    public T getConvertedValue() {
        return convertedValue;
    }

    public void setConvertedValue(T convertedValue) {
        this.convertedValue = convertedValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
