/*
 * Couples an int id and an int state into a Parcelable, written and read as two ints in that
 * order. It can be built with both values at once, or built empty and filled by setters.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class RankAuditViewModel implements Parcelable{

    private int id;
    private int state;

    /**
     * Sets both fields directly, with no range check on either int.
     */
    public RankAuditViewModel(int id,int state) {
        this.id = id;
        this.state = state;
    }

    @Override
    public String toString() {
        return "RankAuditViewModel{" +
                "id=" + id +
                ", state=" + state +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id is written before state, and the Parcel constructor reads in the same order, so swapping
     * one side would exchange the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.state);
    }

    /**
     * Leaves id and state at zero, the same as new RankAuditViewModel(0, 0).
     */
    public RankAuditViewModel() {
    }

    protected RankAuditViewModel(Parcel in) {
        this.id = in.readInt();
        this.state = in.readInt();
    }

    public static final Creator<RankAuditViewModel> CREATOR = new Creator<RankAuditViewModel>() {
        @Override
        public RankAuditViewModel createFromParcel(Parcel source) {
            return new RankAuditViewModel(source);
        }

        @Override
        public RankAuditViewModel[] newArray(int size) {
            return new RankAuditViewModel[size];
        }
    };
}
