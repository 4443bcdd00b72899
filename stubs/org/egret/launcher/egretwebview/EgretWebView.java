package org.egret.launcher.egretwebview;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

/**
 * Stand-in for the Egret launcher's web view: a plain WebView that logs each URL it loads, so each
 * call that reaches the page shows in the log.
 */
public class EgretWebView extends WebView {

    public EgretWebView(Context context) {
        super(context);
    }

    @Override
    public void loadUrl(String url) {
        Log.i("EgretWebView", url);
        super.loadUrl(url);
    }
}
