/*
 * WebView subclass that exposes both JS bridges to its pages and routes navigation: URLs with the
 * alipay or weixin: prefixes go to the system as ACTION_VIEW intents, URLs starting with cx are
 * consumed, and every other URL loads normally.
 */
package com.welbedex.shell.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class CXWebView extends X5WebView {
    private static final String TAG = "WelbeDex-WebView";

    public CXWebView(final Activity activity, AttributeSet attrs) {
        super(activity,attrs);
        // Each bridge becomes a window global under the given name, so pages call
        // CXJSCore.invokeHandler or CXJSCore1_1_1.invokeHandler.
        addJavascriptInterface(new CXJSCore(activity, CXWebView.this), "CXJSCore");
        addJavascriptInterface(new CXJSCore1_1_1(activity, CXWebView.this), "CXJSCore1_1_1");
        setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                // This prefix has no colon, so any scheme that begins with alipay also matches.
                if (url.startsWith("alipay")) {
                    openExternalURL(url, "未检测到支付宝客户端", activity);
                    return true;
                }

                if(url.startsWith("weixin:")){
                    openExternalURL(url, "未检测到微信客户端", activity);
                    return true;
                }
                if (url.startsWith("cx")) {
                    // Returning true tells the WebView the URL was handled, so cx-prefixed URLs
                    // are neither loaded nor opened.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    private void openExternalURL(String url, String failMessage, Context context) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // startActivity throws when no installed app handles the scheme; the toast shows the
        // caller's message instead of letting the exception escape.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
