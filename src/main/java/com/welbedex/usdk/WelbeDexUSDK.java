/*
 * Holds one process-wide hub that the host app drives: onAppAttachBaseContext loads configuration
 * parameters and plugin info, onAppCreate stores the Application, and init starts the user and pay
 * plugins. Activity lifecycle calls are relayed to the IActivityCallback and SDK events to the
 * ICXGameUSDKListener; each relay checks for null and drops the call when nothing is set. Game
 * custom parameters become readable only after onInitSuccess copies them from the user plugin, so
 * getGameDiyParam throws before that point. Config getters fall back to defaults when parameters
 * are absent.
 */
package com.welbedex.usdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.welbedex.usdk.data.local.AuthResult;
import com.welbedex.usdk.data.local.PayResult;
import com.welbedex.usdk.data.local.USDKParams;
import com.welbedex.usdk.exception.CXNotInitException;
import com.welbedex.usdk.exception.CXParamNotFoundException;
import com.welbedex.usdk.internal.PluginFactory;
import com.welbedex.usdk.plugin.CXUPay;
import com.welbedex.usdk.plugin.CXUUser;
import com.welbedex.usdk.util.ConfigUtil;

import java.util.Map;

public class WelbeDexUSDK {
    private static final String TAG = "WelbeDexUSDK";
    /**
     * Double-checked locking needs volatile so another thread never sees a partly built instance.
     */
    private static volatile WelbeDexUSDK instance;
    /**
     * Set only in onAppAttachBaseContext; while null, every config getter returns its default.
     */
    private USDKParams usdkParams;
    private Application application;

    private ICXGameUSDKListener mUSDKListener;
    private IActivityCallback mActivityCallback;
    /**
     * Stays null until onInitSuccess copies it from CXUUser; getGameDiyParam treats null as not
     * initialized.
     */
    private Map<String, String> mGameDiyParam;

    private WelbeDexUSDK() {
    }

    /**
     * Lazily creates the single instance; the outer check skips locking once it exists, and the
     * inner check stops two threads that both passed the outer one from each creating an instance.
     */
    public static WelbeDexUSDK getInstance() {
        if (instance == null) {
            synchronized (WelbeDexUSDK.class) {
                if (instance == null) {
                    instance = new WelbeDexUSDK();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        try {
            // The user plugin starts before the pay plugin; both share one try block, so if the
            // user init throws, the pay init is skipped and the exception is only printed, not
            // rethrown.
            CXUUser.getInstance().init(activity);
            CXUPay.getInstance().init(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUSDKListener(ICXGameUSDKListener welbeDexUSDKListener) {
        this.mUSDKListener = welbeDexUSDKListener;
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        this.mActivityCallback = activityCallback;
    }

    /**
     * Returns the empty string when params are not loaded or lack CXU_APP_KEY.
     */
    public String getAppKey() {
        if (usdkParams != null && usdkParams.contains("CXU_APP_KEY")) {
            return usdkParams.getString("CXU_APP_KEY");
        }
        return "";
    }

    /**
     * Returns 0 when params are not loaded or lack CXU_CHANNEL.
     */
    public int getChannel() {
        if (usdkParams != null && usdkParams.contains("CXU_CHANNEL")) {
            return usdkParams.getInt("CXU_CHANNEL");
        }
        return 0;
    }

    /**
     * Returns 1 when params are not loaded or lack CXU_PAY_RATIO.
     */
    public int getPayRatio() {
        if (usdkParams != null && usdkParams.contains("CXU_PAY_RATIO")) {
            return usdkParams.getInt("CXU_PAY_RATIO");
        } else {
            return 1;
        }
    }

    /**
     * 获取游戏定制参数
     * @param key 参数的key
     * @return 若找到key对应的value则返回对应value，若找不到则报CXParamNotFoundException异常
     * @throws CXNotInitException cxgame的sdk未初始化成功时，会抛出此异常
     * @throws CXParamNotFoundException 找不到key所对应的参数值时，会抛出此异常
     */
    public String getGameDiyParam(String key) throws CXNotInitException, CXParamNotFoundException {
        Log.i(TAG,"getGameDiyParam--> key:"+key);
        // A null or empty key returns null before the init check, so this path never throws, even
        // before initialization.
        if (TextUtils.isEmpty(key)){
            System.out.println("key为空");
            return null;
        }
        // Null here means onInitSuccess has not run yet.
        if (mGameDiyParam == null){
            throw new CXNotInitException("GameDiyParam未初始化");
        }
        // Presence is checked with containsKey rather than by a null get, so a key that exists
        // with a null value returns null instead of throwing.
        if (!mGameDiyParam.containsKey(key)){
            throw new CXParamNotFoundException("未找到此参数");
        }
        String value = mGameDiyParam.get(key);
        Log.i(TAG,"getGameDiyParam--> value:"+value);
        return value;
    }

    /**
     * App onCreate 调用
     */
    public void onAppCreate(Application application) {
        this.application = application;
    }

    /**
     * This is the only place usdkParams is set, so it must run before any config getter. Config is
     * read from app, while plugin info is loaded from the supplied context.
     */
    public void onAppAttachBaseContext(Application app, Context context) {
        this.usdkParams = ConfigUtil.getUSDKParams(app);
        PluginFactory.getInstance().loadPluginInfo(context);
    }

    /**
     * App onConfigurationChanged 调用，可为空实现
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {

    }

    /**
     * Every lifecycle relay below follows one pattern: with no callback set, the call is dropped.
     */
    public void onCreate(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onCreate(activity);
    }

    public void onStart(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onStart(activity);
    }

    public void onResume(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onPause(activity);
    }

    public void onStop(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onRestart(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mActivityCallback != null)
            mActivityCallback.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (mActivityCallback != null)
            mActivityCallback.onNewIntent(activity, intent);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (mActivityCallback != null)
            mActivityCallback.onConfigurationChanged(activity, newConfig);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (mActivityCallback != null)
            mActivityCallback.onWindowFocusChanged(activity, hasFocus);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mActivityCallback != null)
            mActivityCallback.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onBackPressed(Activity activity) {
        if (mActivityCallback != null)
            mActivityCallback.onBackPressed(activity);
    }

    /**
     * SDK event relays: with no listener set, the event is dropped.
     */
    public void onResult(int code, String msg) {
        if (mUSDKListener != null)
            mUSDKListener.onResult(code, msg);
    }

    public void onInitSuccess() {
        // Custom parameters are copied before the listener fires, so the game may call
        // getGameDiyParam from inside its onInitSuccess; the copy happens even when no listener is
        // set.
        mGameDiyParam = CXUUser.getInstance().getGameDiyParam();
        if (null != mUSDKListener)
            mUSDKListener.onInitSuccess();
    }

    public void onInitFail(String msg) {
        if (mUSDKListener != null)
            mUSDKListener.onInitFail(msg);
    }

    public void onLoginResult(String loginResult) {
        if (mUSDKListener != null)
            mUSDKListener.onLoginResult(loginResult);
    }

    public void onLogout() {
        if (mUSDKListener != null)
            mUSDKListener.onLogout();
    }

    public void onAuthResult(AuthResult authResult) {
        if (mUSDKListener != null)
            mUSDKListener.onAuthResult(authResult);
    }

    public void onPayResult(PayResult payResult) {
        if (mUSDKListener != null)
            mUSDKListener.onPayResult(payResult);
    }
}
