package com.draradex.component.bluetooth.bean;

/**
 * One command tag on the control screen: its type code (101-114 read, 201-202 set, 301-302 custom),
 * the text shown on the tag and the AT command string it sends.
 */
public class CommandEntity {

    private int type;
    private String desc;
    private String command;

    /**
     * Nothing is checked here: any type code is kept, and a null desc or command is stored as
     * given.
     */
    public CommandEntity(int type, String desc, String command) {
        this.type = type;
        this.desc = desc;
        this.command = command;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
