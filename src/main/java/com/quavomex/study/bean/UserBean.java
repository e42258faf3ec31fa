/*
 * The signed-in user's profile, saved as one JSON string by AppConfigBase.setObject and read back
 * with getObject(UserBean.class). Gson works on fields rather than accessors, so every field goes
 * into the stored JSON, including those with only a setter. A setter call changes only this object
 * until setObject runs again. Fields missing from stored JSON keep their defaults: null for
 * strings, 0 for numbers and false for booleans.
 */
package com.quavomex.study.bean;

import com.quavomex.study.base.AppConfigBase;

/**
 * The signed-in user, kept in preferences (see AppConfigBase).
 */
public class UserBean extends AppConfigBase {
    /**
     * Field names are the JSON keys Gson stores the profile under, so renaming a field leaves a
     * value stored under the old name unread.
     */
    private String nick;
    private String email;
    private String telephone;
    private String realName;
    private String level;
    private String avatar;
    /**
     * The region, grade, subject and school ids are Strings, while userId and orgId below are
     * ints.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String studyId;
    private String identification;
    private String gradeId;
    private String gradeName;
    private String subjectId;
    private String subjectName;
    private String schoolId;
    private String schoolName;
    private String publicityPhotos;
    private String addressDetail;
    private String orgName;
    private String domainName;
    /**
     * gender, userType and the status and count fields are plain ints; this class gives their
     * values no meaning.
     */
    private int gender;
    private int userType;
    private int userId;
    private int standardValue;
    private int gradeStatus;
    private int subjectType;
    private int subjectSubCount;
    private int teacherStatus;
    private int orgId;
    /**
     * These booleans read false in a profile stored without them.
     */
    private boolean schoolAudit;
    private boolean schoolIsKey;
    private boolean openLocation;
    /**
     * The coordinates are kept with setters only; nothing here reads them back.
     */
    private double latitude;
    private double longitude;
    /**
     * learnCion is a float, so fractional values survive the JSON round trip.
     */
    private float learnCion;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * There is no getter: the email is written into the stored JSON but never read back in this
     * class.
     */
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

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * provinceId, cityId, studyId and schoolId each have a setter but no getter, unlike areaId.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * publicityPhotos and addressDetail are also set-only strings.
     */
    public void setPublicityPhotos(String publicityPhotos) {
        this.publicityPhotos = publicityPhotos;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns the raw int as stored, or 0 if the stored profile lacks it.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * userId is an int, unlike the string ids above, so a missing value reads as 0.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(int standardValue) {
        this.standardValue = standardValue;
    }

    /**
     * gradeStatus, subjectType and subjectSubCount are set-only, like the ids above.
     */
    public void setGradeStatus(int gradeStatus) {
        this.gradeStatus = gradeStatus;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setSubjectSubCount(int subjectSubCount) {
        this.subjectSubCount = subjectSubCount;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    /**
     * orgId, orgName and domainName can all be read and written here.
     */
    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setSchoolAudit(boolean schoolAudit) {
        this.schoolAudit = schoolAudit;
    }

    public void setSchoolIsKey(boolean schoolIsKey) {
        this.schoolIsKey = schoolIsKey;
    }

    /**
     * openLocation is the only boolean with a getter; schoolAudit and schoolIsKey are set-only.
     */
    public boolean isOpenLocation() {
        return openLocation;
    }

    public void setOpenLocation(boolean openLocation) {
        this.openLocation = openLocation;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Reads the learnCion field, whose name is also its JSON key.
     */
    public float getLearnCion() {
        return learnCion;
    }

    public void setLearnCion(float learnCion) {
        this.learnCion = learnCion;
    }
}
