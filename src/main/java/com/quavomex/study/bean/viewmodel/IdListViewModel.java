/*
 * Bundles a list of string ids with an int rankId so both can be passed as one Parcelable. Only
 * the two fields declared here go into the Parcel: the string list first, then the int, read back
 * in that same order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.base.AppConfigBase;

import java.util.List;

public class IdListViewModel extends AppConfigBase implements Parcelable{

    private List<String> idList;
    private int rankId;

    @Override
    public String toString() {
        return "IdListViewModel{" +
                "idList=" + idList +
                ", rankId=" + rankId +
                '}';
    }

    /**
     * Keeps the given list reference as it is, so later changes to the caller's list show through
     * getIdList.
     */
    public IdListViewModel(List<String> idList, int rankId) {
        this.idList = idList;
        this.rankId = rankId;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.idList);
        dest.writeInt(this.rankId);
    }

    public IdListViewModel() {
    }

    /**
     * createStringArrayList gives an ArrayList whatever List type was set before parcelling, or
     * null when a null list was written.
     */
    protected IdListViewModel(Parcel in) {
        this.idList = in.createStringArrayList();
        this.rankId = in.readInt();
    }

    public static final Creator<IdListViewModel> CREATOR = new Creator<IdListViewModel>() {
        @Override
        public IdListViewModel createFromParcel(Parcel source) {
            return new IdListViewModel(source);
        }

        @Override
        public IdListViewModel[] newArray(int size) {
            return new IdListViewModel[size];
        }
    };
}
