/*
 * Request object holding the user id and rank id for leaving a rank. It is parcelable so it can
 * pass between Android components, and its two ints are written and read back in the order userId,
 * then rankId.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退出班级入参
 *
 * @fun RemoveRank
 * @file RemoveRankViewModel
 */
public class RemoveRankViewModel implements Parcelable {

    /**
     * 用户Id
     */
    private int userId;

    /**
     * 班级Id
     */
    private int rankId;

    /**
     * Main way to build the request with both ids in one step. The no-arg constructor below leaves
     * both ids at 0.
     */
    public RemoveRankViewModel(int userId, int rankId) {
        this.userId = userId;
        this.rankId = rankId;
    }

    @Override
    public String toString() {
        return "RemoveRankViewModel{" +
                "userId=" + userId +
                ", rankId=" + rankId +
                '}';
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
        // userId must go first and rankId second, because the Parcel constructor reads them by
        // position; changing the order on only one side would swap the two ids.
        dest.writeInt(this.userId);
        dest.writeInt(this.rankId);
    }

    public RemoveRankViewModel() {
    }

    protected RemoveRankViewModel(Parcel in) {
        this.userId = in.readInt();
        this.rankId = in.readInt();
    }

    /**
     * Framework entry point that runs the Parcel constructor. newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<RemoveRankViewModel> CREATOR = new Parcelable.Creator<RemoveRankViewModel>() {
        @Override
        public RemoveRankViewModel createFromParcel(Parcel source) {
            return new RemoveRankViewModel(source);
        }

        @Override
        public RemoveRankViewModel[] newArray(int size) {
            return new RemoveRankViewModel[size];
        }
    };
}
