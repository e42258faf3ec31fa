/*
 * Wraps a single title string that can be read back and carried through a Parcel. writeToParcel
 * writes just the title and the constructor, used by CREATOR, reads it back; a null title survives
 * the trip as null.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A line of an order.
 */
public class OrderItemViewModel implements Parcelable {
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    protected OrderItemViewModel(Parcel in) {
        this.title = in.readString();
    }

    public static final Creator<OrderItemViewModel> CREATOR = new Creator<OrderItemViewModel>() {
        @Override
        public OrderItemViewModel createFromParcel(Parcel source) {
            return new OrderItemViewModel(source);
        }

        @Override
        public OrderItemViewModel[] newArray(int size) {
            return new OrderItemViewModel[size];
        }
    };
}
