/*
 * Holds one linked plant, device or alarm entry for a work order's detail view, all as text apart
 * from the int type. The six-argument constructor leaves phone, lat and lon null, and the
 * nine-argument one fills them for a plant.
 */
package com.draradex.solarmanpro.bean.order;

/**
 * A plant, device or alarm shown on a work order (type -1 a plant, else the device type); a plant also has phone and place.
 */
public class OrderInfoItemEntity {

    private int type;
    /**
     * plantId and id are strings, so numeric ids from elsewhere must be turned into text first.
     */
    private String plantId;
    private String id;
    private String name;
    private String text;
    /**
     * status is a plain string; no set of allowed values is enforced here.
     */
    private String status;
    private String phone;
    /**
     * lat and lon stay text and are never parsed or range-checked in this class.
     */
    private String lat;
    private String lon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public OrderInfoItemEntity(int type, String plantId, String id, String name, String text, String status) {
        this.type = type;
        this.plantId = plantId;
        this.id = id;
        this.name = name;
        this.text = text;
        this.status = status;
    }

    public OrderInfoItemEntity(int type, String plantId, String id, String name, String text, String status, String phone, String lat, String lon) {
        this.type = type;
        this.plantId = plantId;
        this.id = id;
        this.name = name;
        this.text = text;
        this.status = status;
        this.phone = phone;
        this.lat = lat;
        this.lon = lon;
    }
}
