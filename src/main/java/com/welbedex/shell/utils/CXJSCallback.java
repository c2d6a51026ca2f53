/*
 * Process-wide singleton that lets Java code answer a page's asynchronous request later: an event
 * key maps to the numeric callback id the page supplied, and invokeCallbackHandler evaluates
 * window.invokeCallbackHandler(id, args) in the bound WebView on the UI thread. init must run
 * before the first callback, because it supplies the activity and WebView that
 * invokeCallbackHandler uses.
 */
package com.welbedex.shell.utils;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * SDK回调JS
 */

public class CXJSCallback {
    private static final String TAG = "CXJSCallback";

    public static String GET_COMMON_DATA = "GET_COMMON_DATA";
    public static String GET_CLIPBOARD_DATA = "GET_CLIPBOARD_DATA";
    public static String SET_CLIPBOARD_DATA = "SET_CLIPBOARD_DATA";
    public static String CHANNEL_PAY = "CHANNEL_PAY";
    public static String CHANNEL_LOGIN = "CHANNEL_LOGIN";
    public static String CHANNEL_LOGOUT = "CHANNEL_LOGOUT";

    /**
     * One id per key; a newer request for the same key replaces the older id.
     */
    private HashMap<String, Integer> callBackIds = new HashMap<>();

    private Activity mActivity;
    private WebView mWebView;

    private static volatile CXJSCallback instance;

    private CXJSCallback() {
    }

    public static CXJSCallback getInstance() {
        if (instance == null) {
            synchronized (CXJSCallback.class) {
                if (instance == null) {
                    instance = new CXJSCallback();
                }
            }
        }
        return instance;
    }

    public void setCallBackId(String key, int callBackId) {
        callBackIds.put(key, callBackId);
    }

    public void init(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public void invokeCallbackHandler(String key, String varArgs) {
        // varArgs is inserted verbatim, so it must already be a JS expression such as a JSON
        // object or true; a key with no stored id puts the text null in the id position.
        final String evaluateJS = "javascript:window.invokeCallbackHandler(" + callBackIds.get(key) + "," + varArgs + ")";
        Log.d(TAG, "evaluateJS-->" + evaluateJS);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(evaluateJS, null);
            }
        });
    }
}
