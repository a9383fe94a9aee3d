/*
 * Holds a plant-information response as plain data: plant values, plant detail values, a linked
 * user record and several timezone and text fields. The same objects can be flattened into an
 * Android Parcel and rebuilt from it. The top-level bean owns one PlantEntity, one
 * PlantDetailEntity and one UserEntity, and PlantEntity in turn owns one CurrencyEntity, so
 * parcelling walks down that tree through writeParcelable and readParcelable. Each class keeps its
 * writeToParcel and its Parcel constructor in step, field for field and type for type, because a
 * Parcel stores no field names and is read back strictly in write order. Apart from getPower,
 * which parses its stored string on each call, the accessors only read and store fields.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.solarmanpro.util.NumStrParseUtil;

/**
 * Root of the parcel tree: its own writeToParcel writes the three nested entities as Parcelables
 * and the remaining values as strings.
 */
public class GetPlantInfoRetBean extends BaseRetBean implements Parcelable {

    /**
     * Nested Parcelable that may be null; it is the first item written to and read from the
     * parcel, so anything that reads this bean's parcel expects a Parcelable header at the very
     * start.
     */
    private PlantEntity Plant;
    /**
     * Kept as the received text with no parsing; getUpdateTime hands back exactly what was set or
     * read from the parcel.
     */
    private String updateTime;
    private String timezoneDisplayName;
    private String timezone;
    private PlantDetailEntity PlantDetail;
    /**
     * Declared sixth but written to the parcel last; parcel position follows writeToParcel and the
     * Parcel constructor, not the order of the field declarations.
     */
    private String timezoneDisplayNameEn;
    /**
     * The JSON key is "User" while the Java field is userEntity; the annotation is what links the
     * two, and without it fastjson would match on the field name instead.
     */
    @JSONField(name = "User")
    private UserEntity userEntity;
    private String createName;
    private String role;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezoneDisplayName() {
        return timezoneDisplayName;
    }

    public void setTimezoneDisplayName(String timezoneDisplayName) {
        this.timezoneDisplayName = timezoneDisplayName;
    }

    public PlantEntity getPlant() {
        return Plant;
    }

