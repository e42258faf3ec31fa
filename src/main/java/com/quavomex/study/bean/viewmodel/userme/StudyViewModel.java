/*
 * Gathers one profile's data (ids, lists of grades and subjects, a school, an area, text fields, a
 * location switch and coordinates) and passes it between components as one Parcelable. The nested
 * GradeViewModel, SubjectViewModel, SchoolViewModel and AreaViewModel objects are written inside
 * the same parcel, so parcelling this object parcels them too. writeToParcel fixes the field order
 * and the Parcel constructor, reached through CREATOR, must read in exactly that order. Apart from
 * parcelling, the class only stores what the setters give it.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudyViewModel implements Parcelable {

    private String studyId;
    private int userId;
    /**
     * The getters and setters hand out and take the list objects themselves, so changes made
     * through a returned list are seen by this object.
     */
    private List<GradeViewModel> grades;
    private List<SubjectViewModel> subjects;
    private SchoolViewModel school;
    private AreaViewModel area;
    private String identification;
    private String publicityPhotos;
    private String profiles;
    private boolean openLocation;
    /**
     * Plain doubles with no range check; they default to 0.0 until set, whatever openLocation
     * says.
     */
    private double longitude;
    private double latitude;
    private String addressDetail;

    @Override
    public String toString() {
        return "StudyViewModel{" +
                "studyId='" + studyId + '\'' +
                ", userId=" + userId +
                ", grades=" + grades +
                ", subjects=" + subjects +
                ", school=" + school +
                ", area=" + area +
                ", identification='" + identification + '\'' +
                ", publicityPhotos='" + publicityPhotos + '\'' +
                ", profiles='" + profiles + '\'' +
                ", openLocation=" + openLocation +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", addressDetail='" + addressDetail + '\'' +
                '}';
    }

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<GradeViewModel> getGrades() {
        return grades;
    }

    public void setGrades(List<GradeViewModel> grades) {
        this.grades = grades;
    }

    public List<SubjectViewModel> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectViewModel> subjects) {
        this.subjects = subjects;
    }

    public SchoolViewModel getSchool() {
        return school;
    }

    public void setSchool(SchoolViewModel school) {
        this.school = school;
    }

    public AreaViewModel getArea() {
        return area;
    }

    public void setArea(AreaViewModel area) {
        this.area = area;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getPublicityPhotos() {
        return publicityPhotos;
    }

    public void setPublicityPhotos(String publicityPhotos) {
        this.publicityPhotos = publicityPhotos;
    }

    public String getProfiles() {
        return profiles;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public boolean isOpenLocation() {
        return openLocation;
    }

    public void setOpenLocation(boolean openLocation) {
        this.openLocation = openLocation;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here (string, int, two lists, two parcelables, three strings, byte, two
        // doubles, string) is the layout the Parcel constructor reads; any change must be made on
        // both sides.
        dest.writeString(this.studyId);
        dest.writeInt(this.userId);
        // writeTypedList writes the element count and then each grade's own writeToParcel output;
        // a null list is written as count -1.
        dest.writeTypedList(this.grades);
        dest.writeTypedList(this.subjects);
        // Writes the school's class name before its fields so readParcelable can find the matching
        // CREATOR; null writes a null marker.
        dest.writeParcelable(this.school, flags);
        dest.writeParcelable(this.area, flags);
        dest.writeString(this.identification);
        dest.writeString(this.publicityPhotos);
        dest.writeString(this.profiles);
        // Stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.openLocation ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.addressDetail);
    }

    public StudyViewModel() {
    }

    protected StudyViewModel(Parcel in) {
        this.studyId = in.readString();
        this.userId = in.readInt();
        // Uses the element CREATOR directly, so no class names are read for list items; a count of
        // -1 gives back null rather than an empty list, and otherwise a new ArrayList is built.
        this.grades = in.createTypedArrayList(GradeViewModel.CREATOR);
        this.subjects = in.createTypedArrayList(SubjectViewModel.CREATOR);
        // Each nested object is read with its own class loader, in the order school then area as
        // written.
        this.school = in.readParcelable(SchoolViewModel.class.getClassLoader());
        this.area = in.readParcelable(AreaViewModel.class.getClassLoader());
        this.identification = in.readString();
        this.publicityPhotos = in.readString();
        this.profiles = in.readString();
        // Must come after the three strings and before the two doubles, mirroring the write order.
        this.openLocation = in.readByte() != 0;
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.addressDetail = in.readString();
    }

    /**
     * Required by Parcel readers such as createTypedArrayList and readParcelable; this object can
     * in turn be nested in other parcels.
     */
    public static final Parcelable.Creator<StudyViewModel> CREATOR = new Parcelable.Creator<StudyViewModel>() {
        @Override
        public StudyViewModel createFromParcel(Parcel source) {
            return new StudyViewModel(source);
        }

        @Override
        public StudyViewModel[] newArray(int size) {
            return new StudyViewModel[size];
        }
    };
}
