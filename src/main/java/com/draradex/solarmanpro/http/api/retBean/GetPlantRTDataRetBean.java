/*
 * Holds one plant real-time data response as a mutable bean: the top level carries a user record,
 * a weather record and a plant data record, plus four plain strings, each behind a getter and
 * setter pair. The nested static classes are independent value holders, linked only by being
 * fields of the outer bean. Most readings in the plant data record are stored as the raw strings
 * the setters receive and are passed to NumStrParseUtil.parseFloat each time their getter runs, so
 * parsing happens on read, not on write. No method depends on another being called first, and any
 * field never set stays null, or 0 for int and long fields.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.util.NumStrParseUtil;

/**
 * Extends BaseRetBean so it can be used wherever the base response type is expected; the outer
 * class itself adds only storage and plain accessors.
 */
public class GetPlantRTDataRetBean extends BaseRetBean {

    /**
     * The three entity references start as null and stay null until their setters run, so a caller
     * must check getUser, getPlantWeather or getPlantData for null before calling the nested
     * getters.
     */
    private UserEntity User;
    private PlantWeatherEntity PlantWeather;
    private PlantDataEntity PlantData;
    /**
     * energyType and role are free-form strings; nothing here checks them against a set of allowed
     * values, so any comparison with expected codes is left to the caller.
     */
    private String energyType;
    private String role;
    /**
     * path and pic are kept as two separate strings and returned exactly as set, with no trimming
     * or joining between them.
     */
    private String path;
    private String pic;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public UserEntity getUser() {
        return User;
    }

    /**
     * Stores the reference it receives, not a copy, so later changes made through that same
     * UserEntity object are also seen through getUser.
     */
    public void setUser(UserEntity User) {
        this.User = User;
    }

    public PlantWeatherEntity getPlantWeather() {
        return PlantWeather;
    }

    public void setPlantWeather(PlantWeatherEntity PlantWeather) {
        this.PlantWeather = PlantWeather;
    }

    /**
     * Returns the stored reference directly; because PlantDataEntity has setters, changing values
     * on the returned object changes them inside this bean as well.
     */
    public PlantDataEntity getPlantData() {
        return PlantData;
    }

    public void setPlantData(PlantDataEntity PlantData) {
        this.PlantData = PlantData;
    }

    /**
     * Returned as stored; unlike the plant readings, the top-level strings are never parsed, so a
     * numeric-looking energyType stays text.
     */
    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Several members are typed Object, so they hold whatever value was assigned, with no
     * conversion; reading one as a number, date or flag needs an instanceof check before casting,
     * or a ClassCastException follows.
     */
    public static class UserEntity {

        /**
         * createTime, updateTime and regDate are Object here, while PlantDataEntity keeps its own
         * updateTime as a String; the two updateTime fields are unrelated and may hold different
         * kinds of value.
         */
        private Object createTime;
        private Object updateTime;
        private Object regDate;
        /**
         * uid is an int, so an unset uid reads as 0, the same as an explicit zero; code that must
         * know whether an id was supplied cannot tell from this field alone.
         */
        private int uid;
        private String username;
        private String mobile;
        private String email;
        private String password;
        private String nickName;
        private Object cityId;
        private String token;
        private String terminate;
        private Object isActived;
        private Object localeId;
        private Object logout;
        private Object lastLogin;
        private Object isVerify;
        private String pushSn;
        /**
         * bindRelation is also an int with the same default of 0 when never set; the bean attaches
         * no meaning to any particular value.
         */
        private int bindRelation;
        private Object isThirdparty;

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getRegDate() {
            return regDate;
        }

        public void setRegDate(Object regDate) {
            this.regDate = regDate;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTerminate() {
            return terminate;
        }

        public void setTerminate(String terminate) {
            this.terminate = terminate;
        }

        public Object getIsActived() {
            return isActived;
        }

        public void setIsActived(Object isActived) {
            this.isActived = isActived;
        }

        public Object getLocaleId() {
            return localeId;
        }

        public void setLocaleId(Object localeId) {
            this.localeId = localeId;
        }

        public Object getLogout() {
            return logout;
        }

        public void setLogout(Object logout) {
            this.logout = logout;
        }

        public Object getLastLogin() {
            return lastLogin;
        }

        public void setLastLogin(Object lastLogin) {
            this.lastLogin = lastLogin;
        }

        public Object getIsVerify() {
            return isVerify;
        }

        public void setIsVerify(Object isVerify) {
            this.isVerify = isVerify;
        }

        public String getPushSn() {
            return pushSn;
        }

        public void setPushSn(String pushSn) {
            this.pushSn = pushSn;
        }

        public int getBindRelation() {
            return bindRelation;
        }

        public void setBindRelation(int bindRelation) {
            this.bindRelation = bindRelation;
        }

        public Object getIsThirdparty() {
            return isThirdparty;
        }

        public void setIsThirdparty(Object isThirdparty) {
            this.isThirdparty = isThirdparty;
        }
    }

