/*
 * Collects device facts from Build, the display metrics, settings and the telephony, connectivity
 * and Wi-Fi services. It turns nulls, missing SIMs and refused permissions into "" (or 0 for the
 * network code) instead of exceptions. getNetworkCode feeds getNetworkCarrier, and getIMEI and
 * getIMSI share the optional READ_PHONE_STATE pre-check.
 */
package com.welbedex.io.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device facts sent with each request. A value the device withholds (no permission, no SIM, no
 * network) is "".
 */
public class PhoneUtil {

    /**
     * Turns a null from the system into "" for the id getters below.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static TelephonyManager getTelephonyManager(Context ctx) {
        return (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The SIM operator's MCC+MNC, such as 46000; 0 without a SIM.
     */
    public static int getNetworkCode(Context ctx) {
        try {
            // With no SIM the operator string is empty and parseInt throws, which gives 0; "46001"
            // gives 46001. A missing telephony service ends in the same catch.
            return Integer.parseInt(getTelephonyManager(ctx).getSimOperator());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Maps known MCC+MNC codes to one of three carrier names; any other code, including 0 from
     * getNetworkCode, gives "".
     */
    public static String getNetworkCarrier(int networkCode) {
        switch (networkCode) {
            case 46000:
            case 46002:
            case 46004:
            case 46007:
            case 46008:
                return "中国移动";
            case 46001:
            case 46006:
            case 46009:
                return "中国联通";
            case 46003:
            case 46005:
            case 46011:
                return "中国电信";
            default:
                return "";
        }
    }

    /**
     * Screen size in pixels, as width x height.
     */
    public static String getResolution(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * "WIFI" or "MOBILE", or "" with no connected network.
     */
    public static String getNetworkType(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The type name of the active network only while it is connected, for example WIFI; an
        // active network that is not connected gives "".
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }

    public static String getAndroidId(Context ctx) {
        return orEmpty(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * With checkPermission, "" is given at once when READ_PHONE_STATE is not granted; the system
     * may still refuse the id (as Android 10 and later do), which also gives "".
     */
    public static String getIMEI(Context ctx, boolean checkPermission) {
        // When checkPermission is false the pre-check is skipped, and a refusal shows up as the
        // SecurityException caught below.
        if (checkPermission && !hasPhoneStatePermission(ctx)) {
            return "";
        }
        try {
            return orEmpty(getTelephonyManager(ctx).getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Same rules as getIMEI.
     */
    public static String getIMSI(Context ctx, boolean checkPermission) {
        if (checkPermission && !hasPhoneStatePermission(ctx)) {
            return "";
        }
        try {
            return orEmpty(getTelephonyManager(ctx).getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMacAddress(Context ctx) {
        try {
            WifiManager manager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null Wi-Fi service or connection info throws NullPointerException, which the catch
            // turns into "".
            return orEmpty(manager.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean hasPhoneStatePermission(Context ctx) {
        // checkCallingOrSelfPermission also counts the permission as granted when this app itself
        // holds it, not only an IPC caller.
        return ctx.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
