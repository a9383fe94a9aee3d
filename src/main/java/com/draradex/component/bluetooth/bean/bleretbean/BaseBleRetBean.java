package com.draradex.component.bluetooth.bean.bleretbean;

/**
 * Decoded reply of one Bluetooth command. original keeps the raw reply text; resultCode is 1 when
 * the reply has the expected shape and -1 when it has not (0 until the decoder sets it).
 */
public class BaseBleRetBean {

    private String original;
    /**
     * An int field, so a bean the decoder never touched reads 0, which is neither the success code
     * nor the failure code.
     */
    private int resultCode;

    public BaseBleRetBean(String original) {
        this.original = original;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        // Includes the raw reply text.
        return "BaseBleRetBean{" +
                "original='" + original + '\'' +
                ", resultCode=" + resultCode +
                '}';
    }
}