    /**
     * Pairs two city name strings, cityName and cityNameEn, with one nested weather record; either
     * name may be null independently of the other.
     */
    public static class PlantWeatherEntity {

        private String cityName;
        private String cityNameEn;
        /**
         * Null until setWeather runs, so reading weather details needs a null check on getWeather
         * first.
         */
        private WeatherEntity weather;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public WeatherEntity getWeather() {
            return weather;
        }

        public void setWeather(WeatherEntity weather) {
            this.weather = weather;
        }

        public String getCityNameEn() {
            return cityNameEn;
        }

        public void setCityNameEn(String cityNameEn) {
            this.cityNameEn = cityNameEn;
        }

        /**
         * Its numeric members are primitives, so unset values read as 0 rather than null, and a
         * missing weather record can only be detected one level up.
         */
        public static class WeatherEntity {

            /**
             * date is a long, so it can hold values beyond the int range; the bean does no
             * conversion and leaves any interpretation of the number to the caller.
             */
            private long date;
            private int weatherId;
            /**
             * weatherData is text returned exactly as set, with no parsing, unlike the string
             * readings of PlantDataEntity.
             */
            private String weatherData;
            private int areaId;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public int getWeatherId() {
                return weatherId;
            }

            public void setWeatherId(int weatherId) {
                this.weatherId = weatherId;
            }

            public String getWeatherData() {
                return weatherData;
            }

            public void setWeatherData(String weatherData) {
                this.weatherData = weatherData;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }
        }
    }

    /**
     * Apart from updateTime, plantId and stateBattery, each field is a String whose getter returns
     * NumStrParseUtil.parseFloat of that string while its setter takes a String. So one property
     * has different getter and setter types, and copying a reading between two instances cannot
     * pass a getter result straight into a setter; it needs the raw string from its source.
     */
    public static class PlantDataEntity {

        private String updateTime;
        private int plantId;
        /**
         * energyTotalReal and incomeTotalReal are declared first, but their accessors are at the
         * end of the class; declaration order has no effect on behaviour.
         */
        private String energyTotalReal;
        private String incomeTotalReal;
        private String power;
        private String hoursEnergy;
        private String energyToday;
        private String energyMonth;
        private String energyYear;
        private String energyTotal;
        private String powerGrid;
        private String energyBuyDay;
        private String energyBuyMonth;
        private String energyBuyTotal;
        private String energyBuyYear;
        private String energySellDay;
        private String energySellMonth;
        private String energySellTotal;
        private String energySellYear;
        private String powerUseage;
        private String energyUseageMonth;
        private String energyUseageToday;
        private String energyUseageTotal;
        private String energyUseageYear;
        private String incomeMonth;
        private String incomeToday;
        private String incomeTotal;
        private String incomeYear;
        /**
         * The five useselfPercent fields (one without a period suffix, then day, month, total and
         * year) are each parsed on their own; the bean does not derive one from another.
         */
        private String useselfPercent;
        private String useselfPercentDay;
        private String useselfPercentMonth;
        private String useselfPercentTotal;
        private String useselfPercentYear;
        /**
         * powerBattery is parsed on read like the other readings, but stateBattery, declared next
         * to it, is the one battery field returned as a raw String.
         */
        private String powerBattery;
        private String stateBattery;
        private String energyBatteryInDay;
        private String energyBatteryInMonth;
        private String energyBatteryInTotal;
        private String energyBatteryInYear;
        private String energyBatteryOutDay;
        private String energyBatteryOutMonth;
        private String energyBatteryOutTotal;
        private String energyBatteryOutYear;

        /**
         * Returned as the stored String with no parsing, so any date handling is left to the
         * caller.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * plantId is an int, so an unset value reads as 0, with no separate signal for "not
         * supplied".
         */
        public int getPlantId() {
            return plantId;
        }

