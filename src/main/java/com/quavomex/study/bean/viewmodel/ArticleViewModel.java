/*
 * Holds one article's data as a plain bean: ids, title and body text, publisher and timestamps, a
 * nested customer object, copy and type flags, a video string, and lists of images, user types,
 * subjects and grades. Instances are filled through the public no-arg constructor and setters, or
 * rebuilt from an Android Parcel through CREATOR. writeToParcel and the protected Parcel
 * constructor must stay in step, handling the same seventeen fields in the same order with
 * matching calls, because a Parcel carries no field names.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章信息
 */

public class ArticleViewModel implements Parcelable {

    private String              articleId;
    private String              title;
    private String              content;
    private int                 pblisherId;
    /**
     * Stored as int while createAt is long; the parcel uses writeInt/readInt for this one and
     * writeLong/readLong for createAt, so changing either type means changing both writeToParcel
     * and the Parcel constructor.
     */
    private int                 lastModfiyAt;
    private long                createAt;
    /**
     * Travels inside this article's parcel through writeParcelable and readParcelable rather than
     * being sent separately.
     */
    private CustomerExternalViewModel customer;
    private int                  isCopy;
    private String               originalId;
    private int                  articleType;
    private int                  recommend;
    private String               video;
    private List<String>         imageList;
    /**
     * Holds boxed Integers, so it goes through the generic writeList/readList pair instead of the
     * string-list helpers used for the other three lists.
     */
    private List<Integer>        userTypeList;
    private List<String>         subjectList;
    private List<String>         gradeList;
    private String thubImagePath;

    @Override
    public String toString() {
        // Concatenates every field, including the full content text and the toString of the nested
        // customer and of each list, so its output grows with the article.
        return "ArticleViewModel{" +
                "articleId='" + articleId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", pblisherId=" + pblisherId +
                ", lastModfiyAt=" + lastModfiyAt +
                ", createAt=" + createAt +
                ", customer=" + customer +
                ", isCopy=" + isCopy +
                ", originalId='" + originalId + '\'' +
                ", articleType=" + articleType +
                ", recommend=" + recommend +
                ", video='" + video + '\'' +
                ", imageList=" + imageList +
                ", userTypeList=" + userTypeList +
                ", subjectList=" + subjectList +
                ", gradeList=" + gradeList +
                ", thubImagePath='" + thubImagePath + '\'' +
                '}';
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPblisherId() {
        return pblisherId;
    }

    public void setPblisherId(int pblisherId) {
        this.pblisherId = pblisherId;
    }

    public int getLastModfiyAt() {
        return lastModfiyAt;
    }

    public void setLastModfiyAt(int lastModfiyAt) {
        this.lastModfiyAt = lastModfiyAt;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public CustomerExternalViewModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerExternalViewModel customer) {
        this.customer = customer;
    }

    public int getIsCopy() {
        return isCopy;
    }

    public void setIsCopy(int isCopy) {
        this.isCopy = isCopy;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<Integer> getUserTypeList() {
        return userTypeList;
    }

    public void setUserTypeList(List<Integer> userTypeList) {
        this.userTypeList = userTypeList;
    }

    public List<String> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<String> subjectList) {
        this.subjectList = subjectList;
    }

    public List<String> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<String> gradeList) {
        this.gradeList = gradeList;
    }

    public String getThubImagePath() {
        return thubImagePath;
    }

    public void setThubImagePath(String thubImagePath) {
        this.thubImagePath = thubImagePath;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout; inserting, removing or reordering
        // one without the matching read in the Parcel constructor shifts every later field and
        // misreads it.
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.pblisherId);
        dest.writeInt(this.lastModfiyAt);
        dest.writeLong(this.createAt);
        // writeParcelable stores the concrete class name ahead of the data, which is why the
        // reading side passes CustomerExternalViewModel's class loader.
        dest.writeParcelable(this.customer, flags);
        dest.writeInt(this.isCopy);
        dest.writeString(this.originalId);
        dest.writeInt(this.articleType);
        dest.writeInt(this.recommend);
        dest.writeString(this.video);
        dest.writeStringList(this.imageList);
        // writeList tags each element with its type, unlike writeStringList, so the reading side
        // must use readList to match.
        dest.writeList(this.userTypeList);
        dest.writeStringList(this.subjectList);
        dest.writeStringList(this.gradeList);
        dest.writeString(this.thubImagePath);
    }

    public ArticleViewModel() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, each with the same width as
     * its write.
     */
    protected ArticleViewModel(Parcel in) {
        this.articleId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.pblisherId = in.readInt();
        this.lastModfiyAt = in.readInt();
        this.createAt = in.readLong();
        this.customer = in.readParcelable(CustomerExternalViewModel.class.getClassLoader());
        this.isCopy = in.readInt();
        this.originalId = in.readString();
        this.articleType = in.readInt();
        this.recommend = in.readInt();
        this.video = in.readString();
        this.imageList = in.createStringArrayList();
        // readList fills a list it is given rather than returning one, so a fresh ArrayList has to
        // exist first.
        this.userTypeList = new ArrayList<Integer>();
        in.readList(this.userTypeList, Integer.class.getClassLoader());
        this.subjectList = in.createStringArrayList();
        this.gradeList = in.createStringArrayList();
        this.thubImagePath = in.readString();
    }

    /**
     * Android uses this factory to rebuild articles from a Parcel and to allocate arrays of them;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<ArticleViewModel> CREATOR = new Creator<ArticleViewModel>() {
        @Override
        public ArticleViewModel createFromParcel(Parcel source) {
            return new ArticleViewModel(source);
        }

        @Override
        public ArticleViewModel[] newArray(int size) {
            return new ArticleViewModel[size];
        }
    };
}
