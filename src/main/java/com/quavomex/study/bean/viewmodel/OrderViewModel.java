/*
 * Holds one order and moves it between Android components as a Parcelable. The order has
 * identifying ints and strings, four double amounts, status flags, a createAt int and a list of
 * OrderItemViewModel entries. writeToParcel writes the sixteen fields in declaration order, and
 * the Parcel constructor, invoked by CREATOR, reads them back in the same order, ending with the
 * typed item list. Each item is written through its own writeToParcel and rebuilt through
 * OrderItemViewModel.CREATOR. No field is checked or derived from another, and the amounts are
 * stored exactly as given.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderViewModel implements Parcelable{

    private int orderId;
    private String orderTag;
    private int userId;
    private String nick;
    private int payeeid;
    private int payeeorgid;
    private int orderPageType;
    private int paymentType;
    /**
     * The four amounts are doubles and go through writeDouble and readDouble, so each double value
     * comes back bit for bit unchanged after parcelling.
     */
    private double total;
    private double payPrice;
    private double commission;
    private double freight;
    private int status;
    private int isSubscribe;
    /**
     * createAt is stored, written and read as a 32-bit int, so it holds values from -2147483648 to
     * 2147483647.
     */
    private int createAt;
    /**
     * Held by reference, so setItems and getItems share the caller's list rather than a copy.
     */
    private List<OrderItemViewModel> items;

    /**
     * Including items calls the list's toString and, through it, each OrderItemViewModel's
     * toString; a null list prints as items=null.
     */
    @Override
    public String toString() {
        return "OrderViewModel{" +
                "orderId=" + orderId +
                ", orderTag='" + orderTag + '\'' +
                ", userId=" + userId +
                ", nick='" + nick + '\'' +
                ", payeeid=" + payeeid +
                ", payeeorgid=" + payeeorgid +
                ", orderPageType=" + orderPageType +
                ", paymentType=" + paymentType +
                ", total=" + total +
                ", payPrice=" + payPrice +
                ", commission=" + commission +
                ", freight=" + freight +
                ", status=" + status +
                ", isSubscribe=" + isSubscribe +
                ", createAt=" + createAt +
                ", items=" + items +
                '}';
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderTag() {
        return orderTag;
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getPayeeid() {
        return payeeid;
    }

    public void setPayeeid(int payeeid) {
        this.payeeid = payeeid;
    }

    public int getPayeeorgid() {
        return payeeorgid;
    }

    public void setPayeeorgid(int payeeorgid) {
        this.payeeorgid = payeeorgid;
    }

    public int getOrderPageType() {
        return orderPageType;
    }

    public void setOrderPageType(int orderPageType) {
        this.orderPageType = orderPageType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public List<OrderItemViewModel> getItems() {
        return items;
    }

    public void setItems(List<OrderItemViewModel> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ints and strings go first, then the four doubles, then status, isSubscribe and createAt,
     * and finally the item list. writeTypedList records the list size followed by each item's own
     * fields without class names, which is why the reader must be told the element type through a
     * CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.orderTag);
        dest.writeInt(this.userId);
        dest.writeString(this.nick);
        dest.writeInt(this.payeeid);
        dest.writeInt(this.payeeorgid);
        dest.writeInt(this.orderPageType);
        dest.writeInt(this.paymentType);
        dest.writeDouble(this.total);
        dest.writeDouble(this.payPrice);
        dest.writeDouble(this.commission);
        dest.writeDouble(this.freight);
        dest.writeInt(this.status);
        dest.writeInt(this.isSubscribe);
        dest.writeInt(this.createAt);
        dest.writeTypedList(this.items);
    }

    public OrderViewModel() {
    }

    /**
     * Each read mirrors the write above at the same position. createTypedArrayList uses
     * OrderItemViewModel.CREATOR to rebuild each item, so a null items list stays null and an
     * empty one comes back as an empty ArrayList.
     */
    protected OrderViewModel(Parcel in) {
        this.orderId = in.readInt();
        this.orderTag = in.readString();
        this.userId = in.readInt();
        this.nick = in.readString();
        this.payeeid = in.readInt();
        this.payeeorgid = in.readInt();
        this.orderPageType = in.readInt();
        this.paymentType = in.readInt();
        this.total = in.readDouble();
        this.payPrice = in.readDouble();
        this.commission = in.readDouble();
        this.freight = in.readDouble();
        this.status = in.readInt();
        this.isSubscribe = in.readInt();
        this.createAt = in.readInt();
        this.items = in.createTypedArrayList(OrderItemViewModel.CREATOR);
    }

    /**
     * Android calls createFromParcel when unparcelling an OrderViewModel and newArray when it
     * needs a typed array of them.
     */
    public static final Creator<OrderViewModel> CREATOR = new Creator<OrderViewModel>() {
        @Override
        public OrderViewModel createFromParcel(Parcel source) {
            return new OrderViewModel(source);
        }

        @Override
        public OrderViewModel[] newArray(int size) {
            return new OrderViewModel[size];
        }
    };
}
