/*
 * Holds one rank's summary (id, name, grade name, student and teacher counts, join state, owning
 * organization and an admin-permission flag) and moves it between Android components through a
 * Parcel. writeToParcel writes the eight fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order, so the two must always be changed together. The
 * static CREATOR is what the framework calls to run that constructor. The organization travels as
 * its own nested parcelable and may be null.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级Class
 *
 * @fun RankSimple
 * @file RankSimpleViewModel
 */
public class RankSimpleViewModel implements Parcelable {
    /**
     * 考班Id
     */
    private int rankId;

    /**
     * 考班名称
     */
    private String name;

    /**
     * 年级名称
     */
    private String gradeName;

    /**
     * 学生数
     */
    private int studentCount;

    /**
     * 老师数
     */
    private int teacherCount;

    /**
     * 用户是否加入状态
     */
    private int joinRankState;

    /**
     * 所属组织
     */
    private OrganizationSmallViewModel organization;

    /**
     * 是否有管理员权限
     */
    private int hasGestionis;

    /**
     * Builds a readable dump of every field. Null strings and a null organization appear as "null"
     * instead of failing, and the organization part comes from that object's own toString.
     */
    @Override
    public String toString() {
        return "RankSimpleViewModel{" +
                "rankId=" + rankId +
                ", name='" + name + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", studentCount=" + studentCount +
                ", teacherCount=" + teacherCount +
                ", joinRankState=" + joinRankState +
                ", organization=" + organization +
                ", hasGestionis=" + hasGestionis +
                '}';
    }

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    public int getJoinRankState() {
        return joinRankState;
    }

    public void setJoinRankState(int joinRankState) {
        this.joinRankState = joinRankState;
    }

    public OrganizationSmallViewModel getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationSmallViewModel organization) {
        this.organization = organization;
    }

    public int getHasGestionis() {
        return hasGestionis;
    }

    public void setHasGestionis(int hasGestionis) {
        this.hasGestionis = hasGestionis;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor, so no special marshalling flag
     * is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the wire format: int rankId, the name and gradeName strings, three ints,
        // the organization, then hasGestionis. Reading in any other order would shift every later
        // value.
        dest.writeInt(this.rankId);
        dest.writeString(this.name);
        dest.writeString(this.gradeName);
        dest.writeInt(this.studentCount);
        dest.writeInt(this.teacherCount);
        dest.writeInt(this.joinRankState);
        // writeParcelable records the nested object's class along with its data, or a null marker
        // when organization is null, and passes the same flags down.
        dest.writeParcelable(this.organization, flags);
        dest.writeInt(this.hasGestionis);
    }

    /**
     * Leaves every int at 0 and every reference null, so the object can be filled through the
     * setters.
     */
    public RankSimpleViewModel() {
    }

    protected RankSimpleViewModel(Parcel in) {
        this.rankId = in.readInt();
        this.name = in.readString();
        this.gradeName = in.readString();
        this.studentCount = in.readInt();
        this.teacherCount = in.readInt();
        this.joinRankState = in.readInt();
        // Uses the nested class's own class loader so the recorded class name can be resolved
        // while rebuilding the organization; it gives null back when null was written.
        this.organization = in.readParcelable(OrganizationSmallViewModel.class.getClassLoader());
        this.hasGestionis = in.readInt();
    }

    /**
     * The framework looks this factory up by this exact field name. createFromParcel runs the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<RankSimpleViewModel> CREATOR = new Creator<RankSimpleViewModel>() {
        @Override
        public RankSimpleViewModel createFromParcel(Parcel source) {
            return new RankSimpleViewModel(source);
        }

        @Override
        public RankSimpleViewModel[] newArray(int size) {
            return new RankSimpleViewModel[size];
        }
    };
}
