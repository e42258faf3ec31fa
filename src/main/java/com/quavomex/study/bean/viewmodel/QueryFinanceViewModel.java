/*
 * Carries query values in status, p and size, starting them at an empty string, 1 and 8 so a fresh
 * instance is usable without setters. Parcelling writes status, p and size and reads them back in
 * that order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryFinanceViewModel implements Parcelable{

    /**
     * Starts as an empty string rather than null. setStatus still accepts null, and readString
     * then returns null after a round trip.
     */
    private String  status = "";
    // page number and page size of the query
    private int p = 1;
    private int size = 8;

    public QueryFinanceViewModel(){

    }

    /**
     * The field initialisers run before this body, and the Parcel values then replace them, so a
     * default instance written as "", 1, 8 comes back with those same values.
     */
    protected QueryFinanceViewModel(Parcel in) {
        status = in.readString();
        p = in.readInt();
        size = in.readInt();
    }

    public static final Creator<QueryFinanceViewModel> CREATOR = new Creator<QueryFinanceViewModel>() {
        @Override
        public QueryFinanceViewModel createFromParcel(Parcel in) {
            return new QueryFinanceViewModel(in);
        }

        @Override
        public QueryFinanceViewModel[] newArray(int size) {
            return new QueryFinanceViewModel[size];
        }
    };

    @Override
    public String toString() {
        return "QueryFinanceViewModel{" +
                "status='" + status + '\'' +
                ", p=" + p +
                ", size=" + size +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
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
        dest.writeString(status);
        dest.writeInt(p);
        dest.writeInt(size);
    }
}
