/*
 * Process-wide settings singleton, created on first use, holding the SDK config and the debug flag
 * that Logger checks.
 */
package com.s.core.sdk;

import com.s.core.config.SDKConfig;

/**
 * SDK设置
 */
public final class SDKSettings {
    private static SDKSettings instance;

    private SDKConfig config;
    /**
     * False until setDebug(true), so logging is off by default.
     */
    private boolean debug;

    public static SDKSettings getInstance() {
        if (instance == null) {
            instance = new SDKSettings();
        }
        return instance;
    }

    public void setConfig(SDKConfig config) {
        this.config = config;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
