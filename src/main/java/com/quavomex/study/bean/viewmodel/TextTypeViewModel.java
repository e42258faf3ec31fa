/*
 * Pairs a type id with a name and makes the pair passable as a Parcel. writeToParcel writes typeId
 * and then name, and the Parcel constructor, reached through CREATOR, reads them back in that
 * order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文案类型视图模型
 */

public class TextTypeViewModel implements Parcelable {


    /**
     * typeId : string
     * name : string
     */

    private String typeId;
    private String name;

    @Override
    public String toString() {
        return "TextTypeViewModel{" +
                "typeId='" + typeId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are strings, so a mismatched read order would not fail: typeId and name would
     * simply trade values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeId);
        dest.writeString(this.name);
    }

    public TextTypeViewModel() {
    }

    protected TextTypeViewModel(Parcel in) {
        this.typeId = in.readString();
        this.name = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<TextTypeViewModel> CREATOR = new Creator<TextTypeViewModel>() {
        @Override
        public TextTypeViewModel createFromParcel(Parcel source) {
            return new TextTypeViewModel(source);
        }

        @Override
        public TextTypeViewModel[] newArray(int size) {
            return new TextTypeViewModel[size];
        }
    };
}
