/*
 * Holds the plant hits of a search reply as a list of entries. Each entry has an id, name,
 * address, phone, coordinates and a picture reference, all kept as strings exactly as received, so
 * nothing is parsed or checked here.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Plants found by the combined search.
 */
public class GetTSearchPlantRetBean extends BaseRetBean {

    /**
     * Null until setList is called or a converter fills it, so callers must check it before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public static class ListBean {

        private String plantId;
        private String name;
        private String address;
        private String phone;
        /**
         * Latitude and longitude stay as text. A caller that places the plant on a map has to
         * parse both and handle blank or non-numeric values itself.
         */
        private String lat;
        private String lon;
        private String pic;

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

    }
}
