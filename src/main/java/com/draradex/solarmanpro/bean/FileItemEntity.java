package com.draradex.solarmanpro.bean;

/**
 * A file of a work order step: its type (picture or other) and its path.
 */
public class FileItemEntity {

    private int type;
    /**
     * The path is stored as given; nothing here checks that the file exists.
     */
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileItemEntity(int type, String path) {
        this.type = type;
        this.path = path;
    }
}
