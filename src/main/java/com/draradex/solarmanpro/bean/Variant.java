/*
 * Wraps a single untyped value and hands it back through typed accessors. Each accessor returns
 * null for a null value, returns the value if it is of that type, and otherwise throws
 * ClassCastException with no numeric conversion.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

public class Variant {
    private Object value;

    public Variant(Object value) {
        this.value = value;
    }

    /**
     * Static factory equivalent to the public constructor.
     */
    public static Variant build(Object value) {
        return new Variant(value);
    }

    public String toStringValue() {
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            throw new ClassCastException("Variant value is not String");
        } else {
            return (String) value;
        }
    }

    /**
     * An Integer 5 comes back as 5, but a Long 5 or a Double 5.0 throws; nothing is widened or
     * narrowed.
     */
    public Integer toIntegerValue() {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Integer)) {
            throw new ClassCastException("Variant value is not int");
        } else {
            return (Integer) value;
        }
    }

    public Double toDoubleValue() {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Double)) {
            throw new ClassCastException("Variant value is not double");
        } else {
            return (Double) value;
        }
    }

    public Float toFloatleValue() {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Float)) {
            throw new ClassCastException("Variant value is not float");
        } else {
            return (Float) value;
        }
    }

    public NumStrParseUtil.FloatV toFloatV() {
        if (value == null) {
            return null;
        }
        if (!(value instanceof NumStrParseUtil.FloatV)) {
            // Same message as toFloatleValue, so the text alone does not tell a failed FloatV cast
            // from a failed Float cast.
            throw new ClassCastException("Variant value is not float");
        } else {
            return (NumStrParseUtil.FloatV) value;
        }
    }

}
