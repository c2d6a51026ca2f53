/*
 * Gives empty bodies for the policy display and lifecycle hooks. Subclasses must still implement
 * isSupportMethod, isAgreePrivacyPolicy and canEnterGame, whose answers CXUSplash uses to gate
 * entry.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;
import android.content.Intent;

public abstract class SplashAdapter implements ISplash {

    @Override
    public void showPrivacyPolicy(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void handleIntent(Activity activity, Intent intent) {

    }
}
