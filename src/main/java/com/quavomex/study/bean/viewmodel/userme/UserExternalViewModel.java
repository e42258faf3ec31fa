/*
 * Holds a user's profile in nested form (address, study record, level detail) and moves it between
 * components as a Parcelable. ToUserBean flattens it into a UserBean, pulling ids and names out of
 * the nested address and study objects and keeping only the first grade and first subject. The
 * Parcel constructor and writeToParcel must stay in step field by field, because a Parcel is read
 * back by position, not by name. Nested objects travel through writeParcelable and are rebuilt
 * with their own class loaders.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.bean.UserBean;

public class UserExternalViewModel implements Parcelable {
    private static final String TAG = "UserExternalViewModel";

    /**
     * 昵称
     */
    private String nick;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 手机号
     */
    private String telephone;

    /**
     * 姓名
     */
    private String realName;

    /**
     * 性别
     */
    private int gender;

    /**
     * 用户等级
     */
    private String level;

    /**
     * 用户等级详情
     */
    private LevelViewModel levelDetail;

    /**
     * 身份类型
     */
    private int userType;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 用户所在地址信息
     */
    private AddressViewModel address;


    /**
     * 用户学习信息
     */
    private StudyViewModel study;

    private float learnCion;
    private int teacherStatus;
    private int orgId;
    private String orgName;
    private String domainName;

    private static final String Preference_Key = "UserExternalViewModel";
    /**
     * 获取并转化成UserBean
     * @param item
     */
    public static UserBean ToUserBean(UserExternalViewModel item){
        // Builds a new bean on each call; item must not be null, since its getters are called at
        // once. Top-level fields are copied unconditionally, while each nested part is copied only
        // when present, so a missing address, study or school leaves the matching bean fields as a
        // new UserBean holds them. levelDetail is not carried into the bean.
        UserBean bean = new UserBean();
        bean.setNick(item.getNick());
        bean.setEmail(item.getEmail());
        bean.setTelephone(item.getTelephone());
        bean.setRealName(item.getRealName());
        bean.setGender(item.getGender());

        bean.setLevel(item.getLevel());

        bean.setUserType(item.getUserType());
        bean.setAvatar(item.getAvatar());
        // The address parts are checked one by one, so a user with a province but no city still
        // gets the province id and name.
        if(item.getAddress() != null){
            if(item.getAddress().getProvince() != null) {
                bean.setProvinceId(item.getAddress().getProvince().getProvinceId());
                bean.setProvinceName(item.getAddress().getProvince().getName());
            }
            if(item.getAddress().getCity() != null){
                bean.setCityId(item.getAddress().getCity().getCityId());
                bean.setCityName(item.getAddress().getCity().getName());
            }
            if(item.getAddress().getArea() != null){
                bean.setAreaId(item.getAddress().getArea().getAreaId());
                bean.setAreaName(item.getAddress().getArea().getName());
            }
        }
        // Without a study, studyId, userId, identification, the grade, subject and school fields
        // and the location fields all stay unset in the bean.
        if (item.getStudy() != null){
            bean.setStudyId(item.getStudy().getStudyId());
            bean.setUserId(item.getStudy().getUserId());
            bean.setIdentification(item.getStudy().getIdentification());
            //set grade
            if (item.getStudy().getGrades() != null && item.getStudy().getGrades().size()>0) {
                bean.setGradeId(item.getStudy().getGrades().get(0).getGradeId());
                bean.setGradeName(item.getStudy().getGrades().get(0).getName());
                bean.setStandardValue(item.getStudy().getGrades().get(0).getStandardValue());
                bean.setGradeStatus(item.getStudy().getGrades().get(0).getStatus());
            }
            //set subject
            if (item.getStudy().getSubjects() != null && item.getStudy().getSubjects().size()>0) {
                bean.setSubjectId(item.getStudy().getSubjects().get(0).getSubjectId());
                bean.setSubjectName(item.getStudy().getSubjects().get(0).getName());
                bean.setSubjectType(item.getStudy().getSubjects().get(0).getType());
                bean.setSubjectSubCount(item.getStudy().getSubjects().get(0).getSubCount());
            }
            //set school
            if (item.getStudy().getSchool() != null){
                bean.setSchoolId(item.getStudy().getSchool().getSchoolId());
                bean.setSchoolName(item.getStudy().getSchool().getName());
                bean.setSchoolAudit(item.getStudy().getSchool().isAudit());
                bean.setSchoolIsKey(item.getStudy().getSchool().isKey());
            }

            bean.setPublicityPhotos(item.getStudy().getPublicityPhotos());
            bean.setOpenLocation(item.getStudy().isOpenLocation());

            bean.setLatitude(item.getStudy().getLatitude());
            bean.setLongitude(item.getStudy().getLongitude());
            bean.setAddressDetail(item.getStudy().getAddressDetail());
        }
        bean.setLearnCion(item.getLearnCion());
        bean.setTeacherStatus(item.getTeacherStatus());
        bean.setOrgId(item.getOrgId());
        bean.setOrgName(item.getOrgName());
        bean.setDomainName(item.getDomainName());

        return bean;
    }

    @Override
    public String toString() {
        return "UserExternalViewModel{" +
                "nick='" + nick + '\'' +
                ", email='" + email + '\'' +
                ", telephone='" + telephone + '\'' +
                ", realName='" + realName + '\'' +
                ", gender=" + gender +
                ", level='" + level + '\'' +
                ", levelDetail=" + levelDetail +
                ", userType=" + userType +
                ", avatar='" + avatar + '\'' +
                ", address=" + address +
                ", study=" + study +
                ", learnCion=" + learnCion +
                ", teacherStatus=" + teacherStatus +
                ", orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", domainName='" + domainName + '\'' +
                '}';
    }

    public UserExternalViewModel() {
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public LevelViewModel getLevelDetail() {
        return levelDetail;
    }

    public void setLevelDetail(LevelViewModel levelDetail) {
        this.levelDetail = levelDetail;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public AddressViewModel getAddress() {
        return address;
    }

    public void setAddress(AddressViewModel address) {
        this.address = address;
    }

    public StudyViewModel getStudy() {
        return study;
    }

    public void setStudy(StudyViewModel study) {
        this.study = study;
    }

    public float getLearnCion() {
        return learnCion;
    }

    public void setLearnCion(float learnCion) {
        this.learnCion = learnCion;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings, ints and nested Parcelables are written in exactly the sequence the Parcel
        // constructor reads them; adding a field here without the matching read shifts every later
        // value. writeParcelable records each nested object's class name so readParcelable can
        // rebuild it, and a null nested object is written as null and read back as null.
        dest.writeString(this.nick);
        dest.writeString(this.email);
        dest.writeString(this.telephone);
        dest.writeString(this.realName);
        dest.writeInt(this.gender);
        dest.writeString(this.level);
        dest.writeParcelable(this.levelDetail, flags);
        dest.writeInt(this.userType);
        dest.writeString(this.avatar);
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.study, flags);
        // The float widens to double here. Every float is exactly representable as a double, so
        // 12.5f goes out as 12.5 and the cast in the constructor gives back 12.5f.
        dest.writeDouble(this.learnCion);
        dest.writeInt(this.teacherStatus);
        dest.writeInt(this.orgId);
        dest.writeString(this.orgName);
        dest.writeString(this.domainName);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. The class loaders of LevelViewModel,
     * AddressViewModel and StudyViewModel let readParcelable find the nested classes.
     */
    protected UserExternalViewModel(Parcel in) {
        this.nick = in.readString();
        this.email = in.readString();
        this.telephone = in.readString();
        this.realName = in.readString();
        this.gender = in.readInt();
        this.level = in.readString();
        this.levelDetail = in.readParcelable(LevelViewModel.class.getClassLoader());
        this.userType = in.readInt();
        this.avatar = in.readString();
        this.address = in.readParcelable(AddressViewModel.class.getClassLoader());
        this.study = in.readParcelable(StudyViewModel.class.getClassLoader());
        // learnCion is written as a double
        this.learnCion = (float) in.readDouble();
        this.teacherStatus = in.readInt();
        this.orgId = in.readInt();
        this.orgName = in.readString();
        this.domainName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild objects from a Parcel and to size arrays when a list or
     * array of them is unmarshalled; the field must be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<UserExternalViewModel> CREATOR = new Parcelable.Creator<UserExternalViewModel>() {
        @Override
        public UserExternalViewModel createFromParcel(Parcel source) {
            return new UserExternalViewModel(source);
        }

        @Override
        public UserExternalViewModel[] newArray(int size) {
            return new UserExternalViewModel[size];
        }
    };

}
