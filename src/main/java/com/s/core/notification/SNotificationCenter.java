package com.s.core.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知中心
 */
public final class SNotificationCenter {
    private static SNotificationCenter instance;

    public static SNotificationCenter getInstance() {
        if(instance==null){
            instance = new SNotificationCenter();
        }

        return instance;
    }

    public SNotificationCenter(){
        notifications = new ArrayList<>();
    }

    private List<SNotification> notifications;

    /**
     * At most one listener per key: any earlier entry for key is removed first, so the newest add
     * wins.
     */
    public void add(String key, SNotificationListener listener) {
        remove(key);
        notifications.add(new SNotification(key, null, listener));
    }

    public void remove(String key) {
        if (notifications == null || notifications.size() <= 0) {
            return;
        }

        if(key==null || key.length()<=0){
            return;
        }

        // Keys are unique because add removes first, so stopping at the first match removes the
        // whole entry.
        for (SNotification notification : notifications) {
            if(notification.key.equals(key)){
                notifications.remove(notification);
                break;
            }
        }
    }

    public void clear() {
        notifications.clear();
    }

    /**
     * Does nothing when no listener is registered for key. Otherwise the listener runs on the
     * caller's thread before post returns.
     */
    public void post(String key, Object userObject) {
        SNotification notification = get(key);

        if (notification != null) {
            notification.userObject = userObject;
            notification.listener.onNotificationReceived(notification);
        }
    }

    public void post(String key) {
        post(key, null);
    }

    public SNotification get(String key) {
        if (key == null || key.length() <= 0) {
            return null;
        }

        for (SNotification notification : notifications) {
            if (notification.key.equals(key)) {
                return notification;
            }
        }

        return null;
    }

    public boolean has(String key) {
        return get(key) != null;
    }
}
