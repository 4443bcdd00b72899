package org.egret.launcher.egret_android_launcher;

/**
 * Stand-in for the Egret launcher's progress callback.
 */
public interface NativeCallback {
    void onCallback(String info, int progress);
}