        public void setPlantId(int plantId) {
            this.plantId = plantId;
        }

        /**
         * Calls NumStrParseUtil.parseFloat on the stored string every time; no result is cached,
         * so repeated calls with no set in between parse the same text again.
         */
        public NumStrParseUtil.FloatV getPower() {
            // For example, after setPower("3.5") this line parses "3.5"; after a later
            // setPower("4.0") the same call parses "4.0", because the field, not an earlier
            // result, is always the source.
            return NumStrParseUtil.parseFloat(power);
        }

        /**
         * Stores the text exactly as given; no parsing or validation happens here, so whatever
         * parseFloat makes of malformed text is only seen when the getter runs.
         */
        public void setPower(String power) {
            this.power = power;
        }

        public NumStrParseUtil.FloatV getHoursEnergy() {
            return NumStrParseUtil.parseFloat(hoursEnergy);
        }

        public void setHoursEnergy(String hoursEnergy) {
            this.hoursEnergy = hoursEnergy;
        }

        /**
         * energyToday, energyMonth, energyYear and energyTotal are separate strings parsed
         * independently; the bean never derives one from another, so a total lower than the month
         * figure passes through unchanged.
         */
        public NumStrParseUtil.FloatV getEnergyToday() {
            return NumStrParseUtil.parseFloat(energyToday);
        }

        public void setEnergyToday(String energyToday) {
            this.energyToday = energyToday;
        }

        public NumStrParseUtil.FloatV getEnergyMonth() {
            return NumStrParseUtil.parseFloat(energyMonth);
        }

        public void setEnergyMonth(String energyMonth) {
            this.energyMonth = energyMonth;
        }

        public NumStrParseUtil.FloatV getEnergyTotal() {
            return NumStrParseUtil.parseFloat(energyTotal);
        }

        public void setEnergyTotal(String energyTotal) {
            this.energyTotal = energyTotal;
        }

        public NumStrParseUtil.FloatV getEnergyYear() {
            return NumStrParseUtil.parseFloat(energyYear);
        }

        public void setEnergyYear(String energyYear) {
            this.energyYear = energyYear;
        }

        /**
         * powerGrid follows the same parse-on-read path as power; the two are stored separately,
         * and neither is computed from the other.
         */
        public NumStrParseUtil.FloatV getPowerGrid() {
            return NumStrParseUtil.parseFloat(powerGrid);
        }

        public void setPowerGrid(String powerGrid) {
            this.powerGrid = powerGrid;
        }

        /**
         * The buy and sell groups each keep day, month, year and total strings, and every one is
         * parsed on its own call, so the bean never checks that the figures agree with each other.
         */
        public NumStrParseUtil.FloatV getEnergyBuyDay() {
            return NumStrParseUtil.parseFloat(energyBuyDay);
        }

        public void setEnergyBuyDay(String energyBuyDay) {
            this.energyBuyDay = energyBuyDay;
        }

        public NumStrParseUtil.FloatV getEnergyBuyMonth() {
            return NumStrParseUtil.parseFloat(energyBuyMonth);
        }

        public void setEnergyBuyMonth(String energyBuyMonth) {
            this.energyBuyMonth = energyBuyMonth;
        }

        public NumStrParseUtil.FloatV getEnergyBuyTotal() {
            return NumStrParseUtil.parseFloat(energyBuyTotal);
        }

        public void setEnergyBuyTotal(String energyBuyTotal) {
            this.energyBuyTotal = energyBuyTotal;
        }

        public NumStrParseUtil.FloatV getEnergyBuyYear() {
            return NumStrParseUtil.parseFloat(energyBuyYear);
        }

        public void setEnergyBuyYear(String energyBuyYear) {
            this.energyBuyYear = energyBuyYear;
        }

        public NumStrParseUtil.FloatV getEnergySellDay() {
            return NumStrParseUtil.parseFloat(energySellDay);
        }

        public void setEnergySellDay(String energySellDay) {
            this.energySellDay = energySellDay;
        }

        public NumStrParseUtil.FloatV getEnergySellMonth() {
            return NumStrParseUtil.parseFloat(energySellMonth);
        }

        public void setEnergySellMonth(String energySellMonth) {
            this.energySellMonth = energySellMonth;
        }

