/*
 * Holds one signal reading as a value plus how exact it is, or just marks the reading as failed;
 * there are no setters, so each instance keeps what its constructor gave it.
 */
package com.draradex.component.bluetooth.bean;

public class DbmBean {

    private boolean isError;
    private int dbvalue;
    private Precision precision;

    /**
     * Leaves dbvalue at 0 and precision null, so check isError() before reading either.
     */
    public DbmBean(boolean isError) {
        this.isError = isError;
    }

    public DbmBean(int dbvalue, Precision precision) {
        this.isError = false;
        this.dbvalue = dbvalue;
        this.precision = precision;
    }

    public int getDbvalue() {
        return dbvalue;
    }

    public Precision getPrecision() {
        return precision;
    }

    public boolean isError() {
        return isError;
    }

    public enum Precision {
        EXACT,//精确
        MORE, //精度不够,信号>=input dbvalue
        LESS//精度不够,信号<=input dbvalue
    }
}
