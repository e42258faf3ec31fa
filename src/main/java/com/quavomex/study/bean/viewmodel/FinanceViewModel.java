/*
 * Carries one finance record between Android components as a Parcelable. It holds a payer, a
 * profit receiver, two money amounts and details of what was paid for. writeToParcel writes every
 * field in declaration order, and the Parcel constructor, called through CREATOR, reads them back
 * in that same order. The two methods must always list the same types in the same sequence, or the
 * values read back shift into the wrong fields.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class FinanceViewModel implements Parcelable {

    /**
     * Both customer ids and the type codes are ints and go through writeInt, while payTargetId
     * below is a String and goes through writeString.
     */
    private int financeId;
    private int payCustomerId;
    private String payCustomerName;
    private int profitCustomerId;
    private String profitCustomerName;
    private int profitType;
    private int payType;
    /**
     * The two amounts are doubles sent with writeDouble and readDouble, so a fractional value such
     * as 12.5 comes back bit for bit and is not rounded.
     */
    private double totalPrice;
    private double commission;
    /**
     * Stored as a long and parceled with writeLong, so values beyond the int range survive the
     * round trip.
     */
    private long creatAt;
    /**
     * Unlike the customer ids this is a String, so it can come back null after parceling if it was
     * never set.
     */
    private String payTargetId;
    private String payTargetTitle;
    private String orderTag;

    /**
     * For logging only; the String fields appear in quotes and the numbers appear bare, and nulls
     * print as null.
     */
    @Override
    public String toString() {
        return "FinanceViewModel{" +
                "financeId=" + financeId +
                ", payCustomerId=" + payCustomerId +
                ", payCustomerName='" + payCustomerName + '\'' +
                ", profitCustomerId=" + profitCustomerId +
                ", profitCustomerName='" + profitCustomerName + '\'' +
                ", profitType=" + profitType +
                ", payType=" + payType +
                ", totalPrice=" + totalPrice +
                ", commission=" + commission +
                ", creatAt=" + creatAt +
                ", payTargetId='" + payTargetId + '\'' +
                ", payTargetTitle='" + payTargetTitle + '\'' +
                ", orderTag='" + orderTag + '\'' +
                '}';
    }

    public int getFinanceId() {
        return financeId;
    }

    public void setFinanceId(int financeId) {
        this.financeId = financeId;
    }

    public int getPayCustomerId() {
        return payCustomerId;
    }

    public void setPayCustomerId(int payCustomerId) {
        this.payCustomerId = payCustomerId;
    }

    public String getPayCustomerName() {
        return payCustomerName;
    }

    public void setPayCustomerName(String payCustomerName) {
        this.payCustomerName = payCustomerName;
    }

    public int getProfitCustomerId() {
        return profitCustomerId;
    }

    public void setProfitCustomerId(int profitCustomerId) {
        this.profitCustomerId = profitCustomerId;
    }

    public String getProfitCustomerName() {
        return profitCustomerName;
    }

    public void setProfitCustomerName(String profitCustomerName) {
        this.profitCustomerName = profitCustomerName;
    }

    public int getProfitType() {
        return profitType;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public long getCreatAt() {
        return creatAt;
    }

    public void setCreatAt(long creatAt) {
        this.creatAt = creatAt;
    }

    public String getPayTargetId() {
        return payTargetId;
    }

    public void setPayTargetId(String payTargetId) {
        this.payTargetId = payTargetId;
    }

    public String getPayTargetTitle() {
        return payTargetTitle;
    }

    public void setPayTargetTitle(String payTargetTitle) {
        this.payTargetTitle = payTargetTitle;
    }

    public String getOrderTag() {
        return orderTag;
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence written is int, int, string, int, string, int, int, double, double, long,
     * string, string, string. The Parcel constructor below mirrors it line for line, and flags
     * goes unused because nothing nested is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.financeId);
        dest.writeInt(this.payCustomerId);
        dest.writeString(this.payCustomerName);
        dest.writeInt(this.profitCustomerId);
        dest.writeString(this.profitCustomerName);
        dest.writeInt(this.profitType);
        dest.writeInt(this.payType);
        dest.writeDouble(this.totalPrice);
        dest.writeDouble(this.commission);
        dest.writeLong(this.creatAt);
        dest.writeString(this.payTargetId);
        dest.writeString(this.payTargetTitle);
        dest.writeString(this.orderTag);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the default
     * constructor.
     */
    public FinanceViewModel() {
    }

    /**
     * Reads in writeToParcel's order; reading a double where an int was written would misread the
     * bytes of every later field.
     */
    protected FinanceViewModel(Parcel in) {
        this.financeId = in.readInt();
        this.payCustomerId = in.readInt();
        this.payCustomerName = in.readString();
        this.profitCustomerId = in.readInt();
        this.profitCustomerName = in.readString();
        this.profitType = in.readInt();
        this.payType = in.readInt();
        this.totalPrice = in.readDouble();
        this.commission = in.readDouble();
        this.creatAt = in.readLong();
        this.payTargetId = in.readString();
        this.payTargetTitle = in.readString();
        this.orderTag = in.readString();
    }

    /**
     * Resolved by Android through the exact field name CREATOR when a FinanceViewModel is
     * unparceled.
     */
    public static final Creator<FinanceViewModel> CREATOR = new Creator<FinanceViewModel>() {
        @Override
        public FinanceViewModel createFromParcel(Parcel source) {
            return new FinanceViewModel(source);
        }

        @Override
        public FinanceViewModel[] newArray(int size) {
            return new FinanceViewModel[size];
        }
    };
}
