/*
 * Order status codes 0 to 4; Str holds five labels in the same order, so Str[Refunded] is the last
 * one.
 */
package com.quavomex.study.bean.type;

public class OrderStatusType {
    public static final int None = 0;
    public static final int Pending = 1;
    public static final int Processed = 2;
    public static final int Cancelled = 3;
    public static final int Refunded = 4;

    public static final String[] Str = new String[]{"未知","未付款/未支付", "已付款/已支付", "取消","退款"};
}
