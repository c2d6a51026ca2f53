/*
 * Forwards the application's attach, create and configuration-change callbacks to the WelbeDexUSDK
 * singleton, and on create also starts CXIOCenter after the SDK, so both see the Application
 * before any activity runs.
 */
package com.welbedex.shell;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.welbedex.io.CXIOCenter;
import com.welbedex.usdk.WelbeDexUSDK;

public class APPApplication extends Application {

    private static final String TAG = "APPApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is already attached when the SDK receives it.
        WelbeDexUSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WelbeDexUSDK.getInstance().onAppCreate(this);
        CXIOCenter.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WelbeDexUSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }
}
