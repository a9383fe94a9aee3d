package com.draradex.solarmanpro.bean;

/**
 * The display name and unit of one real-time parameter key, in the app's language.
 */
public class InverterParamBean {

    private String name;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * name is already in its display language; nothing here translates it or checks the unit.
     */
    public InverterParamBean(String name, String unit) {
        this.name = name;
        this.unit = unit;
    }
}
