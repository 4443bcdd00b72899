/*
 * Immutable holder for the order id that doPay generates and passes to pay2.
 */
package com.s.plugin.platform.model;

/**
 * 支付订单
 */
public final class PayOrder {
    public final String orderId;

    public PayOrder(String orderId) {
        this.orderId = orderId;
    }
}
