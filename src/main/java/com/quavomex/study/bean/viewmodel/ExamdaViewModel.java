/*
 * Holds an id, a name and an integer sort value for one examda entry, and parcels them for passing
 * between Android components. writeToParcel writes the three fields in order, and the protected
 * constructor, called through CREATOR, reads them back in the same order. The empty constructor
 * and setters build instances by hand.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamdaViewModel implements Parcelable {
    private String examdaId;
    private String name;
    private int sort;
    /**
     * createFromParcel delegates to the protected constructor; newArray allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<ExamdaViewModel> CREATOR = new Creator<ExamdaViewModel>() {
        @Override
        public ExamdaViewModel createFromParcel(Parcel in) {
            return new ExamdaViewModel(in);
        }

        @Override
        public ExamdaViewModel[] newArray(int size) {
            return new ExamdaViewModel[size];
        }
    };

    @Override
    public String toString() {
        return "ExamdaViewModel{" +
                "examdaId='" + examdaId + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                '}';
    }

    public String getExamdaId() {
        return examdaId;
    }

    public void setExamdaId(String examdaId) {
        this.examdaId = examdaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.examdaId);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
    }

    /**
     * Leaves examdaId and name null and sort zero until setters assign them.
     */
    public ExamdaViewModel() {
    }

    /**
     * Reads the three values in the order writeToParcel wrote them; a null string written there
     * comes back as null.
     */
    protected ExamdaViewModel(Parcel in) {
        this.examdaId = in.readString();
        this.name = in.readString();
        this.sort = in.readInt();
    }

}
