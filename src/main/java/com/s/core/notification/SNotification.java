package com.s.core.notification;

/**
 * 通知数据
 */
public final class SNotification {
    public String key;

    /**
     * Set by each post just before the listener is called, replacing the previous value.
     */
    public Object userObject;

    public SNotificationListener listener;

    public SNotification(String k, Object o, SNotificationListener l) {
        this.key = k;
        this.userObject = o;
        this.listener = l;
    }
}
