package com.c3733.sdk.params;

/**
 * Stand-in for the 3733 channel SDK's pay request (see GameSDK).
 */
public final class PayParams {
    private final String serverId;
    private final double amount;
    private final String roleId;
    private final String productId;
    private final String productName;
    private final String extra;
    private final String orderId;

    public PayParams(String serverId, double amount, String roleId, String productId,
                     String productName, String extra, String orderId) {
        this.serverId = serverId;
        this.amount = amount;
        this.roleId = roleId;
        this.productId = productId;
        this.productName = productName;
        this.extra = extra;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "serverId=" + serverId + ", amount=" + amount + ", roleId=" + roleId
                + ", productId=" + productId + ", productName=" + productName
                + ", extra=" + extra + ", orderId=" + orderId;
    }
}
