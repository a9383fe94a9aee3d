/*
 * Base for register-write frames that adds an integer scale next to the Modbus header. Encoding is
 * unchanged here and left to subclasses.
 */
package com.draradex.solarmanprotocol.frame.modbus;

public abstract class AbsWriteRegisterFrame extends AbsModbusFrame {

    /**
     * Stays -1 when the constructor without a scale is used.
     */
    private int scale = -1;

    public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr, int scale,String desc) {
        super(modbusAddr, funCode, offsetAddr,desc);
        this.scale = scale;
    }

    public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr,String desc) {
        super(modbusAddr, funCode, offsetAddr,desc);
    }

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
