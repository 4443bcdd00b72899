/*
 * Lazily created singleton that sends each result code to every registered host whose class
 * matches the requested type, in registration order.
 */
package com.s.core.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 监听中心: plugins send their codes here, and each registered host of the given type passes them
 * to its listener.
 */
public final class ListenerCenter {
    private static ListenerCenter instance;

    /**
     * Duplicates are kept, so a host registered twice gets each code twice.
     */
    private final List<ListenerHost> hosts = new ArrayList<>();

    public static ListenerCenter getInstance() {
        if (instance == null) {
            instance = new ListenerCenter();
        }
        return instance;
    }

    public void register(ListenerHost host) {
        hosts.add(host);
    }

    /**
     * Hosts that are not instances of hostType are skipped; when nothing matches, the code is
     * dropped.
     */
    public void callBack(Class<?> hostType, int code, Map<String, String> result) {
        for (ListenerHost host : hosts) {
            if (hostType.isInstance(host)) {
                host.callBack(code, result);
            }
        }
    }
}
