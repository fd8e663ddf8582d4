package com.galmeto.base.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView the app's web pages (WebFragment) are shown in, made in code on the given context.
 */
public class CompatWebView extends WebView {

    public CompatWebView(Context context) {
        super(context);
    }
}
