/*
 * Holds everything needed to start one route in a map app. type selects the app, name and appName
 * label it, and the start and end points each carry a latitude, a longitude and an address. The
 * constructor sets all nine fields, and the setters can change any of them afterwards.
 */
package com.draradex.solarmanpro.bean;

/**
 * A map app that can navigate to the plant (type 1 Baidu, 2 Amap, 3 Google), with the start (the phone's place) and the end (the plant).
 */
public class NavigationEntity {

    private int type;
    private String name;
    /**
     * Nothing here checks the coordinates, so values such as 0,0 are accepted as a real point.
     */
    private double startLat;
    private double startLon;
    private String startAddr;
    private double endLat;
    private double endLon;
    private String endAddr;
    private String appName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The arguments run type, name, start lat, lon and address, end lat, lon and address, then
     * appName. Latitude and longitude are both double, so swapping them compiles without any
     * error.
     */
    public NavigationEntity(int type, String name, double startLat, double startLon, String startAddr, double endLat, double endLon, String endAddr, String appName) {
        this.type = type;
        this.name = name;
        this.startLat = startLat;
        this.startLon = startLon;
        this.startAddr = startAddr;
        this.endLat = endLat;
        this.endLon = endLon;
        this.endAddr = endAddr;
        this.appName = appName;
    }
}
