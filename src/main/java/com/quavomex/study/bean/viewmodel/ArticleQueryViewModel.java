/*
 * Holds six int values that travel between Android components as a Parcelable. used, recommend and
 * contact come from the constructors, while utype, p and size start at -1, 1 and 8. The Parcel
 * constructor and writeToParcel carry all six in one fixed order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleQueryViewModel implements Parcelable {

    /**
     * All six fields keep their defaults: 0 for used, recommend and contact, -1 for utype, 1 for p
     * and 8 for size.
     */
    public ArticleQueryViewModel() {
    }

    /**
     * Field initializers run before this body, so new ArticleQueryViewModel(1, 0, 0) ends with
     * utype -1, p 1 and size 8.
     */
    public ArticleQueryViewModel(int used, int recommend, int contact) {
        this.used = used;
        this.recommend = recommend;
        this.contact = contact;
    }

    /**
     * Same as the three-argument form, but it replaces the default size: new
     * ArticleQueryViewModel(1, 0, 0, 20) keeps p at 1 and utype at -1, with size 20.
     */
    public ArticleQueryViewModel(int used, int recommend, int contact, int size) {
        this.used = used;
        this.recommend = recommend;
        this.contact = contact;
        this.size = size;
    }

    private  int used;
    private  int recommend;
    private  int contact;
    /**
     * Stays -1 until setUtype or unparceling sets another value.
     */
    private  int utype = -1;
    private int p = 1;
    private int size = 8;

    /**
     * utype is carried in the parcel, so an unparceled copy keeps its user type. Read order must match
     * writeToParcel.
     */
    protected ArticleQueryViewModel(Parcel in) {
        used = in.readInt();
        recommend = in.readInt();
        contact = in.readInt();
        utype = in.readInt();
        p = in.readInt();
        size = in.readInt();
    }

    public static final Creator<ArticleQueryViewModel> CREATOR = new Creator<ArticleQueryViewModel>() {
        @Override
        public ArticleQueryViewModel createFromParcel(Parcel in) {
            return new ArticleQueryViewModel(in);
        }

        @Override
        public ArticleQueryViewModel[] newArray(int size) {
            return new ArticleQueryViewModel[size];
        }
    };

    @Override
    public String toString() {
        return "ArticleQueryViewModel{" +
                "used=" + used +
                ", recommend=" + recommend +
                ", contact=" + contact +
                ", utype=" + utype +
                ", p=" + p +
                ", size=" + size +
                '}';
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getContact() {
        return contact;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as the Parcel constructor.
        dest.writeInt(used);
        dest.writeInt(recommend);
        dest.writeInt(contact);
        dest.writeInt(utype);
        dest.writeInt(p);
        dest.writeInt(size);
    }
}
