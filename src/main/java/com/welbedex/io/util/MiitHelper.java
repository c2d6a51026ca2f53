/*
 * Keeps the OAID from the device-id SDK's callback in static fields, which getOAID and
 * isInitFinish read later.
 */
package com.welbedex.io.util;

import android.content.Context;

import com.welbedex.stubs.DeviceIdSdk;

/**
 * Asks the device-id SDK for the OAID; the SDK answers asynchronously.
 */
public class MiitHelper {
    private static volatile String oaid = "";
    private static volatile boolean initFinish = false;

    public void getDeviceIds(Context context) {
        DeviceIdSdk.requestIds(context, new DeviceIdSdk.Listener() {
            @Override
            public void onIds(String deviceOaid) {
                // Written before the flag, so a reader that sees initFinish true also sees this
                // OAID.
                oaid = deviceOaid;
                initFinish = true;
            }
        });
    }

    public static String getOAID() {
        return oaid;
    }

    public static boolean isInitFinish() {
        return initFinish;
    }
}
