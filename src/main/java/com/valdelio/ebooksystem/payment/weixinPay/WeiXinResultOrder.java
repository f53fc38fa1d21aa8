/*
 * Keeps an order number and a product image as static fields shared app-wide.
 */
package com.valdelio.ebooksystem.payment.weixinPay;

/**
 * 保存微信支付的订单号及商品图片
 */
public class WeiXinResultOrder {
    public static String orderID; //订单号
    public static String imgUrl;  //商品图片
}
