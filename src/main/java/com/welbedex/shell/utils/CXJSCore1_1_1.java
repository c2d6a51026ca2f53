/*
 * JS bridge whose invokeHandler dispatches page requests for common data, clipboard access,
 * channel login, logout and payment, while publishHandler only validates the events it receives.
 * For each request it rebinds the shared CXJSCallback to this bridge's activity and WebView,
 * stores the page's callback id under a per-event key, and answers through CXJSCallback; only
 * synchronous getCommonData returns its JSON string directly. Channel login waits on a main-thread
 * Handler that polls the SDK's init status.
 */
package com.welbedex.shell.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welbedex.shell.WelbeDexUSDKListener;
import com.welbedex.usdk.data.local.WebPayParams;
import com.welbedex.usdk.plugin.CXUPay;
import com.welbedex.usdk.plugin.CXUUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS-Java适配层, 支持公共参数、剪贴板、渠道登录/登出/支付
 */
public class CXJSCore1_1_1 implements WebViewJavaScriptFunction {

    public static final String TAG = "CXJSCore1_1_1";
    private static final long INTERVAL_TIME = 200L;//登录轮询时间
    private Activity mActivity;
    private Handler mHandler;
    private WebView mWebView;

    public CXJSCore1_1_1(Activity activity, WebView web) {
        this.mActivity = activity;
        this.mWebView = web;
        // The Handler is bound to the main looper, so loginTask and the login call run on the UI
        // thread rather than the JS bridge thread.
        this.mHandler = new Handler(activity.getMainLooper());
        CXJSCallback.getInstance().init(activity, web);
    }

    @JavascriptInterface
    public String invokeHandler(final String event, final String param, final int callbackID) {
        Log.d(TAG, "invokeHandler----> event: " + event + "\nparam: " + param + "\ncallbackID: " + callbackID);
        // The callback singleton is shared, so rebinding on every call keeps answers going to the
        // WebView that made this call.
        CXJSCallback.getInstance().init(mActivity, mWebView);//回调发回调用方页面

        try {
            // param must be a JSON object for every event; otherwise the JSONException is logged
            // and null returned before any case runs.
            JSONObject jsonObject = new JSONObject(param);

            final String JS_GETCOMMONDATA = "getCommonData";
            final String JS_SETCLIPBOARDDATA = "setClipboardData";
            final String JS_GETCLIPBOARDDATA = "getClipboardData";
            final String JS_CHANNELLOGIN = "channelLogin";
            final String JS_CHANNELLOGOUT = "channelLogout";
            final String JS_CHANNELPAY = "channelPay";

            switch (event) {
                case JS_GETCOMMONDATA:
                    CXCommonData commonData = new CXCommonData(mActivity);//公共参数

                    JSONObject jsonData = new JSONObject(commonData);
                    String data = jsonData.toString();

                    Log.d(TAG, "CommonData: " + data);
                    boolean isSync = jsonObject.getBoolean("sync");
                    if (isSync) {
                        Log.d(TAG, "isSync: true");
                        return data;
                    } else {
                        Log.d(TAG, "isSync: false");
                        CXJSCallback.getInstance().setCallBackId(CXJSCallback.GET_COMMON_DATA, callbackID);
                        // The id must be stored before invokeCallbackHandler runs, because that
                        // method looks it up by key.
                        CXJSCallback.getInstance().invokeCallbackHandler(CXJSCallback.GET_COMMON_DATA, data);
                    }
                    break;

                case JS_SETCLIPBOARDDATA:
                    // A missing data key throws here, before the callback id is stored, so the
                    // page gets only the null return.
                    String content = jsonObject.getString("data");
                    CXJSCallback.getInstance().setCallBackId(CXJSCallback.SET_CLIPBOARD_DATA, callbackID);
                    try {
                        CXClipboardUtil.setCopy(mActivity, content);
                        // The literals true and false reach the page's handler as JS booleans.
                        CXJSCallback.getInstance().invokeCallbackHandler(CXJSCallback.SET_CLIPBOARD_DATA, "true");
                    }catch (Exception e) {
                        e.printStackTrace();
                        CXJSCallback.getInstance().invokeCallbackHandler(CXJSCallback.SET_CLIPBOARD_DATA, "false");
                    }

                    break;

                case JS_GETCLIPBOARDDATA:
                    CXJSCallback.getInstance().setCallBackId(CXJSCallback.GET_CLIPBOARD_DATA, callbackID);
                    CXClipboardUtil.getCopy(mActivity, new CXClipboardUtil.Callback() {
                        @Override
                        public void onCopyGet(String text) {
                            try {
                                JSONObject json = new JSONObject();
                                // Wrapping in a JSON object escapes the clipboard text; an empty
                                // or non-text clipboard yields {"data":""}.
                                json.put("data", text);
                                CXJSCallback.getInstance().invokeCallbackHandler(CXJSCallback.GET_CLIPBOARD_DATA, json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;

                case JS_CHANNELLOGIN:
                    CXJSCallback.getInstance().setCallBackId(CXJSCallback.CHANNEL_LOGIN, callbackID);
                    // Removing first keeps a single polling chain when the page asks to log in
                    // repeatedly; only the latest callback id is kept.
                    mHandler.removeCallbacks(loginTask);
                    mHandler.post(loginTask);
                    break;

                case JS_CHANNELLOGOUT:
                    CXJSCallback.getInstance().setCallBackId(CXJSCallback.CHANNEL_LOGOUT, callbackID);
                    // The id stays stored under CHANNEL_LOGOUT; this case sends no callback
                    // itself.
                    CXUUser.getInstance().logout(mActivity);
                    break;

                case JS_CHANNELPAY:
                    CXJSCallback.getInstance().setCallBackId(CXJSCallback.CHANNEL_PAY, callbackID);
                    WebPayParams params = new WebPayParams();
                    params.order_id = jsonObject.getString("order_id");
                    params.product_name = jsonObject.getString("product_name");
                    // getInt truncates a fractional number, so a price of 6.9 becomes 6. Any
                    // missing key or pay_info object throws before webPay, leaving the CHANNEL_PAY
                    // id stored but unused.
                    params.product_price = jsonObject.getInt("product_price");
                    JSONObject pay_info = jsonObject.getJSONObject("pay_info");
                    params.info_type = pay_info.getInt("info_type");
                    params.content = pay_info.getString("content");
                    params.pay_way = pay_info.getInt("pay_way");
                    CXUPay.getInstance().webPay(mActivity, params);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    /**
     * This field initialiser runs before the constructor body, which is why the task reads
     * mHandler and mActivity only when it runs. It re-posts itself every INTERVAL_TIME ms until
     * init succeeds, then logs in once; init finishing at 500 ms gives checks at 0, 200 and 400
     * ms, then login at about 600 ms.
     */
    Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            if (WelbeDexUSDKListener.isIsInitSuccess()) {
                CXUUser.getInstance().login(mActivity);
            } else {
                mHandler.postDelayed(this, INTERVAL_TIME);
            }
        }
    };
}
