/*
 * Holds one notification entry: its key, the listener registered for it, and the last payload
 * posted.
 */
package com.s.core.notification;

/**
 * 通知数据
 */
public final class SNotification {
    public String key;

    public Object userObject;

    public SNotificationListener listener;

    public SNotification(String key, Object userObject, SNotificationListener listener) {
        this.key = key;
        this.userObject = userObject;
        this.listener = listener;
    }
}
