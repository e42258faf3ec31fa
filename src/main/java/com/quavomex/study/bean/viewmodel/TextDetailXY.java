/*
 * Holds one pair of int coordinates, horizontal and vertical, and makes it passable as a Parcel,
 * written and read as two ints in that order. TextDetailAttachment keeps lists of these pairs and
 * rebuilds them through CREATOR.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class TextDetailXY implements Parcelable {


    /**
     * horizontal : int
     * vertical : int
     */

    private int horizontal;
    private int vertical;

    @Override
    public String toString() {
        return "TextDetailXY{" +
                "horizontal=" + horizontal +
                ", vertical=" + vertical +
                '}';
    }

    public int getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Horizontal is written before vertical. If the read order were swapped, (3, 7) would come
     * back as (7, 3) with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.horizontal);
        dest.writeInt(this.vertical);
    }

    public TextDetailXY() {
    }

    protected TextDetailXY(Parcel in) {
        this.horizontal = in.readInt();
        this.vertical = in.readInt();
    }

    /**
     * TextDetailAttachment passes this field to createTypedArrayList to rebuild its coordinate
     * list.
     */
    public static final Creator<TextDetailXY> CREATOR = new Creator<TextDetailXY>() {
        @Override
        public TextDetailXY createFromParcel(Parcel source) {
            return new TextDetailXY(source);
        }

        @Override
        public TextDetailXY[] newArray(int size) {
            return new TextDetailXY[size];
        }
    };
}
