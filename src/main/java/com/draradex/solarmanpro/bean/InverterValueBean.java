/*
 * Holds one reading in two forms: display code can show value with unit, while originalValue keeps
 * the reading as received. All three are plain strings, so any number formatting happens before
 * the constructor is called.
 */
package com.draradex.solarmanpro.bean;

/**
 * A real-time value: as shown (value, with unit) and as received (originalValue).
 */
public class InverterValueBean {

    private String value;
    private String unit;
    private String originalValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public InverterValueBean(String value, String unit, String originalValue) {
        this.value = value;
        this.unit = unit;
        this.originalValue = originalValue;
    }
}
