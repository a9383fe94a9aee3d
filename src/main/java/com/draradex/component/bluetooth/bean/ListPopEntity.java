package com.draradex.component.bluetooth.bean;

/**
 * One row of the custom command type popup: the text shown and the command type it selects.
 */
public class ListPopEntity {

    private String text;
    /**
     * Nothing here checks type; any int is kept as given.
     */
    private int type;

    public ListPopEntity(String text, int type) {
        this.text = text;
        this.type = type;
    }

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
}
