/*
 * Carries one page of the user's plants: path is shared by the whole response and plantListWapper
 * holds one PlantListWapperEntity per plant. Each entity extends AdapterMultiTypeDataBean with the
 * fixed value 1 so it can sit in the multi-type list. Most plant fields are plain strings.
 * Installed capacity, current power and today's energy are stored as raw strings and handed out as
 * NumStrParseUtil.FloatV values, while energy stays a raw string.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.NumStrParseUtil;

import java.util.List;

/**
 * A page of the user's plants; pic is a PicRetBean JSON relative to path.
 */
public class GetPlantListRetBean extends BaseRetBean {

    /**
     * Kept once here rather than on each plant, so code building a picture address from an
     * entity's pic must also hold this outer object.
     */
    private String path;
    private List<PlantListWapperEntity> plantListWapper;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Null until setPlantListWapper runs.
     */
    public List<PlantListWapperEntity> getPlantListWapper() {
        return plantListWapper;
    }

    public void setPlantListWapper(List<PlantListWapperEntity> plantListWapper) {
        this.plantListWapper = plantListWapper;
    }


    public static class PlantListWapperEntity extends AdapterMultiTypeDataBean {

        public PlantListWapperEntity() {
            // Plant rows pass 1, while GetOrderListRetBean rows pass 5 and recycle bin rows pass
            // 2.
            super(1);
        }

        /**
         * The only primitive among the plant fields: it is 0 until set, never null, unlike the
         * string fields.
         */
        private int status;
        private String role;
        private String updateTime;
        private String power;
        private String curPower;
        private String energyToday;

        /**
         * The plant's state (PlantListHelper.parsePlantStatus).
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The user's role on the plant; "1" is the administrator.
         */
        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Installed capacity, current power and today's energy are kept as received and parsed on
         * each read.
         */
        public NumStrParseUtil.FloatV getPower() {
            // The result is not cached, so a list that reads this for every row parses the string
            // again on each call. The raw string has no getter of its own.
            return NumStrParseUtil.parseFloat(power);
        }

        /**
         * Setter takes a String while the getter returns FloatV, so reading and writing the same
         * value goes through different types.
         */
        public void setPower(String power) {
            this.power = power;
        }

        public NumStrParseUtil.FloatV getCurPower() {
            return NumStrParseUtil.parseFloat(curPower);
        }

        public void setCurPower(String curPower) {
            this.curPower = curPower;
        }

        public NumStrParseUtil.FloatV getEnergyToday() {
            return NumStrParseUtil.parseFloat(energyToday);
        }

        public void setEnergyToday(String energyToday) {
            this.energyToday = energyToday;
        }

        private String plantId;
        private String name;
        private String address;
        private String phone;
        /**
         * lat and lon stay strings with no numeric getter, unlike power, so any map use must parse
         * them first.
         */
        private String lat;
        private String lon;
        /**
         * Returned as the raw text, with no parsing here.
         */
        private String pic;
        /**
         * Unlike energyToday, energy has no FloatV getter, so callers receive the text and must
         * parse it themselves.
         */
        private String energy;
        private String type;

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }


        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
