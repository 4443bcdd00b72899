package com.c3733.sdk.listener;

/**
 * Stand-in for the 3733 channel SDK's OnExitListener (see GameSDK).
 */
public interface OnExitListener {
    void onBackGame();

    void onExit();
}
