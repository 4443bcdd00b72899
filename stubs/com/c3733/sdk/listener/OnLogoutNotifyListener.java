package com.c3733.sdk.listener;

/**
 * Stand-in for the 3733 channel SDK's OnLogoutNotifyListener (see GameSDK).
 */
public interface OnLogoutNotifyListener {
    void onLogout();
}
