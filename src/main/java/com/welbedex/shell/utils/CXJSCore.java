/*
 * JavaScript bridge whose invokeHandler answers only getCommonData, either by returning the JSON
 * string straight to the calling script or, when sync is false, by running
 * window.invokeCallbackHandler with the page's callback id. publishHandler accepts fire-and-forget
 * events but only checks that their payload parses. Both methods log and swallow JSON errors.
 */
package com.welbedex.shell.utils;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS-Java适配层, 仅支持 getCommonData
 */
public class CXJSCore implements WebViewJavaScriptFunction {

    public static final String TAG = "CXJSCore";
    private final Activity activity;
    private final WebView webView;

    public CXJSCore(Activity activity, WebView web) {
        this.activity = activity;
        this.webView = web;
    }

    /**
     * Runs on the WebView's bridge thread. param is parsed before the event is inspected, so
     * malformed param yields null for every event; a missing sync key also throws and yields null.
     */
    @JavascriptInterface
    public String invokeHandler(final String event, final String param, final int callbackID) {
        Log.d(TAG, "invokeHandler----> event: " + event + "\nparam: " + param + "\ncallbackID: " + callbackID);

        try {
            JSONObject jsonObject = new JSONObject(param);

            switch (event) {
                case "getCommonData":
                    CXCommonData commonData = new CXCommonData(activity);//公共参数

                    JSONObject jsonData = new JSONObject(commonData);
                    boolean isSync = jsonObject.getBoolean("sync");
                    if (isSync) {
                        String data = jsonData.toString();
                        Log.d(TAG, "isSync: true --->data: " + data);
                        return data;
                    } else {
                        // Example: callbackID 7 gives
                        // javascript:window.invokeCallbackHandler(7,{...}). The hop through
                        // runOnUiThread is needed because evaluateJavascript must be called on the
                        // UI thread.
                        final String js = "javascript:window.invokeCallbackHandler(" + callbackID + "," + jsonData.toString() + ")";
                        Log.d(TAG, "isSync: false --->js: " + js);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.evaluateJavascript(js, null);
                            }
                        });

                    }
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The script receives null for the asynchronous path, unknown events and parse failures
        // alike.
        return null;
    }

    @JavascriptInterface
    public void publishHandler(final String event, final String param) {
        Log.d(TAG, "publishHandler----> event: " + event + "\nparam: " + param);

        try {
            // 仅校验参数是否为合法JSON
            new JSONObject(param);

            switch (event) {
                case "custom_event_onLogin":

                    break;
                case "custom_event_onRegister":

                    break;
                case "custom_event_onPurchase":

                    break;
                case "custom_event_channelReportRoleInfo":

                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
