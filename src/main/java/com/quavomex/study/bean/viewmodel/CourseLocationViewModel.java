/*
 * Holds query parameters for a nearby-course lookup: a coordinate pair plus page number, sort type
 * and page size. The public constructor takes only the coordinates and keeps the field defaults,
 * while the Parcel constructor overwrites all five fields from the parcel in the order
 * writeToParcel writes them.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附近课程查询参数
 */

public class CourseLocationViewModel implements Parcelable {

    private double longitude;//经度
    private double latitude;//纬度
    /**
     * These defaults apply only through the coordinate constructor: new
     * CourseLocationViewModel(lng, lat) yields p=1, utype=-1 and size=7 until setters change them.
     */
    private int    p = 1;//页码
    private int    utype = -1;//排序类型
    private int    size = 7;//每页数量

    /**
     * Takes longitude before latitude, the same order in which the two are parcelled.
     */
    public CourseLocationViewModel(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Reads two doubles and then three ints, replacing the defaults with the parcelled values.
     */
    protected CourseLocationViewModel(Parcel in) {
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.p = in.readInt();
        this.utype = in.readInt();
        this.size = in.readInt();
    }

    @Override
    public String toString() {
        return "CourseLocationViewModel{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                ", p=" + p +
                ", utype=" + utype +
                ", size=" + size +
                '}';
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

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is two doubles followed by three ints, and the Parcel constructor reads the
        // same sequence.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.p);
        dest.writeInt(this.utype);
        dest.writeInt(this.size);
    }

    /**
     * Android uses this to rebuild the query from a parcel through the protected constructor.
     */
    public static final Creator<CourseLocationViewModel> CREATOR = new Creator<CourseLocationViewModel>() {
        @Override
        public CourseLocationViewModel createFromParcel(Parcel source) {
            return new CourseLocationViewModel(source);
        }

        @Override
        public CourseLocationViewModel[] newArray(int size) {
            return new CourseLocationViewModel[size];
        }
    };
}
