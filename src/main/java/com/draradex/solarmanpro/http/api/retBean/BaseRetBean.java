package com.draradex.solarmanpro.http.api.retBean;

/**
 * Base of every reply bean. The server sets result to "1" on success; any other value is an error
 * code that CommonSubscriber turns into a message, with message (when the server sends one) added
 * below it.
 */
public class BaseRetBean {

    /**
     * A string, so compare with equals against "1". A reply without result leaves it null.
     */
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * May be null; only some replies carry a message.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
