package org.egret.launcher.egret_android_launcher;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import org.egret.launcher.egretwebview.EgretWebView;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Egret launcher. It downloads no runtime and reaches no server: loadRuntime only
 * reports its steps, and startRuntime loads a blank page, as there is no game to serve. The page
 * reaches the native interfaces through "egretLauncher.call(name, message)".
 */
public final class NativeLauncher {
    public int closeLoadingViewAutomatically;
    public int clearGameCache;
    public int logLevel;

    private final NativeActivity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private EgretWebView webView;

    NativeLauncher(NativeActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the web view first in the layout.
     */
    public void initViews(FrameLayout layout) {
        webView = new EgretWebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "egretLauncher");
        layout.addView(webView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void loadRuntime(String token) {
        report("requestingRuntime", 0);
        report("loadingRuntime", 50);
        report("loadingGame", 100);
    }

    public void startRuntime(boolean showFPS) {
        webView.loadUrl("about:blank");
        report("gameStarted", 100);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /**
     * Calls the page's function of that name with the message.
     */
    public void callExternalInterface(String name, String message) {
        webView.loadUrl("javascript:" + name + "(" + JSONObject.quote(message) + ")");
    }

    @JavascriptInterface
    public void call(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(name);
        if (nativeInterface != null) {
            nativeInterface.callback(message);
        }
    }

    private void report(String info, int progress) {
        Log.i("EgretLauncher", info + " " + progress);
        if (activity.progressCallback != null) {
            activity.progressCallback.onCallback(info, progress);
        }
    }
}
