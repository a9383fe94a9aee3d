/*
 * Carries one server string, lastDate, which callers must parse themselves.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class GetLastFrameRetBean extends BaseRetBean {


    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
