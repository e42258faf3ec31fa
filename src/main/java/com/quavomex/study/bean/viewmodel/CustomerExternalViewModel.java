/*
 * Holds a user's userId, userType, realName and avatar for reading, and implements Parcelable so
 * the object can be put in an Intent or Bundle. writeToParcel emits the two ints then the two
 * strings, and the protected constructor, called by CREATOR, reads them back in that order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article's author.
 */
public class CustomerExternalViewModel implements Parcelable {
    private int userId;
    private int userType;
    private String realName;
    private String avatar;

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both sides must agree on order and type: swapping userId and userType on one side only
        // would corrupt the object silently, since a Parcel stores no field names.
        dest.writeInt(this.userId);
        dest.writeInt(this.userType);
        dest.writeString(this.realName);
        dest.writeString(this.avatar);
    }

    protected CustomerExternalViewModel(Parcel in) {
        this.userId = in.readInt();
        this.userType = in.readInt();
        this.realName = in.readString();
        this.avatar = in.readString();
    }

    public static final Creator<CustomerExternalViewModel> CREATOR = new Creator<CustomerExternalViewModel>() {
        @Override
        public CustomerExternalViewModel createFromParcel(Parcel source) {
            return new CustomerExternalViewModel(source);
        }

        @Override
        public CustomerExternalViewModel[] newArray(int size) {
            return new CustomerExternalViewModel[size];
        }
    };
}
