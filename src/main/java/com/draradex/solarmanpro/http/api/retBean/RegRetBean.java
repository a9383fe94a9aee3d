package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to registering: the new account's user id.
 */
public class RegRetBean extends BaseRetBean {

    /**
     * A primitive, so a reply without it reads as 0.
     */
    private long bUserId;

    public long getBUserId() {
        return bUserId;
    }

    public void setBUserId(long bUserId) {
        this.bUserId = bUserId;
    }

}
