/*
 * Holds a list of data loggers for a plant. Each logger entry carries its serial number, name, int
 * state and page type, plus a nested NumWapperEntity with alarm, offline and total counts. Entries
 * extend AdapterMultiTypeDataBean with the constructor value 1, the same value the device entries
 * in GetInverterListRetBean use. Int fields default to 0 and object fields to null until set.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

public class GetLoggerOfPlantRetBean extends BaseRetBean {

    /**
     * The field starts with a capital letter while its accessors do not; keep that in mind when
     * renaming, because a serializer may bind by either name.
     */
    private List<DataloggerCenterWapperEntity> DataloggerCenterWapper;

    public List<DataloggerCenterWapperEntity> getDataloggerCenterWapper() {
        return DataloggerCenterWapper;
    }

    public void setDataloggerCenterWapper(List<DataloggerCenterWapperEntity> DataloggerCenterWapper) {
        this.DataloggerCenterWapper = DataloggerCenterWapper;
    }

    public static class DataloggerCenterWapperEntity extends AdapterMultiTypeDataBean {
        private String dataloggerSn;

        /**
         * An int rather than a string, unlike dataloggerState in GetInverterListRetBean, so an
         * absent value reads as 0.
         */
        private int dataloggerState;

        private int dataloggerTypePage;

        private String dataloggerName;

        /**
         * Null until setNumWapper runs; check it before reading the counts.
         */
        private NumWapperEntity numWapper;

        public int getDataloggerTypePage() {
            return dataloggerTypePage;
        }

        public void setDataloggerTypePage(int dataloggerTypePage) {
            this.dataloggerTypePage = dataloggerTypePage;
        }

        public NumWapperEntity getNumWapper() {
            return numWapper;
        }

        public void setNumWapper(NumWapperEntity numWapper) {
            this.numWapper = numWapper;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public DataloggerCenterWapperEntity() {
            // Passes 1 to AdapterMultiTypeDataBean; the meaning of that value lies in the base
            // class.
            super(1);
        }

        public int getDataloggerState() {
            return dataloggerState;
        }

        public void setDataloggerState(int dataloggerState) {
            this.dataloggerState = dataloggerState;
        }

        /**
         * Three independent counts that default to 0. Nothing here requires alarmNum or offlineNum
         * to stay at or below totalNum.
         */
        public static class NumWapperEntity {
            private int alarmNum;
            private int offlineNum;
            private int totalNum;

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getOfflineNum() {
                return offlineNum;
            }

            public void setOfflineNum(int offlineNum) {
                this.offlineNum = offlineNum;
            }

            public int getAlarmNum() {
                return alarmNum;
            }

            public void setAlarmNum(int alarmNum) {
                this.alarmNum = alarmNum;
            }
        }
    }
}
