package com.draradex.solarmanpro.http.api.retBean;

/**
 * A fresh access token for the language given.
 */
public class GetTokenRetBean extends BaseRetBean {

    /**
     * Null until set. The bean carries no expiry alongside the token.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
