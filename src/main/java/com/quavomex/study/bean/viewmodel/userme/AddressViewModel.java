/*
 * Combines a Province, a City and an AreaViewModel into one Parcelable, read through getters.
 * writeToParcel nests each part with writeParcelable, and the constructor, called by CREATOR,
 * reads the three back in the same order.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's address.
 */
public class AddressViewModel implements Parcelable {
    private Province province;
    private City city;
    private AreaViewModel area;

    public Province getProvince() {
        return province;
    }

    public City getCity() {
        return city;
    }

    public AreaViewModel getArea() {
        return area;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before each part, so a null part round-trips as
        // null and the reader needs a class loader able to find that class, supplied at each
        // readParcelable call.
        dest.writeParcelable(this.province, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.area, flags);
    }

    protected AddressViewModel(Parcel in) {
        this.province = in.readParcelable(Province.class.getClassLoader());
        this.city = in.readParcelable(City.class.getClassLoader());
        this.area = in.readParcelable(AreaViewModel.class.getClassLoader());
    }

    public static final Creator<AddressViewModel> CREATOR = new Creator<AddressViewModel>() {
        @Override
        public AddressViewModel createFromParcel(Parcel source) {
            return new AddressViewModel(source);
        }

        @Override
        public AddressViewModel[] newArray(int size) {
            return new AddressViewModel[size];
        }
    };
}
