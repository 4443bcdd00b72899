/*
 * Callback that SNotificationCenter calls with the notification posted for its key.
 */
package com.s.core.notification;

/**
 * 通知监听
 */
public interface SNotificationListener {
    void onNotificationReceived(SNotification notification);
}
