/*
 * Shares text through a chooser: every doShare form ends in the one-argument form, which builds an
 * ACTION_SEND intent and starts it from the plugin's activity.
 */
package com.s.plugin.share;

import android.content.Intent;

import com.s.core.log.Logger;
import com.s.plugin.share.base.ShareBase;

import java.util.Map;
import java.util.Objects;

/**
 * 系统分享: shares through Android's own share sheet. params: "title" titles the sheet and is the
 * subject, "content" is the text shared.
 */
public final class SShareWrapper extends ShareBase {

    @Override
    public void doShare(Map<String, Object> params) {
        Logger.d(getClass().getName() + "->doShare " + params);
        // The null default keeps an absent title null rather than the text "null"; other values
        // become their toString.
        String title = Objects.toString(params.get("title"), null);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, Objects.toString(params.get("content"), null));
        // The same title also titles the chooser, which starts from the activity the plugin got in
        // init.
        getActivity().startActivity(Intent.createChooser(intent, title));
    }

    /**
     * The share sheet has no targets to choose by flag, so the flags are not used.
     */
    @Override
    public void doShare(Map<String, Object> params, int shareFlags) {
        doShare(params);
    }

    @Override
    public void doShare(Map<String, Object> params, int[] shareFlagsArray) {
        doShare(params);
    }
}
