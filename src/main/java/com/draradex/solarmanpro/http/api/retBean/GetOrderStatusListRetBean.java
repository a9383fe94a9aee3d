/*
 * Gives one DataBean per work order status, pairing the status id with the number of orders in it.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Number of work orders in each status (id).
 */
public class GetOrderStatusListRetBean extends BaseRetBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        private String id;
        /**
         * A string, so totals need parsing first; adding two counts as text joins them, e.g. "3" +
         * "4" gives "34".
         */
        private String statusCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatusCount() {
            return statusCount;
        }

        public void setStatusCount(String statusCount) {
            this.statusCount = statusCount;
        }

    }
}
