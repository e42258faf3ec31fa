/*
 * Holds one submitted homework record, including its scalar fields, two string lists and three
 * lists of nested view models, and passes it between Android components as a Parcel. writeToParcel
 * writes scalars first, then the string lists, then the typed lists. The protected constructor
 * reads them back in that order, rebuilding each nested element through its class's CREATOR.
 * Because that constructor is the only one declared, new instances come from CREATOR or from code
 * that already holds a Parcel; setters then adjust fields in place.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No no-argument constructor is declared, so the implicit default one does not exist and every
 * construction path goes through a Parcel.
 */
public class DoHomeWorkInfoSimpleViewModel implements Parcelable {
    private String doHomeWorkInfoId;
    private int userId;
    private String userName;
    private String userAvatar;
    private String homeWorkId;
    private int isReview;
    private long createAt;
    private int accuracy;
    /**
     * The lists are stored by reference: a setter keeps the caller's list, and a getter hands back
     * the same object, so changes made through either are visible to both sides.
     */
    private List<String> imgList;
    private List<String> imgReviews;
    private String videoAddress;
    private int commentPrice;
    private String explain;
    /**
     * writeTypedList requires Parcelable elements, so HomeWorkTopicViewModel, WorkReviewViewModel
     * and HomeWorkAnswerViewModel must each implement Parcelable and expose a CREATOR for the
     * constructor below.
     */
    private List<HomeWorkTopicViewModel> topics;
    private List<WorkReviewViewModel> reviews;
    private List<HomeWorkAnswerViewModel> answers;
    /**
     * createFromParcel delegates to the protected constructor; newArray allocates an array of
     * nulls of the given size.
     */
    public static final Creator<DoHomeWorkInfoSimpleViewModel> CREATOR = new Creator<DoHomeWorkInfoSimpleViewModel>() {
        @Override
        public DoHomeWorkInfoSimpleViewModel createFromParcel(Parcel in) {
            return new DoHomeWorkInfoSimpleViewModel(in);
        }

        @Override
        public DoHomeWorkInfoSimpleViewModel[] newArray(int size) {
            return new DoHomeWorkInfoSimpleViewModel[size];
        }
    };

    public String getDoHomeWorkInfoId() {
        return doHomeWorkInfoId;
    }

    public void setDoHomeWorkInfoId(String doHomeWorkInfoId) {
        this.doHomeWorkInfoId = doHomeWorkInfoId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public int getIsReview() {
        return isReview;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getImgReviews() {
        return imgReviews;
    }

    public void setImgReviews(List<String> imgReviews) {
        this.imgReviews = imgReviews;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public int getCommentPrice() {
        return commentPrice;
    }

    public void setCommentPrice(int commentPrice) {
        this.commentPrice = commentPrice;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<HomeWorkTopicViewModel> getTopics() {
        return topics;
    }

    public void setTopics(List<HomeWorkTopicViewModel> topics) {
        this.topics = topics;
    }

    public List<WorkReviewViewModel> getReviews() {
        return reviews;
    }

    public void setReviews(List<WorkReviewViewModel> reviews) {
        this.reviews = reviews;
    }

    public List<HomeWorkAnswerViewModel> getAnswers() {
        return answers;
    }

    public void setAnswers(List<HomeWorkAnswerViewModel> answers) {
        this.answers = answers;
    }

    /**
     * Returns 0 because no field, including the nested lists, is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.doHomeWorkInfoId);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeString(this.homeWorkId);
        dest.writeInt(this.isReview);
        dest.writeLong(this.createAt);
        dest.writeInt(this.accuracy);
        // writeStringList writes a count followed by each string, and a null list is written as a
        // marker that createStringArrayList turns back into null rather than an empty list.
        dest.writeStringList(this.imgList);
        dest.writeStringList(this.imgReviews);
        dest.writeString(this.videoAddress);
        dest.writeInt(this.commentPrice);
        dest.writeString(this.explain);
        // Each typed list is written as a count, then each element through its own writeToParcel.
        // A null list again reads back as null, so getters may return null after a round trip.
        dest.writeTypedList(this.topics);
        dest.writeTypedList(this.reviews);
        dest.writeTypedList(this.answers);
    }

    /**
     * Rebuilds the object in the order writeToParcel used: scalars, then the string lists, then
     * the nested typed lists.
     */
    protected DoHomeWorkInfoSimpleViewModel(Parcel in) {
        this.doHomeWorkInfoId = in.readString();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.homeWorkId = in.readString();
        this.isReview = in.readInt();
        this.createAt = in.readLong();
        this.accuracy = in.readInt();
        // createStringArrayList always returns a new ArrayList or null, so the list after
        // unparcelling is a fresh copy, not the sender's object.
        this.imgList = in.createStringArrayList();
        this.imgReviews = in.createStringArrayList();
        this.videoAddress = in.readString();
        this.commentPrice = in.readInt();
        this.explain = in.readString();
        // Each CREATOR must match the element type written at that position. Passing
        // WorkReviewViewModel.CREATOR here, for example, would parse topic data as reviews.
        this.topics = in.createTypedArrayList(HomeWorkTopicViewModel.CREATOR);
        this.reviews = in.createTypedArrayList(WorkReviewViewModel.CREATOR);
        this.answers = in.createTypedArrayList(HomeWorkAnswerViewModel.CREATOR);
    }

}
