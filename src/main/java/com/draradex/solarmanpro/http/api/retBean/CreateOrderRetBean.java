/*
 * Reply bean for creating a work order: result and message come from BaseRetBean, and the order
 * fields sit in the nested data object.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to creating a work order: the new order's id and title.
 */
public class CreateOrderRetBean extends BaseRetBean {

    /**
     * Stays null unless the reply sets it, so check getData() before reading the id.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }


    public static class DataEntity {

        private String workOrderId;
        private String title;

        public String getWorkOrderId() {
            return workOrderId;
        }

        public void setWorkOrderId(String workOrderId) {
            this.workOrderId = workOrderId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
