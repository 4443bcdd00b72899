package com.c3733.sdk.listener;

/**
 * Stand-in for the 3733 channel SDK's OnLoginListener (see GameSDK).
 */
public interface OnLoginListener {
    void loginSuccess(LoginCallback loginCallback);

    void loginError(String message);

    void loginCancel();
}
