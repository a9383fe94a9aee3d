/*
 * Pairs one forecast result with one subsidy result so both travel together as a single object.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class GetForecastAndSubsidyRet extends BaseRetBean {
    private GetForecastRetBean forcastRetBean;

    public GetForecastRetBean getForcastRetBean() {
        return this.forcastRetBean;
    }

    public void setForcastRetBean(GetForecastRetBean forcastRetBean) {
        this.forcastRetBean = forcastRetBean;
    }

    private GetSubsidyRetBean subsidyRetBean;

    public GetSubsidyRetBean getSubsidyRetBean() {
        return this.subsidyRetBean;
    }

    public void setSubsidyRetBean(GetSubsidyRetBean subsidyRetBean) {
        this.subsidyRetBean = subsidyRetBean;
    }

    /**
     * The only constructor takes both parts, so no instance can be built without passing them.
     * Either argument may still be null, and the setters can replace each part later.
     */
    public GetForecastAndSubsidyRet(GetForecastRetBean forcastRetBean, GetSubsidyRetBean subsidyRetBean) {
        this.subsidyRetBean = subsidyRetBean;
        this.forcastRetBean = forcastRetBean;
    }
}
