/*
 * Robolectric tests of MainActivity: the web runtime's launch and retry, sound messages to the
 * page, the bridge call, lifecycle forwarding to plug-ins, and the two exit paths. A Recorder
 * plug-in is added to PluginManager before each launch, so the activity's plug-in calls can be
 * checked in order.
 */
package org.egret.launcher.ssssSYandroidYS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.c3733.sdk.GameSDK;
import com.sdk.core.plugin.PluginBase;
import com.sdk.core.plugin.PluginManager;
import com.sdk.core.plugin.platform.PlatformPlugin;
import com.sy.framework.Harness;
import com.sy.ssss.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.egret.launcher.egretwebview.EgretWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A plug-in that records each call it gets. */
    public static class Recorder extends PluginBase {
        /**
         * Entries are appended in call order; onActivityResult adds its request code so the test
         * can check which result arrived.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * super.init keeps PluginBase's activity, which the launch test reads back through
         * getActivity.
         */
        @Override public void init(android.app.Activity activity) { super.init(activity); calls.add("init"); }
        @Override protected void onStart() { calls.add("onStart"); }
        @Override protected void onPause() { calls.add("onPause"); }
        @Override protected void onResume() { calls.add("onResume"); }
        @Override protected void onStop() { calls.add("onStop"); }
        @Override protected void onDestroy() { calls.add("onDestroy"); }
        @Override protected void onRestart() { calls.add("onRestart"); }
        @Override protected void onNewIntent(Intent newIntent) { calls.add("onNewIntent"); }
        @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult " + requestCode); }
        @Override protected void onConfigurationChanged(Configuration newConfig) { calls.add("onConfigurationChanged"); }
        @Override protected void onWindowFocusChanged(boolean hasFocus) { calls.add("onWindowFocusChanged"); }
        @Override protected void onSaveInstanceState(Bundle outState) { calls.add("onSaveInstanceState"); }
        @Override protected void onBackPressed() { calls.add("onBackPressed"); }
        @Override protected void release() { calls.add("release"); }
    }

    /**
     * A new Recorder for each test instance; setUp adds it after reset.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        // Added before the activity is built, so it is present when MainActivity initializes the
        // plug-ins.
        PluginManager.getInstance().addPlugin(recorder);
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-thread work so the launcher's progress callbacks have fired before the
        // test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startLoadsTheRuntimeIntoTheLayoutAndRetries() {
        MainActivity activity = launch();

        FrameLayout rootLayout = activity.findViewById(R.id.rootLayout);
        assertSame(activity.webview, rootLayout.getChildAt(0));
        assertSame(activity.extraGo, shadowOf(activity.webview).getJavascriptInterface("extraGo"));
        // Both the platform plug-in and the Recorder must have received this activity through
        // init.
        assertSame(activity, PluginManager.getInstance().getPluginByType(PlatformPlugin.class).getActivity());
        assertSame(activity, recorder.getActivity());
        // The launcher's progress steps are logged as name and percent, in order, ending with
        // gameStarted.
        assertEquals(Arrays.asList("requestingRuntime 0", "loadingRuntime 50", "loadingGame 100", "gameStarted 100"),
                Harness.logs("EgretLauncher"));

        activity.progressCallback.onCallback("retryRequestingRuntime", 0);
        // A retry waits one second: at 999 ms nothing new is logged, and at 1000 ms the four
        // launch steps are logged again, giving 8.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(4, Harness.logs("EgretLauncher").size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(8, Harness.logs("EgretLauncher").size());
    }

    @Test
    public void soundOpensOnStartAndClosesOnStop() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and stopping must send closeSound after the openSound sent at start.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        // pageResults returns the callResults JSON in the order MainActivity sent it.
        assertEquals("openSound", Harness.pageResults().get(0).getString("type"));
        assertEquals("closeSound", Harness.pageResults().get(1).getString("type"));
    }

    @Test
    public void callNativeIsLoggedAndAnswered() {
        MainActivity activity = launch();

        // The callNative handler logs the message under "Egret Launcher" and answers the page
        // through callJS.
        activity.launcher.call("callNative", "hello");

        assertEquals(Arrays.asList("hello"), Harness.logs("Egret Launcher"));
        assertEquals("javascript:callJS(\"message from native\")", shadowOf(activity.webview).getLastLoadedUrl());
    }

    @Test
    public void lifecycleReachesEveryPlugin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Each controller step drives one activity callback, and MainActivity must forward each to
        // the plug-in in the same order.
        controller.windowFocusChanged(true).pause().saveInstanceState(new Bundle()).stop().restart()
                .resume().newIntent(new Intent());
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        Intent request = new Intent("pick");
        // Request code 7 must come back through the plug-in's onActivityResult.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, 0, new Intent());
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // init comes first, and restart is followed by onStart and onResume, as Android runs them.
        assertEquals(Arrays.asList("init", "onStart", "onResume", "onWindowFocusChanged", "onPause",
                "onSaveInstanceState", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onActivityResult 7", "onBackPressed", "onPause", "onStop",
                "onDestroy"), recorder.calls);
    }

    @Test
    public void backKeyExitsThroughTheSdkPromptAndStaysWhenAsked() {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With stayOnNextExit, the first back press stays in the game: onKeyDown returns false,
        // code 9 is not sent and the process is not killed.
        GameSDK.defaultSDK().stayOnNextExit();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(Harness.codes().contains(9));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The next press confirms the exit, so code 9 is the only code and the process is killed.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(Arrays.asList(9), Harness.codes());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitDialogConfirmReleasesAndEndsCancelCloses() {
        MainActivity activity = launch();

        activity.dialog_Exit(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancel only closes the dialog: no plug-in is released and the process survives.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(recorder.calls.contains("release"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.dialog_Exit(activity);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.calls.contains("release"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
