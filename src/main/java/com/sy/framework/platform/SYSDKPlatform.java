/*
 * Singleton facade for the platform plugin. Each call looks up the PlatformPlugin held by
 * PluginManager and delegates to it unchanged. Construction registers the instance with
 * ListenerCenter. As a ListenerHost, it accepts the SYSDKListener that MainActivity installs to
 * receive SDK result codes. Because the plugin is fetched on each call, none of these methods
 * works until PluginManager holds a PlatformPlugin.
 */
package com.sy.framework.platform;

import com.s.core.listener.ListenerCenter;
import com.s.core.listener.ListenerHost;
import com.sdk.core.plugin.PluginManager;
import com.sdk.core.plugin.platform.PlatformPlugin;
import com.sdk.core.plugin.platform.SIPlatformFinal;

import java.util.Map;

public final class SYSDKPlatform extends ListenerHost implements SIPlatformFinal {

	private static SYSDKPlatform instance;

	public SYSDKPlatform() {
		ListenerCenter.getInstance().register(this);
	}
	
	/**
	 * The plugin is looked up by class on every call instead of being cached. A RuntimeException
	 * is thrown when none is registered, so a missing plugin fails at the first platform call
	 * instead of causing a null dereference later.
	 */
	private PlatformPlugin getPlugin(){
		PlatformPlugin plugin = (PlatformPlugin)PluginManager.getInstance().getPluginByType(PlatformPlugin.class);
		if (plugin == null) {
			throw new RuntimeException("SPluginPlatform未初始化");
		}
		return plugin;
	}

	public static SYSDKPlatform getInstance() {
		if (instance == null) {
			instance = new SYSDKPlatform();
		}
		return instance;
	}

	@Override
	public void doLogin() {
		getPlugin().doLogin();
	}

	@Override
	public void doAccountSwitch() {
		getPlugin().doAccountSwitch();
	}

	@Override
	public void onRoleLevelUpgrade(int level) {
		getPlugin().onRoleLevelUpgrade(level);
	}

	@Override
	public void onRoleNameUpdate(String roleName) {
		getPlugin().onRoleNameUpdate(roleName);
	}

	@Override
	public void doPay(Map<String, String> payInfo) {
		getPlugin().doPay(payInfo);
	}

	@Override
	public void doExit() {
		getPlugin().doExit();
	}

	@Override
	public void doAntiAddictionQuery() {
		getPlugin().doAntiAddictionQuery();
	}

	@Override
	public void doEnterPlatform() {
		getPlugin().doEnterPlatform();
	}

	@Override
	public void setRoleInfo(Map<String, String> roleInfo) {
		getPlugin().setRoleInfo(roleInfo);
	}

	@Override
	public void setHoverButtonLocation(int location) {
		getPlugin().setHoverButtonLocation(location);
	}

	@Override
	public void setHoverButtonHidden(Boolean isHidden) {
		getPlugin().setHoverButtonHidden(isHidden);
	}

	public Map<String, String> getUser() {
		return getPlugin().getUser();
	}

	/**
	 * Logged-in state rests only on getUser returning a non-null map, so even an empty map counts
	 * as logged in.
	 */
	public boolean isLogined() {
		return getUser() != null;
	}

	public String getPlatformSDKVersion() {
		return getPlugin().getPlatformSDKVersion();
	}
	
	public boolean hasPlatformUserEnter() {
		return getPlugin().hasPlatformUserEnter();
	}
}
