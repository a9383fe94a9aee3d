/*
 * Base for register-write frames, which adds a scale factor to the Modbus header fields; nothing
 * here uses the scale when encoding.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

public abstract class AbsWriteRegisterFrame extends AbsModbusFrame {

    /**
     * Stays -1 when the constructor without a scale is used.
     */
    private int scale = -1;

    public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr, int scale, String desc) {
        super(modbusAddr, funCode, offsetAddr, desc);
        this.scale = scale;
    }

    public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr, String desc) {
        super(modbusAddr, funCode, offsetAddr, desc);
    }

    /**
     * 放大系数
     */
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    protected int framelength() {
        return super.framelength();
    }
}
