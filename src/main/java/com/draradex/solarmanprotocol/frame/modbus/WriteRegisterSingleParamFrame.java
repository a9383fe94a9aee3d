/*
 * Write-multiple-registers frame for one typed parameter, also carrying a min, a max and the
 * parameter's class. Encoding is the inherited one; the bounds and type are only stored and
 * returned, and encode does not check them.
 */
package com.draradex.solarmanprotocol.frame.modbus;

/**
 * 写单个参数 可以是1到n位寄存器
 */
public class WriteRegisterSingleParamFrame<T> extends WriteMultiRegisterFrame {
    private T max;
    private T min;

    private Class<T> type;

    /**
     * Without a scale argument the inherited scale stays -1.
     */
    public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, String desc, T min, T max, Class<T> type) {
        super(modbusAddr, offsetAddr,desc);
        this.max = max;
        this.min = min;
        this.type = type;
    }

    public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, int scale, String desc, T min, T max, Class<T> type) {
        super(modbusAddr, offsetAddr, scale,desc);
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

    /**
     * True when value is an instance of the stored class; false for null, as Class.isInstance
     * gives.
     */
    public boolean equalType(Object value){
        return type.isInstance(value);
    }
}