    public void setPlant(PlantEntity Plant) {
        this.Plant = Plant;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public PlantDetailEntity getPlantDetail() {
        return PlantDetail;
    }

    public void setPlantDetail(PlantDetailEntity PlantDetail) {
        this.PlantDetail = PlantDetail;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTimezoneDisplayNameEn() {
        return timezoneDisplayNameEn;
    }

    public void setTimezoneDisplayNameEn(String timezoneDisplayNameEn) {
        this.timezoneDisplayNameEn = timezoneDisplayNameEn;
    }

    /**
     * Sets nothing, so every field starts null until a setter runs; this is the constructor used
     * when the bean is built empty and then filled, unlike the Parcel constructor below.
     */
    public GetPlantInfoRetBean() {
    }

    /**
     * Flat record of text and numeric detail values with no nested objects, so its parcel form is
     * its 23 fields written one after another in declaration order; a missing JSON value leaves a
     * primitive at 0 and a String at null.
     */
    public static class PlantDetailEntity implements Parcelable {
        private String about;
        private int annualYield;
        private double cost;
        private double interest;
        private int monthElectricPrice;
        private double percent;
        private String pic;
        /**
         * A long, so it takes writeLong and readLong; using the int pair on either side would
         * leave the remaining values misaligned.
         */
        private long plantId;
        private double price;
        private double priceNet;
        private String rectangle;
        private int repay;
        private double subsidy;
        private double subsidyBuild;
        private double subsidyCity;
        private int subsidyCityYears;
        private double subsidyCounty;
        private int subsidyCountyYears;
        private double subsidyLocal;
        private int subsidyLocalYears;
        private int subsidyYears;
        private int years;
        /**
         * Kept as a String while the other price-like values are doubles, so it is passed through
         * as received and may be null; it is the last value in this entity's parcel form.
         */
        private String benchmarkPrice;

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public int getAnnualYield() {
            return annualYield;
        }

        public void setAnnualYield(int annualYield) {
            this.annualYield = annualYield;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public int getMonthElectricPrice() {
            return monthElectricPrice;
        }

        public void setMonthElectricPrice(int monthElectricPrice) {
            this.monthElectricPrice = monthElectricPrice;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
            this.plantId = plantId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPriceNet() {
            return priceNet;
        }

        public void setPriceNet(double priceNet) {
            this.priceNet = priceNet;
        }

        public String getRectangle() {
            return rectangle;
        }

        public void setRectangle(String rectangle) {
            this.rectangle = rectangle;
        }

        public int getRepay() {
            return repay;
        }

        public void setRepay(int repay) {
            this.repay = repay;
        }

        public double getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(double subsidy) {
            this.subsidy = subsidy;
        }

        public double getSubsidyBuild() {
            return subsidyBuild;
        }

        public void setSubsidyBuild(double subsidyBuild) {
            this.subsidyBuild = subsidyBuild;
        }

        public double getSubsidyCity() {
            return subsidyCity;
        }

        public void setSubsidyCity(double subsidyCity) {
            this.subsidyCity = subsidyCity;
        }

        public int getSubsidyCityYears() {
            return subsidyCityYears;
        }

        public void setSubsidyCityYears(int subsidyCityYears) {
            this.subsidyCityYears = subsidyCityYears;
        }

        public double getSubsidyCounty() {
            return subsidyCounty;
        }

        public void setSubsidyCounty(double subsidyCounty) {
            this.subsidyCounty = subsidyCounty;
        }

        public int getSubsidyCountyYears() {
            return subsidyCountyYears;
        }

        public void setSubsidyCountyYears(int subsidyCountyYears) {
            this.subsidyCountyYears = subsidyCountyYears;
        }

        public double getSubsidyLocal() {
            return subsidyLocal;
        }

        public void setSubsidyLocal(double subsidyLocal) {
            this.subsidyLocal = subsidyLocal;
        }

        public int getSubsidyLocalYears() {
            return subsidyLocalYears;
        }

        public void setSubsidyLocalYears(int subsidyLocalYears) {
            this.subsidyLocalYears = subsidyLocalYears;
        }

        public int getSubsidyYears() {
            return subsidyYears;
        }

        public void setSubsidyYears(int subsidyYears) {
            this.subsidyYears = subsidyYears;
        }

        public int getYears() {
            return years;
        }

        public void setYears(int years) {
            this.years = years;
        }

        public String getBenchmarkPrice() {
            return benchmarkPrice;
        }

        public void setBenchmarkPrice(String benchmarkPrice) {
            this.benchmarkPrice = benchmarkPrice;
        }

        /**
         * Leaves every primitive at 0 and every String at null; it is the starting state for
         * setter-based filling.
         */
        public PlantDetailEntity() {
        }

        /**
         * Returns 0 because none of the contents are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 23 fields in a fixed sequence that the Parcel constructor must repeat
         * exactly. For example, about is a string, then annualYield an int (four bytes), then cost
         * a double (eight bytes); if a reader took cost before annualYield it would join the int's
         * four bytes with four of the double's into one double, and every later value would be
         * shifted. writeString also accepts null, which the reader returns as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.about);
            dest.writeInt(this.annualYield);
            dest.writeDouble(this.cost);
            dest.writeDouble(this.interest);
            dest.writeInt(this.monthElectricPrice);
            dest.writeDouble(this.percent);
            dest.writeString(this.pic);
            dest.writeLong(this.plantId);
            dest.writeDouble(this.price);
            dest.writeDouble(this.priceNet);
            dest.writeString(this.rectangle);
            dest.writeInt(this.repay);
            dest.writeDouble(this.subsidy);
            dest.writeDouble(this.subsidyBuild);
            dest.writeDouble(this.subsidyCity);
            dest.writeInt(this.subsidyCityYears);
            dest.writeDouble(this.subsidyCounty);
            dest.writeInt(this.subsidyCountyYears);
            dest.writeDouble(this.subsidyLocal);
            dest.writeInt(this.subsidyLocalYears);
            dest.writeInt(this.subsidyYears);
            dest.writeInt(this.years);
            dest.writeString(this.benchmarkPrice);
        }

        /**
         * Reached through CREATOR; reads the same 23 values in the same order and with the same
         * types that writeToParcel used, so adding a field means adding it at the same position on
         * both sides.
         */
        protected PlantDetailEntity(Parcel in) {
            this.about = in.readString();
            this.annualYield = in.readInt();
            this.cost = in.readDouble();
            this.interest = in.readDouble();
            this.monthElectricPrice = in.readInt();
            this.percent = in.readDouble();
            this.pic = in.readString();
            this.plantId = in.readLong();
            this.price = in.readDouble();
            this.priceNet = in.readDouble();
            this.rectangle = in.readString();
            this.repay = in.readInt();
            this.subsidy = in.readDouble();
            this.subsidyBuild = in.readDouble();
            this.subsidyCity = in.readDouble();
            this.subsidyCityYears = in.readInt();
            this.subsidyCounty = in.readDouble();
            this.subsidyCountyYears = in.readInt();
            this.subsidyLocal = in.readDouble();
            this.subsidyLocalYears = in.readInt();
            this.subsidyYears = in.readInt();
            this.years = in.readInt();
            this.benchmarkPrice = in.readString();
        }

        /**
         * Android needs a public static CREATOR on each Parcelable; readParcelable uses it, found
         * by the class name written with the object, to rebuild instances.
         */
        public static final Creator<PlantDetailEntity> CREATOR = new Creator<PlantDetailEntity>() {
            @Override
            public PlantDetailEntity createFromParcel(Parcel source) {
                return new PlantDetailEntity(source);
            }

            @Override
            public PlantDetailEntity[] newArray(int size) {
                return new PlantDetailEntity[size];
            }
        };
    }

    /**
     * Location, identity and state values of one plant plus its currency: 22 fields, with the
     * currency as the only nested object, and the currency is parcelled last.
     */
    public static class PlantEntity implements Parcelable {
        private String address;
        private int angle;
        private String area;
        private int cityId;
        private int countryId;
        private long createDate;
        private int direction;
        private int gridType;
        private int isDel;
        private double lat;
        private double lon;
        private int mapType;
        private String name;
        private long plantId;
        /**
         * Stored as the raw string; only getPower turns it into a number, and the raw text is what
         * goes into the parcel, so a parcel round trip keeps the original text unchanged.
         */
        private String power;
        private long runDate;
        private int stateId;
        private int status;
        private int timezoneId;
        private int type;
        private String phone;
        /**
         * Nested Parcelable that may be null; it is written with writeParcelable, so its class
         * name travels with it.
         */
        private CurrencyEntity currency;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAngle() {
            return angle;
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public int getGridType() {
            return gridType;
        }

        public void setGridType(int gridType) {
            this.gridType = gridType;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public int getMapType() {
            return mapType;
        }

        public void setMapType(int mapType) {
            this.mapType = mapType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
            this.plantId = plantId;
        }

        /**
         * Does not mirror setPower: callers store text and get back a NumStrParseUtil.FloatV built
         * by NumStrParseUtil.parseFloat with the flag true. Nothing is cached, so each call parses
         * again and a later setPower shows up on the next call. No accessor returns the raw
         * string.
         */
        public NumStrParseUtil.FloatV getPower() {
            return NumStrParseUtil.parseFloat(power, true);
        }

        public void setPower(String power) {
            this.power = power;
        }

        public long getRunDate() {
            return runDate;
        }

        public void setRunDate(long runDate) {
            this.runDate = runDate;
        }

        public int getStateId() {
            return stateId;
        }

        public void setStateId(int stateId) {
            this.stateId = stateId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTimezoneId() {
            return timezoneId;
        }

        public void setTimezoneId(int timezoneId) {
            this.timezoneId = timezoneId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public CurrencyEntity getCurrency() {
            return currency;
        }

        public void setCurrency(CurrencyEntity currency) {
            this.currency = currency;
        }

        /**
         * Leaves primitives at 0 and the strings and currency at null until setters fill them.
         */
        public PlantEntity() {
        }

        /**
         * Returns 0; the contents hold no file descriptors, and the nested currency reports 0 as
         * well.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mixes strings, ints, longs and doubles in one fixed sequence that the Parcel constructor
         * repeats. The currency goes last through writeParcelable, which writes its class name
         * before its fields and writes a null marker when it is null, so a plant with no currency
         * still parcels.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeInt(this.angle);
            dest.writeString(this.area);
            dest.writeInt(this.cityId);
            dest.writeInt(this.countryId);
            dest.writeLong(this.createDate);
            dest.writeInt(this.direction);
            dest.writeInt(this.gridType);
            dest.writeInt(this.isDel);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
            dest.writeInt(this.mapType);
            dest.writeString(this.name);
            dest.writeLong(this.plantId);
            dest.writeString(this.power);
            dest.writeLong(this.runDate);
            dest.writeInt(this.stateId);
            dest.writeInt(this.status);
            dest.writeInt(this.timezoneId);
            dest.writeInt(this.type);
            dest.writeString(this.phone);
            // Passes the caller's flags on, so the nested currency is written under the same
            // conditions as its owner.
            dest.writeParcelable(this.currency, flags);
        }

        /**
         * Reads the 22 values in write order; the four long fields (createDate, plantId, runDate)
         * and the doubles (lat, lon) must keep their widths here or everything read after them
         * shifts.
         */
        protected PlantEntity(Parcel in) {
            this.address = in.readString();
            this.angle = in.readInt();
            this.area = in.readString();
            this.cityId = in.readInt();
            this.countryId = in.readInt();
            this.createDate = in.readLong();
            this.direction = in.readInt();
            this.gridType = in.readInt();
            this.isDel = in.readInt();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
            this.mapType = in.readInt();
            this.name = in.readString();
            this.plantId = in.readLong();
            this.power = in.readString();
            this.runDate = in.readLong();
            this.stateId = in.readInt();
            this.status = in.readInt();
            this.timezoneId = in.readInt();
            this.type = in.readInt();
            this.phone = in.readString();
            // Uses CurrencyEntity's class loader to resolve the class name that writeParcelable
            // stored; when null was written, null comes back.
            this.currency = in.readParcelable(CurrencyEntity.class.getClassLoader());
        }

        /**
         * Required by the Parcelable contract; readParcelable in the top-level bean's constructor
         * reaches this creator.
         */
        public static final Creator<PlantEntity> CREATOR = new Creator<PlantEntity>() {
            @Override
            public PlantEntity createFromParcel(Parcel source) {
                return new PlantEntity(source);
            }

            @Override
            public PlantEntity[] newArray(int size) {
                return new PlantEntity[size];
            }
        };

        /**
         * Currency record nested inside PlantEntity: five strings and an int id, parcelled in the
         * order currencyCode, displayName, displayName_en, id, numericCode, symbol.
         */
        public static class CurrencyEntity implements Parcelable {
            private String currencyCode;
            private String displayName;
            private String displayName_en;
            private int id;
            private String numericCode;
            private String symbol;

            public String getCurrencyCode() {
                return currencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getDisplayName_en() {
                return displayName_en;
            }

            public void setDisplayName_en(String displayName_en) {
                this.displayName_en = displayName_en;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNumericCode() {
                return numericCode;
            }

            public void setNumericCode(String numericCode) {
                this.numericCode = numericCode;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            /**
             * Unlike its siblings, this writer sits before the constructors in the source; the
             * position in the source does not matter, only that the constructor below reads the
             * same six values in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.currencyCode);
                dest.writeString(this.displayName);
                dest.writeString(this.displayName_en);
                dest.writeInt(this.id);
                dest.writeString(this.numericCode);
                dest.writeString(this.symbol);
            }

            /**
             * Leaves id at 0 and every string at null until setters run.
             */
            public CurrencyEntity() {
            }

            /**
             * Reads back the six values in write order; id is the only int, so it must stay the
             * fourth read here and the fourth write above.
             */
            protected CurrencyEntity(Parcel in) {
                this.currencyCode = in.readString();
                this.displayName = in.readString();
                this.displayName_en = in.readString();
                this.id = in.readInt();
                this.numericCode = in.readString();
                this.symbol = in.readString();
            }

            /**
             * Returns 0 because no file descriptors are stored.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by readParcelable inside PlantEntity's Parcel constructor to rebuild the
             * currency.
             */
            public static final Creator<CurrencyEntity> CREATOR = new Creator<CurrencyEntity>() {
                @Override
                public CurrencyEntity createFromParcel(Parcel source) {
                    return new CurrencyEntity(source);
                }

                @Override
                public CurrencyEntity[] newArray(int size) {
                    return new CurrencyEntity[size];
                }
            };
        }
    }

    /**
     * Three-field record bound from the top-level "User" JSON key through the annotation on
     * userEntity; it parcels bindRelation, uid and nickName in that order.
     */
    public static class UserEntity implements Parcelable {

        /**
         * An int, so a JSON response without it leaves 0 rather than null.
         */
        private int bindRelation;
        private String uid;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getBindRelation() {
            return bindRelation;
        }

        public void setBindRelation(int bindRelation) {
            this.bindRelation = bindRelation;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Leaves bindRelation at 0 and both strings at null.
         */
        public UserEntity() {
        }

        /**
         * Returns 0; no file descriptors are stored.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is bindRelation, uid, nickName, which differs from the getter order in the
         * source; the Parcel constructor follows this write order, and that is what must stay
         * matched.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bindRelation);
            dest.writeString(this.uid);
            dest.writeString(this.nickName);
        }

        /**
         * Reads the int first and then the two strings, mirroring writeToParcel exactly.
         */
        protected UserEntity(Parcel in) {
            this.bindRelation = in.readInt();
            this.uid = in.readString();
            this.nickName = in.readString();
        }

        /**
         * Needed so the top-level bean's readParcelable can rebuild this record from its stored
         * class name.
         */
        public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
            @Override
            public UserEntity createFromParcel(Parcel source) {
                return new UserEntity(source);
            }

            @Override
            public UserEntity[] newArray(int size) {
                return new UserEntity[size];
            }
        };
    }

    /**
     * Returns 0; neither this bean nor its nested entities report file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Plant, updateTime, timezoneDisplayName, timezone, PlantDetail, userEntity,
     * createName, role and timezoneDisplayNameEn in that order. The three entities go through
     * writeParcelable, each with its class name and possibly null, and the flags are passed down
     * so nested writes see the same conditions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Plant, flags);
        dest.writeString(this.updateTime);
        dest.writeString(this.timezoneDisplayName);
        dest.writeString(this.timezone);
        dest.writeParcelable(this.PlantDetail, flags);
        dest.writeParcelable(this.userEntity, flags);
        dest.writeString(this.createName);
        dest.writeString(this.role);
        dest.writeString(this.timezoneDisplayNameEn);
    }

    /**
     * Mirrors writeToParcel item for item. Each nested entity is read with its own class's loader
     * so the stored class name can be resolved; any entity written as null comes back null, and
     * any string written as null comes back null.
     */
    protected GetPlantInfoRetBean(Parcel in) {
        this.Plant = in.readParcelable(PlantEntity.class.getClassLoader());
        this.updateTime = in.readString();
        this.timezoneDisplayName = in.readString();
        this.timezone = in.readString();
        this.PlantDetail = in.readParcelable(PlantDetailEntity.class.getClassLoader());
        this.userEntity = in.readParcelable(UserEntity.class.getClassLoader());
        this.createName = in.readString();
        this.role = in.readString();
        this.timezoneDisplayNameEn = in.readString();
    }

    /**
     * Entry point for rebuilding the whole tree from a Parcel: it calls the protected constructor,
     * which in turn pulls the nested entities through their own CREATOR fields.
     */
    public static final Creator<GetPlantInfoRetBean> CREATOR = new Creator<GetPlantInfoRetBean>() {
        @Override
        public GetPlantInfoRetBean createFromParcel(Parcel source) {
            return new GetPlantInfoRetBean(source);
        }

        @Override
        public GetPlantInfoRetBean[] newArray(int size) {
            return new GetPlantInfoRetBean[size];
        }
    };
}
