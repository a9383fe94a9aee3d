package com.draradex.solarmanpro.bean;

/**
 * One line of a list pop-up: its text, the value it stands for (type) and its icon (-1 for none).
 */
public class ListPopEntity {

    private String text;
    private int type;
    private int iconId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * The two-argument form leaves iconId at its default of 0.
     */
    public ListPopEntity(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public ListPopEntity(String text, int type, int iconId) {
        this.text = text;
        this.type = type;
        this.iconId = iconId;
    }
}
