/*
 * Swaps the context before WebView's constructor runs: every constructor passes its context
 * through fixContext, which has to be static because it runs before super.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView built on a context with its own configuration. On Android 5.x, a WebView inflated with
 * the activity context can crash on resource lookups (Resources$NotFoundException); a
 * configuration context avoids that.
 */
public class FixedWebView extends WebView {

    public FixedWebView(Context context) {
        super(fixContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
    }

    private static Context fixContext(Context context) {
        // SDK 21 and 22 get a context built from a new, empty Configuration; every other version
        // gets the caller's context unchanged.
        if (android.os.Build.VERSION.SDK_INT == 21 || android.os.Build.VERSION.SDK_INT == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
