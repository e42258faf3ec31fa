/*
 * Pairs an orgSubjectId and a name with a nested SubjectViewModel held in dSubject, and passes the
 * three as one Parcelable. The nested object is written with writeParcelable and read with
 * readParcelable, so it travels inside the same Parcel as the two strings, in declaration order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;

public class OrganizationSubjectViewModel implements Parcelable{

    private String orgSubjectId;
    private String name;
    private SubjectViewModel dSubject;

    @Override
    public String toString() {
        return "OrganizationSubjectViewModel{" +
                "orgSubjectId='" + orgSubjectId + '\'' +
                ", name='" + name + '\'' +
                ", dSubject=" + dSubject +
                '}';
    }

    public String getOrgSubjectId() {
        return orgSubjectId;
    }

    public void setOrgSubjectId(String orgSubjectId) {
        this.orgSubjectId = orgSubjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors keep the field name exactly as written, so callers use getdSubject and
     * setdSubject with a lower-case d.
     */
    public SubjectViewModel getdSubject() {
        return dSubject;
    }

    public void setdSubject(SubjectViewModel dSubject) {
        this.dSubject = dSubject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings are written first, then dSubject. writeParcelable stores the object's class name
     * ahead of its fields and also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orgSubjectId);
        dest.writeString(this.name);
        dest.writeParcelable(this.dSubject, flags);
    }

    public OrganizationSubjectViewModel() {
    }

    /**
     * dSubject is read last with SubjectViewModel's class loader, matching its last place in
     * writeToParcel.
     */
    protected OrganizationSubjectViewModel(Parcel in) {
        this.orgSubjectId = in.readString();
        this.name = in.readString();
        this.dSubject = in.readParcelable(SubjectViewModel.class.getClassLoader());
    }

    public static final Creator<OrganizationSubjectViewModel> CREATOR = new Creator<OrganizationSubjectViewModel>() {
        @Override
        public OrganizationSubjectViewModel createFromParcel(Parcel source) {
            return new OrganizationSubjectViewModel(source);
        }

        @Override
        public OrganizationSubjectViewModel[] newArray(int size) {
            return new OrganizationSubjectViewModel[size];
        }
    };
}
