/*
 * Carries one page of work orders as DataBean rows. Each row extends AdapterMultiTypeDataBean so
 * it can go straight into the multi-type list adapter. Each row keeps the order's id, title, type,
 * status, priority, initiator, handler uid and last update time as strings, with no parsing or
 * validation.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * A page of work orders.
 */
public class GetOrderListRetBean extends BaseRetBean {

    /**
     * Null until setData is called, so a missing list and an empty page are different cases for
     * callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean extends AdapterMultiTypeDataBean {

        /**
         * Every work order row passes the fixed value 5. The plant rows in GetPlantListRetBean
         * pass 1 and the recycle bin rows pass 2, so this value is what sets these rows apart from
         * them.
         */
        public DataBean() {
            super(5);
        }

        private String id;
        private String title;
        private String type;
        private String status;
        private String priority;
        private String initiator;
        private String handleUid;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getInitiator() {
            return initiator;
        }

        public void setInitiator(String initiator) {
            this.initiator = initiator;
        }

        public String getHandleUid() {
            return handleUid;
        }

        public void setHandleUid(String handleUid) {
            this.handleUid = handleUid;
        }

        /**
         * Kept as text, so any ordering on it compares characters rather than times.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

    }
}
