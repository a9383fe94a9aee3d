/*
 * Wraps one forecast data record, reusing the nested ForecastDataEntity type from
 * GetForecastRetBean instead of declaring its own, behind a single getter and setter.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class GetSubsidyRetBean extends BaseRetBean {

    private GetForecastRetBean.ForecastDataEntity ForecastData;

    public GetForecastRetBean.ForecastDataEntity getForecastData() {
        return ForecastData;
    }

    public void setForecastData(GetForecastRetBean.ForecastDataEntity ForecastData) {
        this.ForecastData = ForecastData;
    }
}
