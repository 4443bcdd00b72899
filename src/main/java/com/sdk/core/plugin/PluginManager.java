/*
 * Keeps an ordered list of plugin instances and forwards Activity lifecycle calls to each of them.
 * Plugins come in through addPlugin, through installPlugin, which creates one by reflection, or
 * through loadDefaultPlugins, which tries a fixed list of class names and skips any that are not
 * on the classpath. No two plugins of the same exact class are kept. init hands the Activity only
 * to plugins already in the list, so plugins are loaded before init is called.
 */
package com.sdk.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理器
 */
public final class PluginManager {
    private static PluginManager instance;

    /**
     * Created lazily on the first call, but the public constructor can still make separate
     * managers with their own lists.
     */
    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }

        return instance;
    }

    public PluginManager() {
        plugins = new ArrayList<>();
    }

    /**
     * Default plugins tried by loadDefaultPlugins, in this order, which also becomes their order
     * in the list.
     */
    private final String[] pluginClassNames = {
            "com.s.plugin.platform.SPlatformWrapper",
            "com.s.plugin.share.SShareWrapper"};

    private List<PluginBase> plugins;

    public boolean addPlugin(PluginBase newPlugin) {
        if (newPlugin == null) {
            return false;
        }

        // Duplicates are rejected by exact class name, so a subclass of an installed plugin is
        // still accepted.
        if (getPlugin(newPlugin.getClass()) != null) {
            return false;
        }

        return plugins.add(newPlugin);
    }

    public boolean installPlugin(Class<?> pluginType) {
        if (pluginType == null) {
            return false;
        }

        if (getPlugin(pluginType) != null) {
            return false;
        }

        try {
            // Needs a public no-arg constructor; any failure, including a class that is not a
            // PluginBase, is printed and yields false.
            return addPlugin((PluginBase) pluginType.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public PluginBase getPlugin(Class<?> pluginType) {
        for (PluginBase plugin : plugins) {
            if (plugin.getClass().getName().equals(pluginType.getName())) {
                return plugin;
            }
        }

        return null;
    }

    public PluginBase getPluginByName(String pluginName) {
        for (PluginBase plugin : plugins) {
            if (plugin.getClass().getName().equals(pluginName)) {
                return plugin;
            }
        }

        return null;
    }

    /**
     * Unlike getPlugin, this also matches subclasses and interfaces, and returns the first match
     * in insertion order.
     */
    public PluginBase getPluginByType(Class<?> pluginType) {
        for (PluginBase plugin : plugins) {
            if (pluginType.isAssignableFrom(plugin.getClass())) {
                return plugin;
            }
        }

        return null;
    }

    public void init(Activity activity) {
        for (PluginBase plugin : plugins) {
            plugin.init(activity);
        }
    }

    /**
     * 读取默认已实现的插件
     */
    public void loadDefaultPlugins() {
        // A class name that cannot be found is skipped without a message, so a build may leave out
        // either plugin.
        for (String pluginClassName : pluginClassNames) {
            if (getPluginByName(pluginClassName) == null) {
                try {
                    installPlugin(Class.forName(pluginClassName));
                } catch (ClassNotFoundException e) {
                }
            }
        }
    }

    public void onStart() {
        // Each forwarder calls the plugins in the order they were added.
        for (PluginBase plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onPause() {
        for (PluginBase plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onResume() {
        for (PluginBase plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onStop() {
        for (PluginBase plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (PluginBase plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart() {
        for (PluginBase plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onNewIntent(Intent newIntent) {
        for (PluginBase plugin : plugins) {
            plugin.onNewIntent(newIntent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginBase plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (PluginBase plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (PluginBase plugin : plugins) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (PluginBase plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public void onBackPressed() {
        for (PluginBase plugin : plugins) {
            plugin.onBackPressed();
        }
    }

    public void release() {
        for (PluginBase plugin : plugins) {
            plugin.release();
        }
    }
}
