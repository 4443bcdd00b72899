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
     * At most one listener per key: any earlier entry for k is removed first, so the newest add
     * wins.
     */
    public void add(String k, SNotificationListener l) {
        SNotification notification = new SNotification(k, null, l);

        remove(k);
        notifications.add(notification);
    }

    public void remove(String k) {
        if (notifications == null || notifications.size() <= 0) {
            return;
        }

        if(k==null || k.length()<=0){
            return;
        }

        // Keys are unique because add removes first, so stopping at the first match removes the
        // whole entry.
        for (SNotification notification : notifications) {
            if(notification.key.equals(k)){
                notifications.remove(notification);
                break;
            }
        }
    }

    public void clear() {
        notifications.clear();
    }

    /**
     * Does nothing when no listener is registered for k. Otherwise the listener runs on the
     * caller's thread before post returns.
     */
    public void post(String k, Object o) {
        SNotification notification = get(k);

        if (notification != null) {
            notification.userObject = o;
            notification.listener.onNotificationReceived(notification);
        }
    }

    public void post(String k) {
        post(k, null);
    }

    public SNotification get(String k) {
        if (k == null || k.length() <= 0) {
            return null;
        }

        for (SNotification notification : notifications) {
            if (notification.key.equals(k)) {
                return notification;
            }
        }

        return null;
    }

    public boolean has(String k) {
        return get(k) != null;
    }
}
