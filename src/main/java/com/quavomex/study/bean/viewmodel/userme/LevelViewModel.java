/*
 * Pairs a title string with a nested Limits object and makes both travel together as a Parcelable.
 * writeToParcel writes the title and then the Limits via writeParcelable, and the Parcel
 * constructor reads them back in that order through CREATOR.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelViewModel implements Parcelable {

    private String title;
    /**
     * May be null; writeParcelable records null and readParcelable returns null again, so an unset
     * limits survives a round trip as null.
     */
    private Limits limits;

    @Override
    public String toString() {
        return "LevelViewModel{" +
                "title='" + title + '\'' +
                ", limits=" + limits +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Limits getLimits() {
        return limits;
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeParcelable stores the Limits class name before its fields, which is why the reading
        // side needs a class loader to rebuild it.
        dest.writeParcelable(this.limits, flags);
    }

    public LevelViewModel() {
    }

    protected LevelViewModel(Parcel in) {
        this.title = in.readString();
        // Limits' own class loader resolves the stored class name; the title must be read first to
        // match the write order.
        this.limits = in.readParcelable(Limits.class.getClassLoader());
    }

    public static final Parcelable.Creator<LevelViewModel> CREATOR = new Parcelable.Creator<LevelViewModel>() {
        @Override
        public LevelViewModel createFromParcel(Parcel source) {
            return new LevelViewModel(source);
        }

        @Override
        public LevelViewModel[] newArray(int size) {
            return new LevelViewModel[size];
        }
    };
}
