/*
 * Debug logging under the tag SYSDK; the debug flag is read on every call, so setDebug takes
 * effect at once.
 */
package com.s.core.log;

import android.util.Log;

import com.s.core.sdk.SDKSettings;

/**
 * 日志: logs only while SDKSettings' debug is on.
 */
public final class Logger {
    private static final String TAG = "SYSDK";

    public static void d(String msg) {
        if (SDKSettings.getInstance().isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
