/*
 * Test support shared by the test classes: reset nulls the static singleton fields by reflection,
 * and the query methods rebuild listener codes and page calls from Robolectric's captured log
 * lines.
 */
package com.sy.framework;

import com.c3733.sdk.GameSDK;
import com.s.core.listener.ListenerCenter;
import com.s.core.notification.SNotificationCenter;
import com.s.core.sdk.SDKSettings;
import com.sdk.core.plugin.PluginManager;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: a fresh set of singletons for each test (Robolectric keeps static state between
 * tests), and what the log shows of the listener codes and the calls that reach the page.
 */
public final class Harness {

    public static void reset() throws Exception {
        // Each pair is a class and its static field name; a renamed field makes getDeclaredField
        // throw, which fails every test's setup.
        Object[][] singletons = {{PluginManager.class, "instance"}, {SYSDK.class, "sInstance"},
                {SYSDKPlatform.class, "instance"}, {SYSDKShare.class, "instance"},
                {ListenerCenter.class, "instance"}, {SNotificationCenter.class, "instance"},
                {SDKSettings.class, "instance"}, {GameSDK.class, "sdk"}};
        for (Object[] singleton : singletons) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            // Passing null as the target sets the static field, so the lazy getters build fresh
            // objects.
            field.set(null, null);
        }
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The codes that MainActivity's listener received, in order. */
    public static List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (String msg : logs("FUNS:")) {
            // Only lines that start with digits and a colon count; for "3:{...}" the text before
            // the first colon gives 3.
            if (msg.matches("\\d+:.*")) {
                codes.add(Integer.valueOf(msg.substring(0, msg.indexOf(':'))));
            }
        }
        return codes;
    }

    /** The values MainActivity passed to the page's callResults, in order. */
    public static List<JSONObject> pageResults() throws Exception {
        List<JSONObject> results = new ArrayList<>();
        String prefix = "javascript:callResults (";
        for (String url : logs("EgretWebView")) {
            if (url.startsWith(prefix)) {
                // Drops the prefix and the closing parenthesis; nextValue then unquotes the JSON
                // string, and its text is parsed as the object, so the quoted
                // "{\"type\":\"openSound\"}" becomes {"type":"openSound"}.
                String quoted = url.substring(prefix.length(), url.length() - 1);
                results.add(new JSONObject((String) new JSONTokener(quoted).nextValue()));
            }
        }
        return results;
    }
}
