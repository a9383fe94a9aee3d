/*
 * Holds the processing history of one work order as a list of DataBean steps in data. Each step
 * records who acted (uid, userName), a status move from oldStatus to status, a content text and a
 * location. It also records start and end times, the stay between them, a creation time and
 * attached files. Every field is a string, so durations, times and file lists reach callers
 * unparsed.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * The steps a work order went through.
 */
public class GetOrderProcessRetBean extends BaseRetBean {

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
     * Unlike GetOrderTimeAxisRetBean.DataBean, this step carries menuType, oldStatus, location and
     * the start, end and stay times. It also names the user userName where that bean uses name.
     */
    public static class DataBean {

        private String id;
        private String uid;
        private String userName;
        private String menuType;
        private String oldStatus;
        private String status;
        private String content;
        private String location;
        private String startTime;
        private String endTime;
        /**
         * stayTime is received as its own string and is not computed from startTime and endTime
         * here, so nothing keeps the three consistent.
         */
        private String stayTime;
        private String createTime;
        /**
         * A single string, not a list; splitting it into separate files is left to the caller.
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMenuType() {
            return menuType;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public String getOldStatus() {
            return oldStatus;
        }

        public void setOldStatus(String oldStatus) {
            this.oldStatus = oldStatus;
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

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStayTime() {
            return stayTime;
        }

        public void setStayTime(String stayTime) {
            this.stayTime = stayTime;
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
