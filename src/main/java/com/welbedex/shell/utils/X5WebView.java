package com.welbedex.shell.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with the settings the game page needs: JavaScript for the bridge, DOM storage, and
 * pop-up windows so that onCreateWindow is called.
 */
public class X5WebView extends WebView {

    /**
     * Only the inflation constructor exists; code that builds the view directly must pass the
     * AttributeSet itself.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows on, window.open is not loaded here but goes to onCreateWindow.
        settings.setSupportMultipleWindows(true);
    }
}
