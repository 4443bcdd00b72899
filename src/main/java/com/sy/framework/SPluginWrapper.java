/*
 * Static pass-throughs that hand each Android activity lifecycle and input callback to the shared
 * PluginManager. They keep no state of their own. Every method fetches PluginManager.getInstance()
 * at call time and passes its arguments unchanged. A host activity makes one call per callback,
 * after its own super call, as MainActivity does.
 */
package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sdk.core.plugin.PluginManager;

public final class SPluginWrapper {

	public static void onStart() {
		PluginManager.getInstance().onStart();
	}

	public static void onPause() {
		PluginManager.getInstance().onPause();
	}

	public static void onResume() {
		PluginManager.getInstance().onResume();
	}

	public static void onStop() {
		PluginManager.getInstance().onStop();
	}

	public static void onDestroy() {
		PluginManager.getInstance().onDestroy();
	}

	public static void onRestart() {
		PluginManager.getInstance().onRestart();
	}

	public static void onNewIntent(Intent intent) {
		PluginManager.getInstance().onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		PluginManager.getInstance().onActivityResult(requestCode, resultCode,
				data);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		PluginManager.getInstance().onConfigurationChanged(newConfig);
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		PluginManager.getInstance().onWindowFocusChanged(hasFocus);
	}

	public static void onSaveInstanceState(Bundle outState) {
		PluginManager.getInstance().onSaveInstanceState(outState);
	}

	public static void onBackPressed() {
		PluginManager.getInstance().onBackPressed();
	}
}
