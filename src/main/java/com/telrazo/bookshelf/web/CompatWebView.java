/*
 * A WebView subclass whose three constructors all pass the context through getFixedContext and
 * then call init, so every instance gets the same context handling and settings.
 */
package com.telrazo.bookshelf.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * @describe 兼容WebView
 */
public class CompatWebView extends WebView {

    public CompatWebView(Context context) {
        super(getFixedContext(context));
        init();
    }

    public CompatWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init();
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
        init();
    }

    private static Context getFixedContext(Context context) {
        // Only on API 21 and 22 is the view built on a context created with an empty
        // Configuration; every other version uses the caller's context unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {

            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    private void init() {
        getSettings().setAllowFileAccess(false);
        getSettings().setSavePassword(false);
        // Removes these three named JavaScript bridge objects from the page.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
