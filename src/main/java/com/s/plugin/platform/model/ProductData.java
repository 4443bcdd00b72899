/*
 * Mutable product fields that doPay overwrites for each payment.
 */
package com.s.plugin.platform.model;

/**
 * 商品信息
 */
public final class ProductData {
    public String productId;
    public String productName;
    public double price;
    public int count;
}
