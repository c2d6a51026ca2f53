/*
 * Forwards login, account, logout, exit, gift-code and data-submission calls to a user plugin from
 * PluginFactory for IUser.PLUGIN_TYPE. When the factory returns null, SimpleDefaultUser is used
 * instead. A single lazily created instance holds the plugin, and init must run first. Before
 * init, every action is a no-op, isSupport returns false and getGameDiyParam returns null.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;

import com.welbedex.usdk.data.local.UserExtraData;
import com.welbedex.usdk.impl.SimpleDefaultUser;
import com.welbedex.usdk.internal.PluginFactory;

import java.util.Map;

public class CXUUser {

    private IUser userPlugin;
    private static volatile CXUUser instance=null;

    private CXUUser (){}

    public void init(Activity activity){
        // Once this returns, userPlugin is non-null, so the null checks below only matter for
        // calls made before init.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(activity, IUser.PLUGIN_TYPE);
        if (null == userPlugin) {
            userPlugin = new SimpleDefaultUser();
        }
    }

    /**
     * Uses the same double-checked locking as the other facades; the volatile field lets other
     * threads see the instance once it is created.
     */
    public static CXUUser getInstance(){
        if (instance == null){
            synchronized (CXUUser.class){
                if (instance == null){
                    instance = new CXUUser();
                }
            }
        }
        return instance;
    }

    public boolean isSupport(String methodName) {
        return  null != userPlugin && userPlugin.isSupportMethod(methodName);
    }

    /**
     * 获取游戏自定义的字段信息
     */
    public Map<String, String> getGameDiyParam() {
        // The result is whatever the plugin returns, which is null for UserAdapter subclasses that
        // do not override this method.
        if (null != userPlugin) {
            return userPlugin.getGameDiyParam();
        }
        return null;
    }
    public void login(Activity activity) {
        if (null != userPlugin) {
            userPlugin.login(activity);
        }
    }

    public void switchLogin(Activity activity) {
        if (null != userPlugin) {
            userPlugin.switchLogin(activity);
        }
    }

    public void showAccountCenter(Activity activity) {
        if (null != userPlugin) {
            userPlugin.showAccountCenter(activity);
        }
    }

    public void logout(Activity activity) {
        if (null != userPlugin) {
            userPlugin.logout(activity);
        }
    }
    /**
     * 游戏提交数据结点
     */
    public void submitExtraData(Activity activity, UserExtraData userExtraData) {
        if (null != userPlugin) {
            userPlugin.submitExtraData(activity, userExtraData);
        }
    }

    /**
     * 调用插件的退出方法
     */
    public void exit(Activity activity) {
        if (null != userPlugin) {
            userPlugin.exit(activity);
        }
    }

    public void postGiftCode(Activity activity, String giftCode) {
        if (null != userPlugin) {
            userPlugin.postGiftCode(activity, giftCode);
        }
    }

}
