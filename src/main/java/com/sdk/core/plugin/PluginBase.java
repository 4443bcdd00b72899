/*
 * Base for plugins driven by PluginManager: init stores the host Activity, and each lifecycle hook
 * only logs the concrete class name and hook name. Subclasses override the hooks they need, and
 * getActivity returns null until init has been called.
 */
package com.sdk.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.log.Logger;

/**
 * 插件基类
 */
public class PluginBase {
    /**
     * Set only by init, and reached by subclasses through getActivity.
     */
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void init(Activity activity) {
        this.activity = activity;

        Logger.d(getClass().getName() + "->init");
    }

    /**
     * These hooks do nothing but log; PluginManager, in the same package, calls them on each
     * plugin it holds.
     */
    protected void onStart() {
        Logger.d(getClass().getName() + "->onStart");
    }

    protected void onPause() {
        Logger.d(getClass().getName() + "->onPause");
    }

    protected void onResume() {
        Logger.d(getClass().getName() + "->onResume");
    }

    protected void onStop() {
        Logger.d(getClass().getName() + "->onStop");
    }

    protected void onDestroy() {
        Logger.d(getClass().getName() + "->onDestroy");
    }

    protected void onRestart() {
        Logger.d(getClass().getName() + "->onRestart");
    }

    protected void onNewIntent(Intent newIntent) {
        Logger.d(getClass().getName() + "->onNewIntent");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(getClass().getName() + "->onActivityResult");
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        Logger.d(getClass().getName() + "->onConfigurationChanged");
    }

    protected void onWindowFocusChanged(boolean hasFocus) {
        Logger.d(getClass().getName() + "->onWindowFocusChanged");
    }

    protected void onSaveInstanceState(Bundle outState) {
        Logger.d(getClass().getName() + "->onSaveInstanceState");
    }

    protected void onBackPressed() {
        Logger.d(getClass().getName() + "->onBackPressed");
    }

    /**
     * Called by PluginManager.release; the base version has nothing to free.
     */
    protected void release() {
        Logger.d(getClass().getName() + "->release");
    }
}
