package com.draradex.solarmanpro.bean;

/**
 * One item of a grid pop-up menu: its action type, its text and its icon (0 or less for none).
 */
public class GridPopEntity {

    private int type;
    private String text;
    private int iconId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Android resource ids are positive, so 0 and negative values are free to mark an item without
     * an icon.
     */
    public GridPopEntity(int type, String text, int iconId) {
        this.type = type;
        this.text = text;
        this.iconId = iconId;
    }
}