        public NumStrParseUtil.FloatV getEnergySellTotal() {
            return NumStrParseUtil.parseFloat(energySellTotal);
        }

        public void setEnergySellTotal(String energySellTotal) {
            this.energySellTotal = energySellTotal;
        }

        public NumStrParseUtil.FloatV getEnergySellYear() {
            return NumStrParseUtil.parseFloat(energySellYear);
        }

        public void setEnergySellYear(String energySellYear) {
            this.energySellYear = energySellYear;
        }

        /**
         * The usage group, with powerUseage plus today, month, year and total, uses the same
         * parse-on-read pattern; every getter in this group returns a fresh FloatV built from its
         * own field.
         */
        public NumStrParseUtil.FloatV getPowerUseage() {
            return NumStrParseUtil.parseFloat(powerUseage);
        }

        public void setPowerUseage(String powerUseage) {
            this.powerUseage = powerUseage;
        }

        public NumStrParseUtil.FloatV getEnergyUseageMonth() {
            return NumStrParseUtil.parseFloat(energyUseageMonth);
        }

        public void setEnergyUseageMonth(String energyUseageMonth) {
            this.energyUseageMonth = energyUseageMonth;
        }

        public NumStrParseUtil.FloatV getEnergyUseageToday() {
            return NumStrParseUtil.parseFloat(energyUseageToday);
        }

        public void setEnergyUseageToday(String energyUseageToday) {
            this.energyUseageToday = energyUseageToday;
        }

        public NumStrParseUtil.FloatV getEnergyUseageTotal() {
            return NumStrParseUtil.parseFloat(energyUseageTotal);
        }

        public void setEnergyUseageTotal(String energyUseageTotal) {
            this.energyUseageTotal = energyUseageTotal;
        }

        public NumStrParseUtil.FloatV getEnergyUseageYear() {
            return NumStrParseUtil.parseFloat(energyUseageYear);
        }

        public void setEnergyUseageYear(String energyUseageYear) {
            this.energyUseageYear = energyUseageYear;
        }

        /**
         * The income getters parse the same way as the energy ones; the bean stores no currency or
         * unit field beside them.
         */
        public NumStrParseUtil.FloatV getIncomeMonth() {
            return NumStrParseUtil.parseFloat(incomeMonth);
        }

        public void setIncomeMonth(String incomeMonth) {
            this.incomeMonth = incomeMonth;
        }

        public NumStrParseUtil.FloatV getIncomeToday() {
            return NumStrParseUtil.parseFloat(incomeToday);
        }

        public void setIncomeToday(String incomeToday) {
            this.incomeToday = incomeToday;
        }

