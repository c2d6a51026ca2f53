/*
 * Drives MainActivity and NewWebViewActivity and checks what they do from outside. It covers
 * lifecycle calls relayed to the USDK callback, the exit dialog on back or window close, pop-up
 * windows opening new activities, bridge answers landing on the right page, and links routed by
 * scheme. Pop-ups are simulated by calling WebChromeClient.onCreateWindow with a WebViewTransport.
 * Bridge answers are read as the page's last evaluated script after the main looper is idled.
 */
package com.welbedex.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welbedex.shell.utils.CXJSCore1_1_1;
import com.welbedex.shell.utils.CXWebView;
import com.welbedex.usdk.IActivityCallback;
import com.welbedex.usdk.WelbeDexUSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The cast fails if the first child of the container is anything but a WebView.
     */
    static WebView webViewOf(Activity activity, int containerId) {
        return (WebView) ((ViewGroup) activity.findViewById(containerId)).getChildAt(0);
    }

    /** Opens a pop-up window from the page and follows its first link. */
    private static void followPopUp(WebView page, String url) {
        // The transport travels as the message's obj. The chrome client must put its new child
        // WebView into it, and getWebView reads that child back.
        WebView.WebViewTransport transport = page.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // Arguments: not a dialog, and the window is opened by a user gesture.
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, message);
        WebView child = transport.getWebView();
        // True means the child's client handled the URL itself instead of letting the child load
        // it.
        assertTrue(shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, url));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void lifecycleIsForwardedToTheUsdk() {
        List<String> calls = new ArrayList<>();
        // The proxy records each callback's method name in call order. Its return value is the
        // boolean from List.add, which only fits callbacks that return void or boolean.
        WelbeDexUSDK.getInstance().setActivityCallback((IActivityCallback) Proxy.newProxyInstance(
                IActivityCallback.class.getClassLoader(), new Class<?>[]{IActivityCallback.class},
                (proxy, method, args) -> calls.add(method.getName())));
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Exact match: six calls in lifecycle order and no others.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), calls);
    }

    @Test
    public void backAndWindowCloseShowTheExitDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Back does not finish the activity; it opens the dialog read below.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(dialog, R.id.title));
        assertEquals("现在退出游戏吗？", text(dialog, R.id.content));
        assertEquals("再玩一会", text(dialog, R.id.submit));
        assertEquals("退出游戏", text(dialog, R.id.cancel));
        // submit (再玩一会) dismisses the dialog and leaves the activity running.
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        WebView page = webViewOf(activity, R.id.webView1);
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        // Closing the page's window must show a new exit dialog, not the one already dismissed.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Calls the page's CXJSCore1_1_1 bridge and returns what the page's WebView evaluated. */
    private static String answerOf(WebView page, String event, String param, int callbackId) {
        ((CXJSCore1_1_1) shadowOf(page).getJavascriptInterface("CXJSCore1_1_1")).invokeHandler(event, param, callbackId);
        // Idling runs whatever the bridge queued on the main thread before the last evaluated
        // script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void popUpLinksOpenNewWebViewPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView game = webViewOf(activity, R.id.webView1);
        // A link from a pop-up of the game page starts NewWebViewActivity instead of loading in
        // place.
        followPopUp(game, "https://pay.example/order");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is built with the started intent so it gets the url extra.
        NewWebViewActivity popUp = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
        WebView page = webViewOf(popUp, R.id.webView2);
        assertEquals("https://pay.example/order", shadowOf(page).getLastLoadedUrl());
        followPopUp(page, "https://pay.example/next");
        // A pop-up opened inside a pop-up starts yet another activity, with the link as its url
        // extra.
        assertEquals("https://pay.example/next", shadowOf(popUp).getNextStartedActivity().getStringExtra("url"));
        // Each page's bridge answers through that page's WebView. Callback 7 lands on the pop-up,
        // and callback 8 lands on the game page after the pop-up has closed.
        assertEquals("javascript:window.invokeCallbackHandler(7,true)",
                answerOf(page, "setClipboardData", "{\"data\":\"from pop-up\"}", 7));
        // In a pop-up, closing the window finishes the activity instead of showing the exit
        // dialog.
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        assertTrue(popUp.isFinishing());
        assertEquals("javascript:window.invokeCallbackHandler(8,true)",
                answerOf(game, "setClipboardData", "{\"data\":\"from game\"}", 8));
    }

    @Test
    public void linksAreRoutedByScheme() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // A fresh CXWebView with the activity as context, so its client is tested apart from the
        // layout's page.
        CXWebView webView = new CXWebView(activity, null);
        // startActivity now throws when no activity resolves the intent, as on a device without
        // the target app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // The payment schemes are handled (true) even when no app can open them, and a toast names
        // the missing client.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        assertEquals("未检测到支付宝客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay"));
        assertEquals("未检测到微信客户端", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The activity is registered for exactly this ACTION_VIEW intent, so the weixin link now
        // resolves.
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.example.pay";
        wechat.activityInfo.name = "PayActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://wap/pay")), wechat);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay"));
        // The reset above cleared older toasts, so null proves that this route showed none.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("weixin://wap/pay", shadowOf(activity).getNextStartedActivity().getDataString());

        // cxgame links are consumed, while plain https returns false so the WebView loads it
        // itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "cxgame://close"));
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://game.example/next.html"));
    }
}
