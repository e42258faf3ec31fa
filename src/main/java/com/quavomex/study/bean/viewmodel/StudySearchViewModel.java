/*
 * Search parameters set one by one: key, p, type and a latitude and longitude pair. Only p can be
 * read back; unset fields stay null or 0, so coordinates left unset read as 0.0.
 */
package com.quavomex.study.bean.viewmodel;

public class StudySearchViewModel {
    private String key;
    private int p;
    private int type;
    private double latitude;
    private double longitude;

    public void setKey(String key) {
        this.key = key;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
