/*
 * Immutable position fix with its place names. The constructor sets every field and the class has
 * only getters, so a changed location needs a new instance. The name fields and describe are plain
 * strings, and radius is a float whose unit the class does not state.
 */
package com.quavomex.study.bean;

/**
 * A position fix and its address.
 */
public class AddressLocation {
    private double latitude;
    private double longitude;
    private String countryName;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String describe;
    private float radius;

    /**
     * The arguments are positional and several share a type, so swapping two strings still
     * compiles.
     */
    public AddressLocation(double latitude, double longitude, String countryName, String provinceName, String cityName, String areaName, String describe, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryName = countryName;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.describe = describe;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDescribe() {
        return describe;
    }

    public float getRadius() {
        return radius;
    }
}
