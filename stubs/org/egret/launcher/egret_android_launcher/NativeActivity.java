package org.egret.launcher.egret_android_launcher;

import android.app.Activity;

/**
 * Stand-in for the Egret launcher's activity (an engine that no registry serves): it gives its
 * subclass the launcher and the progress callback that the launcher reports to.
 */
public class NativeActivity extends Activity {

    public final NativeLauncher launcher = new NativeLauncher(this);

    /**
     * Read by the launcher each time it reports, so the subclass may set it after initViews.
     */
    public NativeCallback progressCallback;
}
