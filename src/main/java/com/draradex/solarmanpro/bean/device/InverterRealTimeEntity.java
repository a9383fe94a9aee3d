/*
 * Groups the cells of one real-time section under an id and a title, while the nested class
 * describes each cell's icon, color, label and value text. Both classes only hold values, and
 * display text arrives already formatted.
 */
package com.draradex.solarmanpro.bean.device;

import java.util.List;

/**
 * A group of real-time values of a device (power, grid, consumption, battery, ...): its id, its title and its cells.
 */
public class InverterRealTimeEntity {

    private int id;
    private String title;
    /**
     * The list passed in is stored as is, so later changes the caller makes to it show up here.
     */
    private List<InverterRealTimeGridEntity> gridEntities;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InverterRealTimeGridEntity> getGridEntities() {
        return gridEntities;
    }

    public void setGridEntities(List<InverterRealTimeGridEntity> gridEntities) {
        this.gridEntities = gridEntities;
    }

    public InverterRealTimeEntity(int id, String title, List<InverterRealTimeGridEntity> gridEntities) {
        this.id = id;
        this.title = title;
        this.gridEntities = gridEntities;
    }

    /**
     * One cell of the group: a title and its value text (describe); paramKey is the parameter key, where the cell needs it.
     */
    public static class InverterRealTimeGridEntity {

        private int id;
        /**
         * iconId and colorId are stored as plain ints; this class neither resolves nor validates
         * them.
         */
        private int iconId;
        private int colorId;
        private String title;
        private String describe;
        /**
         * Only a flag for whether the icon is shown; iconId is kept even when it is false.
         */
        private boolean isShowIcon;
        /**
         * Stored as given; no ordering of cells happens in this class.
         */
        private int index;
        /**
         * Not set by the constructor, so it stays null until setParamKey is called.
         */
        private String paramKey;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public int getColorId() {
            return colorId;
        }

        public void setColorId(int colorId) {
            this.colorId = colorId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public boolean getIsShowIcon() {
            return isShowIcon;
        }

        public void setIsShowIcon(boolean isShowIcon) {
            this.isShowIcon = isShowIcon;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getParamKey() {
            return paramKey;
        }

        public void setParamKey(String paramKey) {
            this.paramKey = paramKey;
        }

        /**
         * Sets every field except paramKey, and keeps the title and describe strings without
         * checking them.
         */
        public InverterRealTimeGridEntity(int id, int iconId, int colorId, String title, String describe, boolean isShowIcon, int index) {
            this.id = id;
            this.iconId = iconId;
            this.colorId = colorId;
            this.title = title;
            this.describe = describe;
            this.isShowIcon = isShowIcon;
            this.index = index;
        }
    }
}