        public NumStrParseUtil.FloatV getIncomeTotal() {
            return NumStrParseUtil.parseFloat(incomeTotal);
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public NumStrParseUtil.FloatV getIncomeYear() {
            return NumStrParseUtil.parseFloat(incomeYear);
        }

        public void setIncomeYear(String incomeYear) {
            this.incomeYear = incomeYear;
        }

        /**
         * Each percentage getter parses its string exactly like the energy readings; no range
         * check keeps the result between 0 and 100.
         */
        public NumStrParseUtil.FloatV getUseselfPercent() {
            return NumStrParseUtil.parseFloat(useselfPercent);
        }

        public void setUseselfPercent(String useselfPercent) {
            this.useselfPercent = useselfPercent;
        }

        public NumStrParseUtil.FloatV getUseselfPercentDay() {
            return NumStrParseUtil.parseFloat(useselfPercentDay);
        }

        public void setUseselfPercentDay(String useselfPercentDay) {
            this.useselfPercentDay = useselfPercentDay;
        }

        public NumStrParseUtil.FloatV getUseselfPercentMonth() {
            return NumStrParseUtil.parseFloat(useselfPercentMonth);
        }

        public void setUseselfPercentMonth(String useselfPercentMonth) {
            this.useselfPercentMonth = useselfPercentMonth;
        }

        public NumStrParseUtil.FloatV getUseselfPercentTotal() {
            return NumStrParseUtil.parseFloat(useselfPercentTotal);
        }

        public void setUseselfPercentTotal(String useselfPercentTotal) {
            this.useselfPercentTotal = useselfPercentTotal;
        }

        public NumStrParseUtil.FloatV getUseselfPercentYear() {
            return NumStrParseUtil.parseFloat(useselfPercentYear);
        }

        public void setUseselfPercentYear(String useselfPercentYear) {
            this.useselfPercentYear = useselfPercentYear;
        }

        /**
         * Parsed on read like power and powerGrid, so an unset powerBattery goes to parseFloat as
         * null on each call.
         */
        public NumStrParseUtil.FloatV getPowerBattery() {
            return NumStrParseUtil.parseFloat(powerBattery);
        }

        public void setPowerBattery(String powerBattery) {
            this.powerBattery = powerBattery;
        }

        /**
         * Unlike its neighbours, this getter returns the raw String, so callers compare or display
         * the state text as the server sent it.
         */
        public String getStateBattery() {
            return stateBattery;
        }

        public void setStateBattery(String stateBattery) {
            this.stateBattery = stateBattery;
        }

        /**
         * The battery in and out groups each hold day, month, year and total strings, and each
         * getter parses only its own field; charge and discharge figures are never combined here.
         */
        public NumStrParseUtil.FloatV getEnergyBatteryInDay() {
            return NumStrParseUtil.parseFloat(energyBatteryInDay);
        }

        public void setEnergyBatteryInDay(String energyBatteryInDay) {
            this.energyBatteryInDay = energyBatteryInDay;
        }

        public NumStrParseUtil.FloatV getEnergyBatteryInMonth() {
            return NumStrParseUtil.parseFloat(energyBatteryInMonth);
        }

        public void setEnergyBatteryInMonth(String energyBatteryInMonth) {
            this.energyBatteryInMonth = energyBatteryInMonth;
        }

        public NumStrParseUtil.FloatV getEnergyBatteryInTotal() {
            return NumStrParseUtil.parseFloat(energyBatteryInTotal);
        }

        public void setEnergyBatteryInTotal(String energyBatteryInTotal) {
            this.energyBatteryInTotal = energyBatteryInTotal;
        }

        public NumStrParseUtil.FloatV getEnergyBatteryInYear() {
            return NumStrParseUtil.parseFloat(energyBatteryInYear);
        }

        public void setEnergyBatteryInYear(String energyBatteryInYear) {
            this.energyBatteryInYear = energyBatteryInYear;
        }

        public NumStrParseUtil.FloatV getEnergyBatteryOutDay() {
            return NumStrParseUtil.parseFloat(energyBatteryOutDay);
        }

        public void setEnergyBatteryOutDay(String energyBatteryOutDay) {
            this.energyBatteryOutDay = energyBatteryOutDay;
        }

        public NumStrParseUtil.FloatV getEnergyBatteryOutMonth() {
            return NumStrParseUtil.parseFloat(energyBatteryOutMonth);
        }

        public void setEnergyBatteryOutMonth(String energyBatteryOutMonth) {
            this.energyBatteryOutMonth = energyBatteryOutMonth;
        }

        public NumStrParseUtil.FloatV getEnergyBatteryOutTotal() {
            return NumStrParseUtil.parseFloat(energyBatteryOutTotal);
        }

        public void setEnergyBatteryOutTotal(String energyBatteryOutTotal) {
            this.energyBatteryOutTotal = energyBatteryOutTotal;
        }

        public NumStrParseUtil.FloatV getEnergyBatteryOutYear() {
            return NumStrParseUtil.parseFloat(energyBatteryOutYear);
        }

        public void setEnergyBatteryOutYear(String energyBatteryOutYear) {
            this.energyBatteryOutYear = energyBatteryOutYear;
        }

        /**
         * energyTotalReal is parsed through the same call as energyTotal but from its own field,
         * so the two values can differ; the bean keeps both and prefers neither.
         */
        public NumStrParseUtil.FloatV getEnergyTotalReal() {
            return NumStrParseUtil.parseFloat(energyTotalReal);
        }

        public void setEnergyTotalReal(String energyTotalReal) {
            this.energyTotalReal = energyTotalReal;
        }

        /**
         * incomeTotalReal works the same way beside incomeTotal: a separate string parsed on each
         * read, never reconciled with the other.
         */
        public NumStrParseUtil.FloatV getIncomeTotalReal() {
            return NumStrParseUtil.parseFloat(incomeTotalReal);
        }

        public void setIncomeTotalReal(String incomeTotalReal) {
            this.incomeTotalReal = incomeTotalReal;
        }
    }
}
