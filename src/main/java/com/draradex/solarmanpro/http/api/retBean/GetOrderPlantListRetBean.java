/*
 * Lists the plants offered when linking a work order: data holds DataBean rows of plant id, name
 * and address, all as strings.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Plants a work order can be linked to.
 */
public class GetOrderPlantListRetBean extends BaseRetBean {

    /**
     * Null until setData runs.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * No logic here: fields start null, and setters store whatever they get without trimming or
     * checking.
     */
    public static class DataBean {

        private String plantId;
        private String plantName;
        private String address;

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }
}
