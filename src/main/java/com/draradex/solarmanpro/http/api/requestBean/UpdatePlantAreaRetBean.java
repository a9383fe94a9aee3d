/*
 * Carries the place fields of one plant as eleven Strings through setters and a Parcel.
 * writeToParcel and the Parcel constructor write and read them in one shared order, and CREATOR
 * connects the framework to that constructor. Its fields are a subset of
 * CreateOrModifyPlantReqBean's, in the same relative order. Its parcel holds only these eleven, so
 * a parcel written by one class can't be read as the other.
 */
package com.draradex.solarmanpro.http.api.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plant's place (and name) to save; the ids of country, state, city and time zone come from the forecast reply. Sent as a form; Parcelable, to pass it between screens.
 */
public class UpdatePlantAreaRetBean extends BaseReqBean implements Parcelable {

    /**
     * None of the fields is checked; null, empty or non-numeric text for lat and lon is kept as
     * given.
     */
    private String uid;
    private String plantId;
    private String name;
    private String address;
    private String lat;
    private String lon;
    private String rectangle;
    /**
     * countryId, stateId, cityId and timezoneId are stored independently; this class keeps no link
     * between them.
     */
    private String countryId;
    private String stateId;
    private String cityId;
    private String timezoneId;

    public String getUid() {
        return uid;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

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

    /**
     * All eleven fields start as null until a setter fills them.
     */
    public UpdatePlantAreaRetBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format; the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: uid first, timezoneId eleventh and last.
        dest.writeString(this.uid);
        dest.writeString(this.plantId);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.rectangle);
        dest.writeString(this.countryId);
        dest.writeString(this.stateId);
        dest.writeString(this.cityId);
        dest.writeString(this.timezoneId);
    }

    /**
     * Reads back in writeToParcel's order; a field written as null reads back as null.
     */
    protected UpdatePlantAreaRetBean(Parcel in) {
        this.uid = in.readString();
        this.plantId = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.rectangle = in.readString();
        this.countryId = in.readString();
        this.stateId = in.readString();
        this.cityId = in.readString();
        this.timezoneId = in.readString();
    }

    /**
     * Looked up by the framework under the name CREATOR to rebuild the bean from a Parcel.
     */
    public static final Parcelable.Creator<UpdatePlantAreaRetBean> CREATOR = new Parcelable.Creator<UpdatePlantAreaRetBean>() {
        @Override
        public UpdatePlantAreaRetBean createFromParcel(Parcel source) {
            return new UpdatePlantAreaRetBean(source);
        }

        @Override
        public UpdatePlantAreaRetBean[] newArray(int size) {
            // Slots of the new array are null until the caller fills them.
            return new UpdatePlantAreaRetBean[size];
        }
    };
}
