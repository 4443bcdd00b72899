/*
 * Wraps the cfg map given to SYSDK.init, keeping the caller's map itself rather than a copy.
 */
package com.s.core.config;

import java.util.Map;

/**
 * 配置信息: the cfg the game hands to SYSDK.init.
 */
public final class SDKConfig {
    private final Map<String, String> values;

    public SDKConfig(Map<String, String> cfg) {
        values = cfg;
    }
}
