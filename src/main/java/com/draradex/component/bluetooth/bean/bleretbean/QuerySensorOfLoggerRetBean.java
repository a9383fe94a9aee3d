/*
 * Result of a query listing the sensors a logger collects. The base class keeps the raw reply, and
 * a caller fills in a list of SensorEntity items, each holding a sensor number with Chinese and
 * English brand names.
 */
package com.draradex.component.bluetooth.bean.bleretbean;

import java.util.List;

//查询逆变器采集传感器
public class QuerySensorOfLoggerRetBean extends BaseBleRetBean {

    /**
     * Null until setSensorEntitys is called; the list is kept by reference, so later changes the
     * caller makes to it show here too.
     */
    private List<SensorEntity> sensorEntitys;

    public List<SensorEntity> getSensorEntitys() {
        return sensorEntitys;
    }

    public void setSensorEntitys(List<SensorEntity> sensorEntitys) {
        this.sensorEntitys = sensorEntitys;
    }


    public static class SensorEntity {
        private String brandZh;
        private String brandEn;
        /**
         * Numeric sensor id, 0 when never set.
         */
        private int sensor;

        public String getBrandZh() {
            return brandZh;
        }

        public void setBrandZh(String brandZh) {
            this.brandZh = brandZh;
        }

        public String getBrandEn() {
            return brandEn;
        }

        public void setBrandEn(String brandEn) {
            this.brandEn = brandEn;
        }

        public int getSensor() {
            return sensor;
        }

        public void setSensor(int sensor) {
            this.sensor = sensor;
        }
    }


    public QuerySensorOfLoggerRetBean(String data) {
        super(data);
    }
}
