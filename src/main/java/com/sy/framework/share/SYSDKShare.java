/*
 * Singleton facade that forwards the three doShare variants (no flags, one int flag, an int flag
 * array) to the SharePlugin held by PluginManager. Creating the instance registers it with
 * ListenerCenter, and SYSDK's constructor creates it eagerly.
 */
package com.sy.framework.share;

import com.s.core.listener.ListenerCenter;
import com.s.core.listener.ListenerHost;
import com.sdk.core.plugin.PluginManager;
import com.s.core.plugin.share.SIShareFinal;
import com.s.core.plugin.share.SharePlugin;

import java.util.Map;

public final class SYSDKShare extends ListenerHost implements SIShareFinal {

	private static SYSDKShare instance = null;

	public SYSDKShare() {
		ListenerCenter.getInstance().register(this);
	}

	/**
	 * Resolved on each call. Throws RuntimeException when no SharePlugin is registered.
	 */
	private SharePlugin getPlugin() {
		SharePlugin plugin = (SharePlugin) PluginManager.getInstance().getPluginByType(SharePlugin.class);
		if (plugin == null)
			throw new RuntimeException("SPluginShare未初始化");
		return plugin;
	}

	public static SYSDKShare getInstance() {
		if (instance == null) {
			instance = new SYSDKShare();
		}
		return instance;
	}

	@Override
	public void doShare(final Map<String, Object> params) {
		getPlugin().doShare(params);
	}

	@Override
	public void doShare(final Map<String, Object> params,
			final int shareFlags) {
		getPlugin().doShare(params, shareFlags);
	}

	@Override
	public void doShare(final Map<String, Object> params,
			final int[] shareFlagsArray) {
		getPlugin().doShare(params, shareFlagsArray);
	}

}
