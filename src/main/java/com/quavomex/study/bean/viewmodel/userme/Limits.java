/*
 * Holds a flat set of thirteen integer settings and moves them between components as a Parcelable.
 * The class has no logic beyond getters and setters: every field is an int, with no range or
 * meaning enforced here, and each value keeps exactly what was set. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, and CREATOR uses that constructor;
 * LevelViewModel embeds one instance of this class.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

public class Limits implements Parcelable {

    /**
     * All thirteen fields are ints defaulting to 0 on a new instance; even names starting with
     * have or is are stored as ints, so any integer is accepted and no check is made anywhere in
     * this class.
     */
    private int eaminationNumber;
    private int homeworkNumber;
    private int downloadNumber;
    private int releaseVideo;
    private int showAnswer;
    private int enrollment;
    private int apperentice;
    private int uploadFiles;
    private int haveOrganization;
    private int isAgent;
    private int spaceSize;
    private int haveHostUrl;
    private int price;

    /**
     * Lists every field in declaration order; a new field has to be added here by hand to show up
     * in the output.
     */
    @Override
    public String toString() {
        return "Limits{" +
                "eaminationNumber=" + eaminationNumber +
                ", homeworkNumber=" + homeworkNumber +
                ", downloadNumber=" + downloadNumber +
                ", releaseVideo=" + releaseVideo +
                ", showAnswer=" + showAnswer +
                ", enrollment=" + enrollment +
                ", apperentice=" + apperentice +
                ", uploadFiles=" + uploadFiles +
                ", haveOrganization=" + haveOrganization +
                ", isAgent=" + isAgent +
                ", spaceSize=" + spaceSize +
                ", haveHostUrl=" + haveHostUrl +
                ", price=" + price +
                '}';
    }

    public int getEaminationNumber() {
        return eaminationNumber;
    }

    public void setEaminationNumber(int eaminationNumber) {
        this.eaminationNumber = eaminationNumber;
    }

    public int getHomeworkNumber() {
        return homeworkNumber;
    }

    public void setHomeworkNumber(int homeworkNumber) {
        this.homeworkNumber = homeworkNumber;
    }

    public int getDownloadNumber() {
        return downloadNumber;
    }

    public void setDownloadNumber(int downloadNumber) {
        this.downloadNumber = downloadNumber;
    }

    public int getReleaseVideo() {
        return releaseVideo;
    }

    public void setReleaseVideo(int releaseVideo) {
        this.releaseVideo = releaseVideo;
    }

    public int getShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(int showAnswer) {
        this.showAnswer = showAnswer;
    }

    public int getEnrollment() {
        return enrollment;
    }

    public void setEnrollment(int enrollment) {
        this.enrollment = enrollment;
    }

    public int getApperentice() {
        return apperentice;
    }

    public void setApperentice(int apperentice) {
        this.apperentice = apperentice;
    }

    public int getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(int uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public int getHaveOrganization() {
        return haveOrganization;
    }

    public void setHaveOrganization(int haveOrganization) {
        this.haveOrganization = haveOrganization;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public int getSpaceSize() {
        return spaceSize;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    public int getHaveHostUrl() {
        return haveHostUrl;
    }

    public void setHaveHostUrl(int haveHostUrl) {
        this.haveHostUrl = haveHostUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no field names, only positions: this list of thirteen writeInt calls and the
        // thirteen readInt calls in the constructor must stay in the same order and count. For
        // example, inserting a field here but not there would make the reader put homeworkNumber's
        // value into eaminationNumber's neighbour and read price from past the data.
        dest.writeInt(this.eaminationNumber);
        dest.writeInt(this.homeworkNumber);
        dest.writeInt(this.downloadNumber);
        dest.writeInt(this.releaseVideo);
        dest.writeInt(this.showAnswer);
        dest.writeInt(this.enrollment);
        dest.writeInt(this.apperentice);
        dest.writeInt(this.uploadFiles);
        dest.writeInt(this.haveOrganization);
        dest.writeInt(this.isAgent);
        dest.writeInt(this.spaceSize);
        dest.writeInt(this.haveHostUrl);
        dest.writeInt(this.price);
    }

    /**
     * Needed for building limits with setters; every field then starts at 0.
     */
    public Limits() {
    }

    /**
     * Reads the ints back in the same order writeToParcel wrote them; there is no version marker,
     * so both sides must come from the same class layout.
     */
    protected Limits(Parcel in) {
        this.eaminationNumber = in.readInt();
        this.homeworkNumber = in.readInt();
        this.downloadNumber = in.readInt();
        this.releaseVideo = in.readInt();
        this.showAnswer = in.readInt();
        this.enrollment = in.readInt();
        this.apperentice = in.readInt();
        this.uploadFiles = in.readInt();
        this.haveOrganization = in.readInt();
        this.isAgent = in.readInt();
        this.spaceSize = in.readInt();
        this.haveHostUrl = in.readInt();
        this.price = in.readInt();
    }

    /**
     * CREATOR is what readParcelable finds by reflection when LevelViewModel unparcels its limits,
     * so it must stay public, static and named exactly CREATOR.
     */
    public static final Parcelable.Creator<Limits> CREATOR = new Parcelable.Creator<Limits>() {
        @Override
        public Limits createFromParcel(Parcel source) {
            return new Limits(source);
        }

        @Override
        public Limits[] newArray(int size) {
            return new Limits[size];
        }
    };
}
