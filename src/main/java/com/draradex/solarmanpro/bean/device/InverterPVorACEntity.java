/*
 * Carries ready-made display text for one row of a device's PV or AC table; nothing here parses or
 * formats the values.
 */
package com.draradex.solarmanpro.bean.device;

/**
 * One PV input or AC output row of a device: its title, voltage, current and a last column (frequency for AC, power for PV).
 */
public class InverterPVorACEntity {

    /**
     * Separates the PV and AC row kinds; the values used are set by the caller and are not checked
     * here.
     */
    private int type;
    private String title;
    private String voltage;
    private String electric;
    private String frequency;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Takes every field in declaration order; the voltage, current and last-column values are
     * stored exactly as passed.
     */
    public InverterPVorACEntity(int type, String title, String voltage, String electric, String frequency) {
        this.type = type;
        this.title = title;
        this.voltage = voltage;
        this.electric = electric;
        this.frequency = frequency;
    }
}
