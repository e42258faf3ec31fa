/*
 * Holds whether location is switched on, a longitude/latitude pair and an address text, and makes
 * them passable as a Parcel. An instance can be built whole through the four-argument constructor,
 * built empty and filled through setters, or rebuilt from a Parcel through CREATOR. writeToParcel
 * and the Parcel constructor share one order: flag byte, longitude, latitude, address.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyLocationViewModel implements Parcelable {

    /**
     * openLocation : boolean //开启定位
     * longitude : double //经度
     * latitude : double //纬度
     * addressDetail : string //地址详情
     */

    private boolean openLocation;
    private double longitude;
    private double latitude;
    private String addressDetail;

    /**
     * Longitude comes before latitude, matching the parcel order. Both are double, so passing them
     * swapped still compiles.
     */
    public StudyLocationViewModel(boolean openLocation, double longitude, double latitude, String addressDetail) {
        this.openLocation = openLocation;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addressDetail = addressDetail;
    }

    @Override
    public String toString() {
        return "StudyLocationViewModel{" +
                "openLocation=" + openLocation +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", addressDetail='" + addressDetail + '\'' +
                '}';
    }

    public boolean isOpenLocation() {
        return openLocation;
    }

    public void setOpenLocation(boolean openLocation) {
        this.openLocation = openLocation;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.openLocation ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.addressDetail);
    }

    /**
     * Leaves openLocation false, both coordinates at 0.0 and addressDetail null.
     */
    public StudyLocationViewModel() {
    }

    protected StudyLocationViewModel(Parcel in) {
        // Any nonzero byte reads as true, so only 0 maps back to false.
        this.openLocation = in.readByte() != 0;
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.addressDetail = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<StudyLocationViewModel> CREATOR = new Creator<StudyLocationViewModel>() {
        @Override
        public StudyLocationViewModel createFromParcel(Parcel source) {
            return new StudyLocationViewModel(source);
        }

        @Override
        public StudyLocationViewModel[] newArray(int size) {
            return new StudyLocationViewModel[size];
        }
    };
}
