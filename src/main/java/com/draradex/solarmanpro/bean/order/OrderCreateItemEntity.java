/*
 * Holds one linked plant, device or alarm entry for the order form, with every id kept as text;
 * the six-argument constructor adds a status, while the five-argument one leaves it null.
 */
package com.draradex.solarmanpro.bean.order;

/**
 * A plant, device or alarm linked to a work order being written (type -1 a plant, else the device type).
 */
public class OrderCreateItemEntity {

    /**
     * type is not validated; any int the caller passes is kept.
     */
    private int type;
    /**
     * plantId is text here, whereas the entity classes in OrderCreateBean store it as a long.
     */
    private String plantId;
    private String id;
    private String name;
    /**
     * desc is set only through the constructor or setDesc; nothing here derives it.
     */
    private String desc;
    private String status;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderCreateItemEntity(int type, String plantId, String id, String name, String desc) {
        this.type = type;
        this.plantId = plantId;
        this.id = id;
        this.name = name;
        this.desc = desc;
    }

    public OrderCreateItemEntity(int type, String plantId, String id, String name, String desc, String status) {
        this.type = type;
        this.plantId = plantId;
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.status = status;
    }
}
