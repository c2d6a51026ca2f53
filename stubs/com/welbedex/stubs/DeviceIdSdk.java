package com.welbedex.stubs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the device-id (OAID) SDK, which no registry serves: only what MiitHelper calls.
 * Like a device, it answers later on the main thread, with an anonymous id made once and kept.
 */
public final class DeviceIdSdk {

    public interface Listener {
        void onIds(String oaid);
    }

    public static void requestIds(Context context, final Listener listener) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("device_id_sdk", Context.MODE_PRIVATE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String oaid = prefs.getString("oaid", null);
                if (oaid == null) {
                    oaid = UUID.randomUUID().toString();
                    prefs.edit().putString("oaid", oaid).apply();
                }
                listener.onIds(oaid);
            }
        });
    }

    private DeviceIdSdk() {
    }
}
