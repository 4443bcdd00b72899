package com.c3733.sdk.listener;

/**
 * Stand-in for the 3733 channel SDK's payment answer (see GameSDK); nothing reads its content.
 */
public final class PaymentInfo {
}
