/*
 * Holds five accumulated plant totals as raw strings and hands each one out through
 * NumStrParseUtil.parseFloat. The setters store text untouched, and each getter parses the string
 * again on every call, so the getters return FloatV while the setters accept String.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

public class GetPlantDataAccumulateRetBean extends BaseRetBean {


    private String energyTodayAccumulate;
    private String energyTotalAccumulate;
    private String powerInstallAccumulate;
    private String powerAccumulate;
    private String energyMonthAccumulate;

    /**
     * Parsing happens here rather than in the setter, so a malformed or null value shows up only
     * when it is read. What FloatV then holds is decided by NumStrParseUtil.
     */
    public NumStrParseUtil.FloatV getEnergyTodayAccumulate() {
        return NumStrParseUtil.parseFloat(energyTodayAccumulate);
    }

    public NumStrParseUtil.FloatV getEnergyTotalAccumulate() {
        return NumStrParseUtil.parseFloat(energyTotalAccumulate);
    }

    public void setEnergyTodayAccumulate(String energyTodayAccumulate) {
        this.energyTodayAccumulate = energyTodayAccumulate;
    }

    public void setEnergyTotalAccumulate(String energyTotalAccumulate) {
        this.energyTotalAccumulate = energyTotalAccumulate;
    }

    /**
     * powerInstallAccumulate and powerAccumulate are separate strings, and neither is computed
     * from the other here.
     */
    public NumStrParseUtil.FloatV getPowerInstallAccumulate() {
        return NumStrParseUtil.parseFloat(powerInstallAccumulate);
    }

    public void setPowerInstallAccumulate(String powerInstallAccumulate) {
        this.powerInstallAccumulate = powerInstallAccumulate;
    }

    public NumStrParseUtil.FloatV getPowerAccumulate() {
        return NumStrParseUtil.parseFloat(powerAccumulate);
    }

    public void setPowerAccumulate(String powerAccumulate) {
        this.powerAccumulate = powerAccumulate;
    }

    public NumStrParseUtil.FloatV getEnergyMonthAccumulate() {
        return NumStrParseUtil.parseFloat(energyMonthAccumulate);
    }

    public void setEnergyMonthAccumulate(String energyMonthAccumulate) {
        this.energyMonthAccumulate = energyMonthAccumulate;
    }
}
