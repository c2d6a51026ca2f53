/*
 * Looks up this app's own package through PackageManager for its version name, version code and
 * manifest meta-data, and turns a missing package or value into "".
 */
package com.welbedex.io.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads this app's package version and manifest meta-data; "" when unavailable.
 */
public class PackageUtil {

    private static PackageInfo getPackageInfo(Context ctx) throws PackageManager.NameNotFoundException {
        return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
    }

    public static String getVersionName(Context ctx) {
        try {
            String versionName = getPackageInfo(ctx).versionName;
            // versionName is null when the manifest sets none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionCode(Context ctx) {
        try {
            return String.valueOf(getPackageInfo(ctx).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A numeric meta-data value is given as its text.
     */
    public static String getMetaDataString(Context ctx, String key) {
        try {
            // Without GET_META_DATA, metaData stays null; it is also null when the manifest has no
            // meta-data entries.
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Any value type goes through String.valueOf, so an integer meta-data value 6090 comes
            // back as "6090".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
