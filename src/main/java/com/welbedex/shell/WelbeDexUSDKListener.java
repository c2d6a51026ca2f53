/*
 * Receives WelbeDexUSDK results and turns them into JS callbacks through CXJSCallback: a
 * successful auth becomes a JSON login payload, a pay result becomes "true" or "false", and logout
 * sends "true". Init success is kept in a static flag that can be read without an instance, while
 * init failure and generic results are only logged.
 */
package com.welbedex.shell;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.welbedex.shell.utils.CXJSCallback;
import com.welbedex.usdk.WelbeDexUSDK;
import com.welbedex.usdk.ICXGameUSDKListener;
import com.welbedex.usdk.common.Constants;
import com.welbedex.usdk.data.local.AuthResult;
import com.welbedex.usdk.data.local.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CX USDK SDK 接口监听器
 */
public class WelbeDexUSDKListener implements ICXGameUSDKListener {

    private final static String TAG = "WelbeDexUSDKListener";
    /**
     * Static, so it is shared by every listener instance for the life of the process; the shown
     * code only ever sets it to true.
     */
    private static boolean isInitSuccess = false;
    private Activity mActivity;

    public WelbeDexUSDKListener(Activity activity) {
        this.mActivity = activity;
    }

    public static boolean isIsInitSuccess() {
        return isInitSuccess;
    }

    @Override
    public void onResult(int code, String result) {
        // The code is not used; only the result text is logged.
        Log.d("onResult", result);
    }

    @Override
    public void onInitSuccess() {
        isInitSuccess = true;
    }

    @Override
    public void onInitFail(String msg) {
        Log.e(TAG, "onInitFail: " + msg);
    }

    @Override
    public void onLoginResult(String s) {

    }

    @Override
    public void onAuthResult(AuthResult authResult) {
        if (authResult.isSuccess()) {
            JSONObject config = new JSONObject();
            // If a put throws, the exception is printed and the partly filled object is still sent
            // as the login payload with keys loginChannel, channelUID and channelCode.
            try {
                config.put("loginChannel", WelbeDexUSDK.getInstance().getChannel());
                config.put("channelUID", authResult.getUserId());
                config.put("channelCode", authResult.getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CXJSCallback.getInstance().invokeCallbackHandler(CXJSCallback.CHANNEL_LOGIN, config.toString());
        } else {
            // On failure the page gets no callback; the user only sees a toast.
            Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPayResult(PayResult result) {
        // 状态 1 表示支付成功
        if (result.getState() == Constants.SUCCESS) {
            Log.d(TAG, "onPayResult: 支付成功");
        }
        // The callback is sent for every result: "true" when the state equals Constants.SUCCESS,
        // "false" for any other state.
        CXJSCallback.getInstance().invokeCallbackHandler(CXJSCallback.CHANNEL_PAY, String.valueOf(result.getState() == Constants.SUCCESS));
    }

    @Override
    public void onLogout() {
        CXJSCallback.getInstance().invokeCallbackHandler(CXJSCallback.CHANNEL_LOGOUT, "true");
    }
}
