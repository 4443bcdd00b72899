/*
 * Lazily created entry point that wires up the plugin framework. Creating it loads the default
 * plugins and the platform and share facades. init then stores the caller's config and initializes
 * PluginManager with the activity, and release tears plugins down.
 */
package com.sy.framework;

import android.app.Activity;

import com.s.core.config.SDKConfig;
import com.sdk.core.plugin.PluginManager;
import com.s.core.sdk.SDKInfo;
import com.s.core.sdk.SDKSettings;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.Map;

public final class SYSDK {

	private static SYSDK sInstance = null;

	/**
	 * Default plugins are loaded first, so the platform and share singletons created next register
	 * with ListenerCenter after those plugins exist.
	 */
	public SYSDK() {
		// 添加默认插件
		PluginManager.getInstance().loadDefaultPlugins();
		SYSDKPlatform.getInstance();
		SYSDKShare.getInstance();
	}

	public static SYSDK getInstance() {
		if (sInstance == null) {
			sInstance = new SYSDK();
		}
		return sInstance;
	}

	/**
	 * A null config map throws at once. Otherwise the config is placed in SDKSettings before
	 * PluginManager.init runs.
	 */
	public void init(Activity activity, Map<String, String> cfg) {
		if (cfg == null) {
			throw new RuntimeException("初始化参数为空");
		} else {
			// 加载配置信息
			SDKSettings.getInstance().setConfig(new SDKConfig(cfg));
			// 初始化插件管理
			PluginManager.getInstance().init(activity);
		}
	}

	public void release() {
		// 调用插件release结束
		PluginManager.getInstance().release();
	}

	public void setDebug(boolean debug) {
		SDKSettings.getInstance().setDebug(debug);
	}

	public String getSDKVersion() {
		return SDKInfo.getSDKVersion();
	}

}
