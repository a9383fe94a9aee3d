package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

/**
 * The weather of a plant's place, as kept in the plant's weather JSON; temp parses on each read.
 */
public class WeatherDetailBean {

    /**
     * weaPic, sunrise and sunset are returned exactly as stored, with no parsing.
     */
    private String weaPic;
    private String sunrise;
    private String sunset;

    public String getWeaPic() {
        return weaPic;
    }

    public void setWeaPic(String weaPic) {
        this.weaPic = weaPic;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    /**
     * The setter takes raw text while getTemp returns a parsed value, so the getter and setter
     * types differ. Store only the text here.
     */
    private String temp;

    public NumStrParseUtil.FloatV getTemp() {
        return NumStrParseUtil.parseFloat(temp);
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
