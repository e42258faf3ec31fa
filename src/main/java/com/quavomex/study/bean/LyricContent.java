/*
 * Parcelable value pairing a lyric line's text with a long time value. writeToParcel writes the
 * title and then the time, and the Parcel constructor reads them back in that same order; CREATOR
 * lets Android rebuild single instances and typed arrays from a Parcel.
 */
package com.quavomex.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * @describe 课程的歌词封装bean
 */
public class LyricContent implements Parcelable {
    private String lyricTitle;
    private long lyricTime;

    @Override
    public String toString() {
        return "LyricContent{" +
                "lyricTitle='" + lyricTitle + '\'' +
                ", lyricTime=" + lyricTime +
                '}';
    }

    public String getLyricTitle() {
        return lyricTitle;
    }

    public void setLyricTitle(String lyricTitle) {
        this.lyricTitle = lyricTitle;
    }

    public long getLyricTime() {
        return lyricTime;
    }

    public void setLyricTime(long lyricTime) {
        this.lyricTime = lyricTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in LyricContent(Parcel); swapping one side
        // misreads the stream.
        dest.writeString(this.lyricTitle);
        dest.writeLong(this.lyricTime);
    }

    public LyricContent() {
    }

    protected LyricContent(Parcel in) {
        this.lyricTitle = in.readString();
        this.lyricTime = in.readLong();
    }

    public static final Parcelable.Creator<LyricContent> CREATOR = new Parcelable.Creator<LyricContent>() {
        @Override
        public LyricContent createFromParcel(Parcel source) {
            return new LyricContent(source);
        }

        @Override
        public LyricContent[] newArray(int size) {
            return new LyricContent[size];
        }
    };
}
