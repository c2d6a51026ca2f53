/*
 * Contract for user plugins that CXUUser requests with PLUGIN_TYPE. It covers account actions,
 * game data submission, gift codes and exit, and each action receives the current Activity.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;

import com.welbedex.usdk.data.local.UserExtraData;

import java.util.Map;

public interface IUser extends IPlugin{
    int PLUGIN_TYPE = 1;
    /**
     * May return null, and CXUUser passes the value through unchanged.
     */
    public Map<String, String> getGameDiyParam();

    public void login(Activity activity);

    public void switchLogin(Activity activity);

    public void showAccountCenter(Activity activity);

    public void logout(Activity activity);

    public void submitExtraData(Activity activity, UserExtraData userExtraData);

    public void realNameRegister(Activity activity);

    public void queryAntiAddiction(Activity activity);

    public void exit(Activity activity);

    void postGiftCode(Activity activity, String giftCode);

}
