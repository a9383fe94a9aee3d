/*
 * Holds forecast settings for a location: region ids, timezone strings, a power value and a nested
 * ForecastDataEntity of subsidy, price and orientation numbers. Every field is stored and returned
 * as set except power. Power is kept as the raw string and converted through
 * NumStrParseUtil.parseFloat on every getPower call. The nested entity is null until
 * setForecastData is called.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

public class GetForecastRetBean extends BaseRetBean {

    private ForecastDataEntity forecastData;
    /**
     * Region ids are ints and read 0 when they were never set.
     */
    private int cityId;
    private int stateId;
    private String defaultTimezone;
    private String power;
    private int countryId;

    /**
     * timezoneid has lowercase accessors and is separate from defaultTimezone; the two strings are
     * stored independently and neither falls back to the other.
     */
    public String  getTimezoneid() {
        return timezoneid;
    }

    public void setTimezoneid(String timezoneid) {
        this.timezoneid = timezoneid;
    }

    private String timezoneid;

    /**
     * Parses on each call rather than caching, so the returned FloatV always reflects the latest
     * setPower value. Whatever the parser returns for a null or non-numeric string is handed
     * straight to the caller.
     */
    public NumStrParseUtil.FloatV getPower() {
        return NumStrParseUtil.parseFloat(this.power);
    }

    /**
     * Stores the text as given; no parsing or validation happens until getPower is called.
     */
    public void setPower(String power) {
        this.power = power;
    }

    public int getCountryId() {
        return this.countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public ForecastDataEntity getForecastData() {
        return this.forecastData;
    }

    public void setForecastData(ForecastDataEntity forecastData) {
        this.forecastData = forecastData;
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getDefaultTimezone() {
        return defaultTimezone;
    }

    public void setDefaultTimezone(String defaultTimezone) {
        this.defaultTimezone = defaultTimezone;
    }

    /**
     * Subsidies and prices are doubles, while years, angle, azimuth and roofType are ints. Each
     * subsidy amount (country, state, city, county) has its own year field that is set separately.
     * Setting an amount therefore leaves its year at whatever it was, 0 by default.
     */
    public static class ForecastDataEntity {
        private int roofType;
        private double countrySubsidy;
        private double stateSubsidy;
        private double citySubsidy;
        private int countrySubsidyYear;
        private int stateSubsidyYear;
        private int citySubsidyYear;
        /**
         * buildSubsidy and buildSubsidyUnit are separate doubles with no year field, and this
         * class computes nothing between them.
         */
        private double buildSubsidy;
        private double buildSubsidyUnit;
        private int azimuth;
        private int angle;
        private double price;
        private double priceNet;
        private double countySubsidy;
        private int countySubsidyYear;

        public int getAngle() {
            return this.angle;
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        public int getAzimuth() {
            return this.azimuth;
        }

        public void setAzimuth(int azimuth) {
            this.azimuth = azimuth;
        }

        public double getBuildSubsidy() {
            return this.buildSubsidy;
        }

        public void setBuildSubsidy(double buildSubsidy) {
            this.buildSubsidy = buildSubsidy;
        }

        public double getBuildSubsidyUnit() {
            return this.buildSubsidyUnit;
        }

        public void setBuildSubsidyUnit(double buildSubsidyUnit) {
            this.buildSubsidyUnit = buildSubsidyUnit;
        }

        public double getCitySubsidy() {
            return this.citySubsidy;
        }

        public void setCitySubsidy(double citySubsidy) {
            this.citySubsidy = citySubsidy;
        }

        public int getCitySubsidyYear() {
            return this.citySubsidyYear;
        }

        public void setCitySubsidyYear(int citySubsidyYear) {
            this.citySubsidyYear = citySubsidyYear;
        }

        public double getCountrySubsidy() {
            return this.countrySubsidy;
        }

        public void setCountrySubsidy(double countrySubsidy) {
            this.countrySubsidy = countrySubsidy;
        }

        public int getCountrySubsidyYear() {
            return this.countrySubsidyYear;
        }

        public void setCountrySubsidyYear(int countrySubsidyYear) {
            this.countrySubsidyYear = countrySubsidyYear;
        }

        public double getCountySubsidy() {
            return this.countySubsidy;
        }

        public void setCountySubsidy(double countySubsidy) {
            this.countySubsidy = countySubsidy;
        }

        public int getCountySubsidyYear() {
            return this.countySubsidyYear;
        }

        public void setCountySubsidyYear(int countySubsidyYear) {
            this.countySubsidyYear = countySubsidyYear;
        }

        /**
         * price and priceNet are independent; neither is computed from the other or from any
         * subsidy in this class.
         */
        public double getPrice() {
            return this.price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPriceNet() {
            return this.priceNet;
        }

        public void setPriceNet(double priceNet) {
            this.priceNet = priceNet;
        }

        public int getRoofType() {
            return this.roofType;
        }

        public void setRoofType(int roofType) {
            this.roofType = roofType;
        }

        public double getStateSubsidy() {
            return this.stateSubsidy;
        }

        public void setStateSubsidy(double stateSubsidy) {
            this.stateSubsidy = stateSubsidy;
        }

        public int getStateSubsidyYear() {
            return this.stateSubsidyYear;
        }

        public void setStateSubsidyYear(int stateSubsidyYear) {
            this.stateSubsidyYear = stateSubsidyYear;
        }
    }
}
