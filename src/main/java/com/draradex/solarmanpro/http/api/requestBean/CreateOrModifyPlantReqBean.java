/*
 * Holds every field of a plant's create or edit form as a String and carries it between screens
 * through a Parcel. writeToParcel and the Parcel constructor form a pair: the same thirty-six
 * fields are written and read in the same sequence. CREATOR is the entry point the framework uses
 * to call that constructor. No field is checked or converted, so numbers such as power, price or
 * years stay in whatever text the screens put in.
 */
package com.draradex.solarmanpro.http.api.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields of a plant to create or change; sent as a form, one field a parameter (ReflectUtil.toMap). Parcelable, to pass it between the creation screens.
 */
public class CreateOrModifyPlantReqBean extends BaseReqBean implements Parcelable {

    /**
     * uid and plantId start the field list and also the parcel format; every field here may be
     * null, and no setter rejects null or empty text.
     */
    private String uid;
    private String plantId;
    private String name;
    private String phone;
    /**
     * type and gridType are free text here; no setter limits them to a set of values.
     */
    private String type;
    private String gridType;
    /**
     * power and area are numbers held as text, so 5.5 and 5,5 both pass through setPower and the
     * parcel unchanged.
     */
    private String power;
    private String area;
    private String address;
    /**
     * lat and lon are separate Strings with no range check; whatever text is set is stored as
     * given.
     */
    private String lat;
    private String lon;
    /**
     * rectangle is opaque text here; nothing in this class reads or builds it.
     */
    private String rectangle;
    /**
     * The four id fields travel as they were set; this class does not check that stateId belongs
     * to countryId or that cityId belongs to stateId.
     */
    private String countryId;
    private String stateId;
    private String cityId;
    private String timezoneId;
    private String currencyId;
    /**
     * The fields from price to years are all text; no arithmetic is done on them in this class.
     */
    private String price;
    private String priceNet;
    private String benchmark_price;
    private String cost;
    private String interest;
    private String percent;
    private String repay;
    private String years;
    private String angle;
    private String direction;
    /**
     * Subsidy amounts and their year counts come in pairs (subsidy with subsidyYears, subsidyCity
     * with subsidyCityYears, and so on for county and local), while subsidyBuild has no years
     * partner.
     */
    private String subsidy;
    private String subsidyYears;
    private String subsidyBuild;
    private String subsidyCity;
    private String subsidyCityYears;
    private String subsidyCounty;
    private String subsidyCountyYears;
    private String subsidyLocal;
    private String subsidyLocalYears;

    public String getUid() {
        return uid;
    }

