/*
 * Holds the entries of a work order's time line in data. Each DataBean names the acting user (uid,
 * name), the status, a content text, the creation time and attached files, all as strings.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * The time line of a work order.
 */
public class GetOrderTimeAxisRetBean extends BaseRetBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * A slimmer form of GetOrderProcessRetBean.DataBean: it has name where that has userName and
     * lacks menuType, oldStatus, location and the start, end and stay times. The two cannot be
     * swapped without mapping fields.
     */
    public static class DataBean {

        private String id;
        private String uid;
        private String name;
        private String status;
        private String content;
        private String createTime;
        /**
         * One string as in GetOrderProcessRetBean; splitting it into separate items is up to the
         * reader.
         */
        private String files;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

    }
}
