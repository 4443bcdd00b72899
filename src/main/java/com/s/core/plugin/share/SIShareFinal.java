/*
 * Three share entry points: params alone, with one flag, or with several flags.
 */
package com.s.core.plugin.share;

import java.util.Map;

/**
 * 分享接口
 */
public interface SIShareFinal {
    void doShare(Map<String, Object> params);

    void doShare(Map<String, Object> params, int shareFlags);

    void doShare(Map<String, Object> params, int[] shareFlagsArray);
}
