/*
 * Carries status groups. Each DataBean pairs a group name with its count, and the outer bean
 * stores and returns the list as given.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Number of work orders in each status group.
 */
public class GetOrderGroupStatusListRetBean extends BaseRetBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        private String group;
        /**
         * Stored as a String, not a number. Summing or comparing counts needs parsing first, and a
         * non-numeric value is not rejected here.
         */
        private String groupCount;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(String groupCount) {
            this.groupCount = groupCount;
        }

    }
}
