/*
 * Carries the time zones returned by getTimezone.json in CommonService, each as a numeric id
 * paired with its display text.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Time zones the server knows; displayName holds the offset, e.g. "(UTC+08:00) Beijing".
 */
public class GetTimezoneRetBean extends BaseRetBean {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }


    public static class ListEntity {

        /**
         * A primitive long, so if nothing sets it, it stays 0, and a caller cannot tell that apart
         * from a real id of 0.
         */
        private long id;
        private String displayName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

    }
}
