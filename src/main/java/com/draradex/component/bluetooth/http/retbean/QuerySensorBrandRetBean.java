package com.draradex.component.bluetooth.http.retbean;

import com.draradex.component.network.bean.BaseRetBean;

import java.util.List;

/**
 * Reply of doSensorDetail: for each sensor code asked for, its brand name in English and Chinese.
 */
public class QuerySensorBrandRetBean extends BaseRetBean {
    // <p>传感器品牌列表</p>
    private List<DataEntity> data;

    /**
     * data is null until it is set, so callers check it before iterating.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        // <p>传感器编码, 十六进制字符串, 例如 "001a"</p>
        private String sensor;

        // <p>英文品牌名</p>
        private String en;

        // <p>中文品牌名</p>
        private String cn;

        /**
         * The code is hex text such as "001a", so matching it against a code from elsewhere needs
         * the same letter case and zero padding.
         */
        public String getSensor() {
            return sensor;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }
    }
}