    /**
     * Stores the value as given; like every setter here, it neither trims nor validates.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGridType() {
        return gridType;
    }

    public void setGridType(String gridType) {
        this.gridType = gridType;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    /**
     * No parsing happens here, so a malformed value only shows up where the text is later used.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Keeps the caller's text exactly, decimal separator included; nothing converts it to a
     * number.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceNet() {
        return priceNet;
    }

    public void setPriceNet(String priceNet) {
        this.priceNet = priceNet;
    }

    public String getBenchmark_price() {
        return benchmark_price;
    }

    public void setBenchmark_price(String benchmark_price) {
        this.benchmark_price = benchmark_price;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getRepay() {
        return repay;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getSubsidyYears() {
        return subsidyYears;
    }

    public void setSubsidyYears(String subsidyYears) {
        this.subsidyYears = subsidyYears;
    }

    public String getSubsidyBuild() {
        return subsidyBuild;
    }

    public void setSubsidyBuild(String subsidyBuild) {
        this.subsidyBuild = subsidyBuild;
    }

    public String getSubsidyCity() {
        return subsidyCity;
    }

    public void setSubsidyCity(String subsidyCity) {
        this.subsidyCity = subsidyCity;
    }

    public String getSubsidyCityYears() {
        return subsidyCityYears;
    }

    public void setSubsidyCityYears(String subsidyCityYears) {
        this.subsidyCityYears = subsidyCityYears;
    }

    public String getSubsidyCounty() {
        return subsidyCounty;
    }

    public void setSubsidyCounty(String subsidyCounty) {
        this.subsidyCounty = subsidyCounty;
    }

    public String getSubsidyCountyYears() {
        return subsidyCountyYears;
    }

    public void setSubsidyCountyYears(String subsidyCountyYears) {
        this.subsidyCountyYears = subsidyCountyYears;
    }

    public String getSubsidyLocal() {
        return subsidyLocal;
    }

    public void setSubsidyLocal(String subsidyLocal) {
        this.subsidyLocal = subsidyLocal;
    }

    public String getSubsidyLocalYears() {
        return subsidyLocalYears;
    }

    public void setSubsidyLocalYears(String subsidyLocalYears) {
        this.subsidyLocalYears = subsidyLocalYears;
    }

    /**
     * Empty bean for the screens to fill through setters; all fields start as null.
     */
    public CreateOrModifyPlantReqBean() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    /**
     * The write order is the parcel format; the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uid is written first and so must be read first; the position of each writeString is its
        // only key in the parcel.
        dest.writeString(this.uid);
        dest.writeString(this.plantId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.type);
        dest.writeString(this.gridType);
        dest.writeString(this.power);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.rectangle);
        dest.writeString(this.countryId);
        dest.writeString(this.stateId);
        // cityId, timezoneId and currencyId follow the place fields; inserting a write anywhere in
        // this list without the same insert in the constructor shifts every later value into the
        // wrong field.
        dest.writeString(this.cityId);
        dest.writeString(this.timezoneId);
        dest.writeString(this.currencyId);
        dest.writeString(this.price);
        dest.writeString(this.priceNet);
        dest.writeString(this.benchmark_price);
        dest.writeString(this.cost);
        dest.writeString(this.interest);
        dest.writeString(this.percent);
        dest.writeString(this.repay);
        dest.writeString(this.years);
        dest.writeString(this.angle);
        dest.writeString(this.direction);
        dest.writeString(this.subsidy);
        dest.writeString(this.subsidyYears);
        dest.writeString(this.subsidyBuild);
        dest.writeString(this.subsidyCity);
        dest.writeString(this.subsidyCityYears);
        dest.writeString(this.subsidyCounty);
        dest.writeString(this.subsidyCountyYears);
        dest.writeString(this.subsidyLocal);
        // A field added to the class has to be written here and read in the constructor at the
        // same position; otherwise it is lost when the bean crosses a Parcel.
        dest.writeString(this.subsidyLocalYears);
    }

    /**
     * Rebuilds the bean by reading the fields in writeToParcel's order; a null written by
     * writeString comes back as null from readString, so unset fields stay unset.
     */
    protected CreateOrModifyPlantReqBean(Parcel in) {
        this.uid = in.readString();
        this.plantId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.type = in.readString();
        this.gridType = in.readString();
        this.power = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.rectangle = in.readString();
        this.countryId = in.readString();
        this.stateId = in.readString();
        this.cityId = in.readString();
        this.timezoneId = in.readString();
        this.currencyId = in.readString();
        this.price = in.readString();
        this.priceNet = in.readString();
        // benchmark_price is the twentieth read, matching its twentieth write (uid 1, plantId 2,
        // and so on through priceNet 19).
        this.benchmark_price = in.readString();
        this.cost = in.readString();
        this.interest = in.readString();
        this.percent = in.readString();
        this.repay = in.readString();
        this.years = in.readString();
        this.angle = in.readString();
        this.direction = in.readString();
        this.subsidy = in.readString();
        this.subsidyYears = in.readString();
        this.subsidyBuild = in.readString();
        this.subsidyCity = in.readString();
        this.subsidyCityYears = in.readString();
        this.subsidyCounty = in.readString();
        this.subsidyCountyYears = in.readString();
        this.subsidyLocal = in.readString();
        // Thirty-sixth and last read, matching the thirty-sixth write of subsidyLocalYears.
        this.subsidyLocalYears = in.readString();
    }

    /**
     * The framework finds this public static field by its name CREATOR when it unparcels the bean,
     * so the name and modifiers can't change.
     */
    public static final Parcelable.Creator<CreateOrModifyPlantReqBean> CREATOR = new Parcelable.Creator<CreateOrModifyPlantReqBean>() {
        @Override
        public CreateOrModifyPlantReqBean createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which does all the reading.
            return new CreateOrModifyPlantReqBean(source);
        }

        @Override
        public CreateOrModifyPlantReqBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the caller fills
            // them.
            return new CreateOrModifyPlantReqBean[size];
        }
    };
}
