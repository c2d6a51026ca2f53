/*
 * Reads battery level and status from the system's last battery broadcast, which each call fetches
 * anew through getBatteryIntent; both methods give "" while no broadcast has been sent.
 */
package com.welbedex.io.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the sticky battery broadcast; "" while the system has sent none.
 */
public class BatteryUtil {

    private static Intent getBatteryIntent(Context ctx) {
        // Registering a null receiver subscribes to nothing; it only returns the current sticky
        // battery intent, or null if there is none.
        return ctx.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Battery level in percent.
     */
    public static String getDump(Context ctx) {
        Intent battery = getBatteryIntent(ctx);
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division over the reported scale, so level 40 of scale 50 gives 80; a missing
        // extra falls back to -1 and gives "".
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    /**
     * One of BatteryManager's BATTERY_STATUS_* values.
     */
    public static String getStatus(Context ctx) {
        Intent battery = getBatteryIntent(ctx);
        if (battery == null) {
            return "";
        }
        return String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN));
    }
}
