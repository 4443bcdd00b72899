/*
 * Returns the constant SDK version, which the tests expect from both SYSDK and the platform.
 */
package com.s.core.sdk;

/**
 * SDK信息
 */
public final class SDKInfo {
    private static final String SDK_VERSION = "1.0.0";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
