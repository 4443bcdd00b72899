/*
 * The result map can be null, as PlatformBase sends for codes 1, 5, 7 and 9.
 */
package com.sy.framework;

import java.util.Map;

/**
 * Receives the codes that the plugins send (MainActivity's switch lists them) with their result.
 */
public interface SYSDKListener {
    void onCallBack(int code, Map<String, String> result);
}
