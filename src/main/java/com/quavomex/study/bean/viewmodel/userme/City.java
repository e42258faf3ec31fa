/*
 * Holds a cityId and a name, readable through getters and passed through a Parcel. writeToParcel
 * writes cityId then name and the constructor, used by CREATOR, reads them in that order;
 * AddressViewModel nests a City this way.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {
    private String cityId;
    private String name;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityId);
        dest.writeString(this.name);
    }

    protected City(Parcel in) {
        this.cityId = in.readString();
        this.name = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
