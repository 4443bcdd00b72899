package org.egret.runtime.launcherInterface;

/**
 * Stand-in for the Egret runtime's player interface: only the native interface a page may call.
 */
public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
