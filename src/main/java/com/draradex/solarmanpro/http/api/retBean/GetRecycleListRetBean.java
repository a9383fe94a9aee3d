/*
 * Carries one page of a plant's recycle bin as GroupEntityWrapperEntity rows. Each row pairs a
 * GroupEntity with an inverterList. The GroupEntity names the removed entity by numeric id,
 * entityId, serial number, numeric entityType and update time. The inverterList gives devices by
 * id, serial number and name. Rows extend AdapterMultiTypeDataBean with the fixed value 2 so they
 * can be listed directly in the multi-type adapter.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import java.util.List;

/**
 * A page of the plant's recycle bin: removed loggers (entityType 99) and removed devices.
 */
public class GetRecycleListRetBean extends BaseRetBean {

    /**
     * Null until setGroupEntityWrapper runs.
     */
    private List<GroupEntityWrapperEntity> groupEntityWrapper;

    public List<GroupEntityWrapperEntity> getGroupEntityWrapper() {
        return groupEntityWrapper;
    }

    public void setGroupEntityWrapper(List<GroupEntityWrapperEntity> groupEntityWrapper) {
        this.groupEntityWrapper = groupEntityWrapper;
    }


    /**
     * One bin row; lists it as type 2 in the multi-type adapter.
     */
    public static class GroupEntityWrapperEntity extends AdapterMultiTypeDataBean {

        private GroupEntity groupEntity;
        /**
         * Starts null; nothing here ties its contents to groupEntity's entityType, so callers
         * check both the type and whether this list is null or empty.
         */
        private List<InverterListEntity> inverterList;

        public GroupEntity getGroupEntity() {
            return groupEntity;
        }

        public void setGroupEntity(GroupEntity groupEntity) {
            this.groupEntity = groupEntity;
        }

        public List<InverterListEntity> getInverterList() {
            return inverterList;
        }

        public void setInverterList(List<InverterListEntity> inverterList) {
            this.inverterList = inverterList;
        }

        public GroupEntityWrapperEntity() {
            // Every bin row passes 2; GetPlantListRetBean rows pass 1 and GetOrderListRetBean rows
            // pass 5.
            super(2);
        }

        public static class GroupEntity {

            /**
             * An int kept apart from the string entityId; the two are separate values, and this
             * one is 0 until set.
             */
            private int id;
            private String entityId;
            private String entitySn;
            /**
             * A primitive int, 0 until set; it is the field to test when telling a logger row from
             * a device row.
             */
            private int entityType;
            private String updateTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEntityId() {
                return entityId;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public String getEntitySn() {
                return entitySn;
            }

            public void setEntitySn(String entitySn) {
                this.entitySn = entitySn;
            }

            public int getEntityType() {
                return entityType;
            }

            public void setEntityType(int entityType) {
                this.entityType = entityType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

        }

        /**
         * Has the same device fields as GetTSearchInverterRetBean.ListBean minus the plant, logger
         * and state ones, all as strings.
         */
        public static class InverterListEntity {

            private String deviceId;
            private String sn;
            private String deviceName;

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

        }
    }
}
