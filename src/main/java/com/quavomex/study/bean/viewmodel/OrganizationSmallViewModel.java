/*
 * Holds a short organization record, an int id plus four strings, and passes it between Android
 * components as a Parcelable. writeToParcel writes the id and then the strings in declaration
 * order, and the Parcel constructor reads them back in that order, so the two must be edited
 * together. Nothing is validated, and any of the strings may be null.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class OrganizationSmallViewModel implements Parcelable{

    private int organizationId;
    private String name;
    private String logoUrl;
    private String domainName;
    private String introduction;

    /**
     * Every string is wrapped in quotes, so a null logoUrl prints as logoUrl='null', which looks
     * the same as the four-character text null.
     */
    @Override
    public String toString() {
        return "OrganizationSmallViewModel{" +
                "organizationId=" + organizationId +
                ", name='" + name + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", domainName='" + domainName + '\'' +
                ", introduction='" + introduction + '\'' +
                '}';
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int goes first and the four strings follow. readString in the constructor returns null
     * for any string that was written as null, so null fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.organizationId);
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
        dest.writeString(this.domainName);
        dest.writeString(this.introduction);
    }

    public OrganizationSmallViewModel() {
    }

    protected OrganizationSmallViewModel(Parcel in) {
        this.organizationId = in.readInt();
        this.name = in.readString();
        this.logoUrl = in.readString();
        this.domainName = in.readString();
        this.introduction = in.readString();
    }

    /**
     * Lets Android rebuild an OrganizationSmallViewModel from a Parcel and allocate arrays of this
     * type.
     */
    public static final Creator<OrganizationSmallViewModel> CREATOR = new Creator<OrganizationSmallViewModel>() {
        @Override
        public OrganizationSmallViewModel createFromParcel(Parcel source) {
            return new OrganizationSmallViewModel(source);
        }

        @Override
        public OrganizationSmallViewModel[] newArray(int size) {
            return new OrganizationSmallViewModel[size];
        }
    };
}
