/*
 * Hosts the H5 game in a CXWebView loaded from GAME_URL and relays the activity's lifecycle,
 * result, intent, focus, configuration and permission callbacks to the WelbeDexUSDK singleton. The
 * SDK listener is set before init, so results from the SDK reach WelbeDexUSDKListener. Popup
 * windows opened by the page are routed to NewWebViewActivity, page load progress drives a
 * progress bar, and a back press or the page closing its window shows a quit dialog.
 */
package com.welbedex.shell;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.welbedex.shell.utils.CXWebView;
import com.welbedex.shell.utils.CommomDialog;
import com.welbedex.usdk.WelbeDexUSDK;

public class MainActivity extends BaseActivity {

    /**
     * Appended to getFilesDir().getPath(), giving a CXWebView folder inside the app's files
     * directory for the cache and database paths.
     */
    private static final String CX_CACAHE_DIRNAME = "/CXWebView";
    /**
     * The os, channelId and version query parameters are passed to the page as part of the loaded
     * URL.
     */
    private static final String GAME_URL = "https://game.example:9443/index2.html?os=h5&channelId=6090&version=1.0";
    private static final String TAG = "WelbeDex-MainActivity";

    private CXWebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listener is registered before init and onCreate, so the SDK has a target for its
        // results from the first call.
        WelbeDexUSDK.getInstance().setUSDKListener(new WelbeDexUSDKListener(this));
        WelbeDexUSDK.getInstance().init(this);
        WelbeDexUSDK.getInstance().onCreate(this);

        // 设置 WebView

        ViewGroup container = findViewById(R.id.webView1);

        // Created in code rather than from the layout and added to the container so it fills it
        // with MATCH_PARENT on both sides.
        mWebView = new CXWebView(this, null);
        initWebView(mWebView);

        container.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 载入游戏页面
        mWebView.loadUrl(GAME_URL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WelbeDexUSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WelbeDexUSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WelbeDexUSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WelbeDexUSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WelbeDexUSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WelbeDexUSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WelbeDexUSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WelbeDexUSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WelbeDexUSDK.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WelbeDexUSDK.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelbeDexUSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; only the quit dialog
        // can end the game.
        WelbeDexUSDK.getInstance().onBackPressed(this);
        exit();
    }

    private void initWebView(CXWebView webView) {
        // chrome://inspect 可以监控到 webview (debuggable builds only)
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Must run before the chrome client is set, because onProgressChanged uses mProgressBar.
        initProgressBar();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //判断进度条进度显示
                super.onProgressChanged(view, newProgress);
                // Progress runs 0 to 100, matching setMax(100); at 100 the bar is hidden, and any
                // lower value shows it, for example 40 draws it at 40 percent.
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
                // The child view is never added to a layout; it only catches the popup's first
                // navigation, and returning true there hands the URL to NewWebViewActivity instead
                // of loading it.
                CXWebView childView = new CXWebView(MainActivity.this, null);
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 新窗口的链接在新页面中打开
                        Log.d(TAG, "创建新窗口：Url: " + url);
                        NewWebViewActivity.startNewWebView(MainActivity.this, url);
                        return true;
                    }
                });
                // The new view must be set on the transport and the message sent, or the page's
                // window request gets no window; returning true tells WebView a window was
                // supplied.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A page that closes its own window gets the same quit dialog as the back key.
                exit();
            }
        });

        // 设置缓存路径
        var settings = mWebView.getSettings();
        // Settings come from the field mWebView, the same object passed in as webView, so the
        // field must be assigned before initWebView is called.
        String cacheDirPath = getFilesDir().getPath() + CX_CACAHE_DIRNAME;
        Log.e(TAG, "cacheDirPath: " + cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setDatabasePath(cacheDirPath);
    }

    private void initProgressBar() {
        // 在WebView上面显示进度条
        mProgressBar = findViewById(R.id.progressBar1);
        mProgressBar.setMax(100);//最大值
        Drawable drawable = getResources().getDrawable(R.drawable.color_progressbar);
        mProgressBar.setProgressDrawable(drawable);
    }

    private void exit() {
        exitDialog();
    }

    /**
     * 退出游戏提示
     */
    private void exitDialog() {
        final CommomDialog dialog = new CommomDialog(this, R.style.dialog, "现在退出游戏吗？",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // confirm true only dismisses the dialog; false ends the whole process at
                        // once with System.exit(0), so no lifecycle callbacks such as onDestroy
                        // reach the SDK.
                        if (confirm) {
                            dialog.dismiss();
                        } else {
                            System.exit(0);
                        }
                    }
                });
        dialog.setTitle("提示")
                .setPositiveButton("再玩一会")
                .setNegativeButton("退出游戏").show();
    }
}
