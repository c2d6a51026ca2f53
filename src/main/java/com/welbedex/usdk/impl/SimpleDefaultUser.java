package com.welbedex.usdk.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welbedex.usdk.WelbeDexUSDK;
import com.welbedex.usdk.data.local.AuthResult;
import com.welbedex.usdk.plugin.UserAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Default user plugin when no channel is configured: init succeeds, there is no channel account.
 */
public class SimpleDefaultUser extends UserAdapter {

    public SimpleDefaultUser() {
        // Reported once CXUUser holds this plugin, so onInitSuccess reads its parameters.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WelbeDexUSDK.getInstance().onInitSuccess();
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public Map<String, String> getGameDiyParam() {
        // Returns a new empty map on each call, so a caller's changes do not reach later calls.
        return new HashMap<>();
    }

    @Override
    public void login(Activity activity) {
        // An empty AuthResult is reported at once, before login returns.
        WelbeDexUSDK.getInstance().onAuthResult(new AuthResult());
    }

    @Override
    public void logout(Activity activity) {
        // Logout is reported at once, with no channel call.
        WelbeDexUSDK.getInstance().onLogout();
    }
}
