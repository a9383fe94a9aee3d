/*
 * Holds a plant run summary response: a result string and one PlantRunNumEntity of plant counts
 * and power totals, each reached through plain getters and setters.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class GetPlantRunInfoRetBean extends BaseRetBean {

    private String result;
    private PlantRunNumEntity PlantRunNum;

    /**
     * Overriding both result accessors means a caller holding a BaseRetBean reference reads and
     * writes this class's own result field through these methods, not through the base class's
     * accessors.
     */
    @Override
    public String getResult() {
        return result;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    public PlantRunNumEntity getPlantRunNum() {
        return PlantRunNum;
    }

    public void setPlantRunNum(PlantRunNumEntity PlantRunNum) {
        this.PlantRunNum = PlantRunNum;
    }

    /**
     * The five count fields are int and the two power fields are double, so unset values read as 0
     * and 0.0. The bean does not check that the counts add up to plantNum, or that any value is
     * non-negative.
     */
    public static class PlantRunNumEntity {

        private int offlineNum;
        private int normalNum;
        private int buildNum;
        /**
         * buildPower and connectPower are doubles, not parsed strings like the readings in
         * GetPlantRTDataRetBean, so they arrive already numeric and are returned without
         * conversion.
         */
        private double buildPower;
        private int alarmNum;
        private int plantNum;
        private double connectPower;

        public int getOfflineNum() {
            return offlineNum;
        }

        public void setOfflineNum(int offlineNum) {
            this.offlineNum = offlineNum;
        }

        public int getNormalNum() {
            return normalNum;
        }

        public void setNormalNum(int normalNum) {
            this.normalNum = normalNum;
        }

        public int getBuildNum() {
            return buildNum;
        }

        public void setBuildNum(int buildNum) {
            this.buildNum = buildNum;
        }

        public double getBuildPower() {
            return buildPower;
        }

        public void setBuildPower(double buildPower) {
            this.buildPower = buildPower;
        }

        public int getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(int alarmNum) {
            this.alarmNum = alarmNum;
        }

        public int getPlantNum() {
            return plantNum;
        }

        public void setPlantNum(int plantNum) {
            this.plantNum = plantNum;
        }

        public double getConnectPower() {
            return connectPower;
        }

        public void setConnectPower(double connectPower) {
            this.connectPower = connectPower;
        }
    }
}
