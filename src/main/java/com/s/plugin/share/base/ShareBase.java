/*
 * Abstract SharePlugin base whose shareId starts at -1.
 */
package com.s.plugin.share.base;

import com.s.core.plugin.share.SharePlugin;

public abstract class ShareBase extends SharePlugin {

    public int shareId = -1;
    private final int maxSize = 32;
}
