/*
 * Base for objects that take result codes from ListenerCenter and pass them to the single listener
 * the game set.
 */
package com.s.core.listener;

import com.sy.framework.SYSDKListener;

import java.util.Map;

/**
 * Holds the listener the game sets and hands it each code.
 */
public abstract class ListenerHost {
    private SYSDKListener listener;

    /**
     * Replaces any earlier listener; only the latest one is called.
     */
    public void setListener(SYSDKListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while no listener is set.
     */
    public void callBack(int code, Map<String, String> result) {
        if (listener != null) {
            listener.onCallBack(code, result);
        }
    }
}
