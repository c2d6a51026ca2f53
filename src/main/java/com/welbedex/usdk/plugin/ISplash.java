/*
 * Contract for the splash plugin that CXUSplash requests with PLUGIN_TYPE; it covers privacy
 * consent, the game-entry gate and activity lifecycle hooks.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;
import android.content.Intent;

public interface ISplash extends IPlugin {
    int PLUGIN_TYPE = 7;

    void showPrivacyPolicy(Activity activity);

    boolean isAgreePrivacyPolicy();

    boolean canEnterGame();

    //生命周期回调
    void onCreate(Activity activity);
    void onResume(Activity activity);
    void handleIntent(Activity activity, Intent intent);

}
