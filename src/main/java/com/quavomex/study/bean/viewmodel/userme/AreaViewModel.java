/*
 * Holds one area record (its id, its name and the id of a city) and carries it between Android
 * components as a Parcelable. Fields are set through the setters or rebuilt from a Parcel through
 * CREATOR, which reads the three strings back in the order writeToParcel wrote them.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaViewModel implements Parcelable {
    /**
     * Plain string ids; nothing here checks that cityId names an existing city, and any field may
     * be null.
     */
    private String areaId;
    private String name;
    private String cityId;

    @Override
    public String toString() {
        return "AreaViewModel{" +
                "areaId='" + areaId + '\'' +
                ", name='" + name + '\'' +
                ", cityId='" + cityId + '\'' +
                '}';
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order areaId, name, cityId is the wire format: the Parcel constructor must read the
        // strings in this exact order, or values land in the wrong fields.
        dest.writeString(this.areaId);
        dest.writeString(this.name);
        dest.writeString(this.cityId);
    }

    public AreaViewModel() {
    }

    protected AreaViewModel(Parcel in) {
        // Reads in the same order as writeToParcel; null strings written there come back as null.
        this.areaId = in.readString();
        this.name = in.readString();
        this.cityId = in.readString();
    }

    public static final Parcelable.Creator<AreaViewModel> CREATOR = new Parcelable.Creator<AreaViewModel>() {
        @Override
        public AreaViewModel createFromParcel(Parcel source) {
            return new AreaViewModel(source);
        }

        @Override
        public AreaViewModel[] newArray(int size) {
            return new AreaViewModel[size];
        }
    };
}
