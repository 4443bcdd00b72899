package com.c3733.sdk.listener;

/**
 * Stand-in for the 3733 channel SDK's OnInitListener (see GameSDK).
 */
public interface OnInitListener {
    void initSuccess();

    void initFailure(String message);
}
