package com.welbedex.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.welbedex.usdk.WelbeDexUSDK;
import com.welbedex.usdk.data.local.AuthResult;
import com.welbedex.usdk.plugin.UserAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a channel's user plugin (the channel's SDK and its sign-in service), registered as
 * type 1 in assets/cxu_plugin_config.xml. It reports init, gives a few game parameters, logs in
 * with a channel uid kept for this device and a fresh token, and logs out; each answer comes
 * later on the main thread, as from a channel SDK.
 */
public class ChannelUser extends UserAdapter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences prefs;

    public ChannelUser(Activity activity) {
        prefs = activity.getApplicationContext().getSharedPreferences("channel_user", Context.MODE_PRIVATE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                WelbeDexUSDK.getInstance().onInitSuccess();
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "login".equals(methodName) || "logout".equals(methodName);
    }

    @Override
    public Map<String, String> getGameDiyParam() {
        Map<String, String> params = new HashMap<>();
        params.put("channel_name", "stand-in");
        params.put("show_float_ball", "false");
        return params;
    }

    @Override
    public void login(Activity activity) {
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        final AuthResult result = new AuthResult(uid, UUID.randomUUID().toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                WelbeDexUSDK.getInstance().onAuthResult(result);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WelbeDexUSDK.getInstance().onLogout();
            }
        });
    }
}
