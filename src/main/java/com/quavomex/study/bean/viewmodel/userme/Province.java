/*
 * Holds a provinceId and a name, readable through getters and passed through a Parcel.
 * writeToParcel writes provinceId then name, and the constructor, reached through CREATOR, reads
 * them back in that order; changing either side alone would swap the two values. AddressViewModel
 * embeds one via writeParcelable.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

public class Province implements Parcelable {
    private String provinceId;
    private String name;

    public String getProvinceId() {
        return provinceId;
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
        dest.writeString(this.provinceId);
        dest.writeString(this.name);
    }

    protected Province(Parcel in) {
        this.provinceId = in.readString();
        this.name = in.readString();
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
