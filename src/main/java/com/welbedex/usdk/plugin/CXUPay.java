/*
 * Routes the game's payment requests to a pay plugin that PluginFactory builds for
 * IPay.PLUGIN_TYPE. When the factory returns null, SimpleDefaultPay is used instead. A single
 * shared instance holds the plugin, and init must run before pay, webPay or isSupport do anything.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;

import com.welbedex.usdk.data.local.PayParams;
import com.welbedex.usdk.data.local.WebPayParams;
import com.welbedex.usdk.impl.SimpleDefaultPay;
import com.welbedex.usdk.internal.PluginFactory;

/**
 * 支付插件
 */

public class CXUPay {
    private IPay payPlugin;
    private static volatile CXUPay instance=null;

    private CXUPay(){}

    /**
     * Double-checked locking on the volatile field means only a caller that still sees null takes
     * the lock, and the instance is created once.
     */
    public  static CXUPay getInstance(){
        if (instance == null){
            synchronized (CXUPay.class){
                if (instance == null){
                    instance = new CXUPay();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity){
        // After this method returns, payPlugin is non-null, so the null checks below only guard
        // calls made before init.
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(activity, IPay.PLUGIN_TYPE);
        if (null == payPlugin) {
            payPlugin = new SimpleDefaultPay();
        }
    }

    public boolean isSupport(String methodName) {
        if (null == payPlugin) {
            return false;
        }

        return payPlugin.isSupportMethod(methodName);
    }

    public void pay(Activity activity, PayParams payParams) {
        if (null == payPlugin) {
            return;
        }

        payPlugin.pay(activity, payParams);
    }
    public void webPay(Activity activity, WebPayParams webPayParams) {
        if (null == payPlugin) {
            return;
        }

        payPlugin.webPay(activity, webPayParams);
    }
}
