package com.c3733.sdk.listener;

/**
 * Stand-in for the 3733 channel SDK's OnPaymentListener (see GameSDK).
 */
public interface OnPaymentListener {
    void paySuccess(PaymentInfo paymentInfo);

    void payError(String message);

    void payCancel();
}
