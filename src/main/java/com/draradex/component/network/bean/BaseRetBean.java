package com.draradex.component.network.bean;

/**
 * Base of the module's reply beans: result "1" means success, anything else is an error code.
 */
public class BaseRetBean {

    /**
     * A String, so compare it with "1" by equals, not as a number.
     */
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
