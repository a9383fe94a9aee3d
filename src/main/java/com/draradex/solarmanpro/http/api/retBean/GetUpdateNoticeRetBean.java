/*
 * Holds the update notices of a reply as a list of entries. Each entry pairs a Chinese and an
 * English title and body with a type, a level, a time window and status flags. Everything passes
 * through as received; a caller picks the language pair it shows and decides from the flags and
 * times whether a notice applies.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Notices the update server publishes (e.g. planned maintenance), in Chinese and English.
 */
public class GetUpdateNoticeRetBean extends BaseRetBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }


    public static class ListDataBean {

        private String id;
        private String type;
        /**
         * type and level are plain strings with no allowed values fixed in this class; any mapping
         * to a display style belongs to the caller.
         */
        private String level;
        /**
         * Each text comes twice, Cn and En. Pick the pair by the current language, e.g. titleEn
         * with dataEn, and don't mix one language's title with the other's body.
         */
        private String titleCn;
        private String titleEn;
        private String dataCn;
        private String dataEn;
        /**
         * startTime and endTime are longs with no unit fixed in this class, so compare them only
         * with values in the server's unit. A time that is never set stays 0.
         */
        private long startTime;
        private long endTime;
        /**
         * The three flags are strings, not booleans, so test them by comparing text; their allowed
         * values aren't defined here.
         */
        private String isPub;
        private String isDel;
        private String terminate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public void setTitleCn(String titleCn) {
            this.titleCn = titleCn;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public String getDataCn() {
            return dataCn;
        }

        public void setDataCn(String dataCn) {
            this.dataCn = dataCn;
        }

        public String getDataEn() {
            return dataEn;
        }

        public void setDataEn(String dataEn) {
            this.dataEn = dataEn;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getIsPub() {
            return isPub;
        }

        public void setIsPub(String isPub) {
            this.isPub = isPub;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getTerminate() {
            return terminate;
        }

        public void setTerminate(String terminate) {
            this.terminate = terminate;
        }

    }
}
