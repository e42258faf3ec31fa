/*
 * Holds one course's name, summary, image and int price, read through getters only, and makes it
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * handle the four fields in the same order, string, string, string, int; CREATOR builds instances
 * through that constructor.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course inside a bundle.
 */
public class CurriculumViewModel implements Parcelable {
    private String name;
    private String summary;
    private String image;
    private int price;

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without mirroring the reads in the constructor would put each
        // value into the wrong field.
        dest.writeString(this.name);
        dest.writeString(this.summary);
        dest.writeString(this.image);
        dest.writeInt(this.price);
    }

    protected CurriculumViewModel(Parcel in) {
        this.name = in.readString();
        this.summary = in.readString();
        this.image = in.readString();
        this.price = in.readInt();
    }

    public static final Creator<CurriculumViewModel> CREATOR = new Creator<CurriculumViewModel>() {
        @Override
        public CurriculumViewModel createFromParcel(Parcel source) {
            return new CurriculumViewModel(source);
        }

        @Override
        public CurriculumViewModel[] newArray(int size) {
            return new CurriculumViewModel[size];
        }
    };
}
