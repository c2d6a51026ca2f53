/*
 * Shows one URL, passed in the "url" extra, in a full-screen translucent CXWebView with its own
 * progress bar. Popups from that page are captured the same way as in MainActivity, so a popup's
 * first navigation starts another instance of this activity. A page that closes its window
 * finishes only this instance, returning to whatever started it.
 */
package com.welbedex.shell;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welbedex.shell.utils.CXWebView;

public class NewWebViewActivity extends BaseActivity {

    private static final String TAG = "WelbeDex-NewWebView";

    private ProgressBar mProgressBar;
    private CXWebView mWebView;

    /**
     * Static launcher; the "url" key here must match the one read in onCreate.
     */
    public static void startNewWebView(Context context, String url) {
        var intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window format and full-screen flag are set before setContentView so the first layout
        // already uses them.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_new_web_view);

        // Null when the activity is started without the extra; the value goes straight to loadUrl.
        var url = getIntent().getStringExtra("url");
        ViewGroup container = findViewById(R.id.webView2);
        mWebView = new CXWebView(this, null);

        initWebView(mWebView);

        container.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(url);
    }

    private void initWebView(CXWebView webView) {
        // chrome://inspect 可以监控到 webview (debuggable builds only)
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Called before the chrome client is set, because onProgressChanged uses mProgressBar.
        initProgressBar();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //判断进度条进度显示
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it at that percent of the 100
                // maximum.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // Never added to a layout; it only catches the popup's first URL, and returning
                // true sends that URL to a new instance instead of loading it here.
                CXWebView childView = new CXWebView(NewWebViewActivity.this, null);
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 新窗口的链接在新页面中打开
                        Log.d(TAG, "创建新窗口：Url: " + url);
                        startNewWebView(NewWebViewActivity.this, url);
                        return true;
                    }
                });
                // Setting the view on the transport and sending the message completes the page's
                // window request; returning true reports that a window was supplied.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // Only this instance finishes; the activity below it, such as the game, stays.
                NewWebViewActivity.this.finish();
            }
        });
    }

    private void initProgressBar() {
        // 在WebView上面显示进度条
        mProgressBar = findViewById(R.id.progressBar2);
        mProgressBar.setMax(100);//最大值
        Drawable drawable = getResources().getDrawable(R.drawable.color_progressbar);
        mProgressBar.setProgressDrawable(drawable);
    }
}
