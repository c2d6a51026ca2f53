/*
 * Forwards privacy-policy and activity lifecycle calls to a splash plugin from PluginFactory for
 * ISplash.PLUGIN_TYPE. Unlike the pay and user facades, this one has no default plugin. The field
 * can therefore stay null after init, and every method must cope with that.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.welbedex.usdk.internal.PluginFactory;

public class CXUSplash {

    private ISplash splashPlugin;
    private static volatile CXUSplash instance=null;


    private CXUSplash(){}

    public static CXUSplash getInstance(){
        if (instance == null){
            synchronized (CXUSplash.class){
                if (instance == null){
                    instance = new CXUSplash();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        splashPlugin = (ISplash) PluginFactory.getInstance().initPlugin(activity, ISplash.PLUGIN_TYPE);
    }

    /**
     * Returns false both before init and when the factory returned no splash plugin.
     */
    public boolean isSupport(String methodName) {
        return null != splashPlugin && splashPlugin.isSupportMethod(methodName);
    }

    public void showPrivacyPolicy(Activity activity) {
        if (null != splashPlugin) {
            splashPlugin.showPrivacyPolicy(activity);
        }
    }

    /**
     * With no plugin, the policy counts as agreed, so a game without a splash plugin is not held
     * at the consent step.
     */
    public boolean isAgreePrivacyPolicy() {
        return null == splashPlugin || splashPlugin.isAgreePrivacyPolicy();
    }

    /**
     * Likewise returns true when there is no plugin, so entry is allowed by default.
     */
    public boolean canEnterGame() {
        return null == splashPlugin || splashPlugin.canEnterGame();
    }

    public void onCreate(Activity activity) {
        if (null != splashPlugin) {
            splashPlugin.onCreate(activity);
        }
    }

    public void onResume(Activity activity) {
        if (null != splashPlugin) {
            splashPlugin.onResume(activity);
        }
    }

    public void handleIntent(Activity activity, Intent intent) {
        if (null != splashPlugin) {
            splashPlugin.handleIntent(activity, intent);
        }
    }
}
