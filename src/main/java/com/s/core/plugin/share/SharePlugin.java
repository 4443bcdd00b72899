package com.s.core.plugin.share;

import com.sdk.core.plugin.PluginBase;

/**
 * 分享插件
 */
public abstract class SharePlugin extends PluginBase implements SIShareFinal {
}
