/*
 * Holds one school record (id, name, area id and two flags) and moves it between components as a
 * Parcelable. writeToParcel stores the three strings and then the two booleans as single bytes,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolViewModel implements Parcelable {

    /**
     * areaId links to an AreaViewModel by id only; nothing here loads or checks that area.
     */
    private String schoolId;
    private String name;
    private String areaId;
    private boolean audit;
    private boolean isKey;

    @Override
    public String toString() {
        return "SchoolViewModel{" +
                "schoolId='" + schoolId + '\'' +
                ", name='" + name + '\'' +
                ", areaId='" + areaId + '\'' +
                ", audit=" + audit +
                ", isKey=" + isKey +
                '}';
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    /**
     * The getter has the same name as the field, which Java permits since one is a method and the
     * other a field.
     */
    public boolean isKey() {
        return isKey;
    }

    /**
     * Assigns the field isKey; because the parameter is named key, no this qualifier is needed.
     */
    public void setKey(boolean key) {
        isKey = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schoolId);
        dest.writeString(this.name);
        dest.writeString(this.areaId);
        // Parcel has no direct boolean writer here, so each flag is stored as byte 1 for true and
        // 0 for false.
        dest.writeByte(this.audit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKey ? (byte) 1 : (byte) 0);
    }

    public SchoolViewModel() {
    }

    protected SchoolViewModel(Parcel in) {
        this.schoolId = in.readString();
        this.name = in.readString();
        this.areaId = in.readString();
        // Any nonzero byte reads as true, so the 1 written above becomes true and 0 becomes false;
        // the audit byte must be read before the isKey byte.
        this.audit = in.readByte() != 0;
        this.isKey = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SchoolViewModel> CREATOR = new Parcelable.Creator<SchoolViewModel>() {
        @Override
        public SchoolViewModel createFromParcel(Parcel source) {
            return new SchoolViewModel(source);
        }

        @Override
        public SchoolViewModel[] newArray(int size) {
            return new SchoolViewModel[size];
        }
    };
}
