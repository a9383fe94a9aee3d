/*
 * A multi-register write frame that also stores a min and a max of type T and the Class of T, for
 * callers to read. Encoding is inherited unchanged and uses none of them.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

/**
 * 写入单个参数，带取值范围
 */
public class WriteRegisterSingleParamFrame<T> extends WriteMultiRegisterFrame {

    private T max;
    private T min;
    private Class<T> type;

    public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, String desc, T min, T max, Class<T> type) {
        super(modbusAddr, offsetAddr, desc);
        this.max = max;
        this.min = min;
        this.type = type;
    }

    public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, int scale, String desc, T min, T max, Class<T> type) {
        super(modbusAddr, offsetAddr, scale, desc);
        this.max = max;
        this.min = min;
        this.type = type;
    }

    public T getMax() {
        return max;
    }

    public void setMax(T max) {
        this.max = max;
    }

    public T getMin() {
        return min;
    }

    public void setMin(T min) {
        this.min = min;
    }

    public boolean equalType(Object data) {
        // Uses Class.isInstance, so null gives false and instances of subclasses of T give true.
        return type.isInstance(data);
    }
}
