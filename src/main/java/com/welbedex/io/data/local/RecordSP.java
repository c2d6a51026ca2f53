/*
 * Wraps one private SharedPreferences file in static typed getters and setters keyed by string.
 * Each method goes through getInstance, which creates the instance lazily and keeps it in a static
 * field shared by all calls. Writes use apply, so they return before the value reaches disk. Two
 * methods pass strings through NetData on the way in and out and swallow any failure.
 */
package com.welbedex.io.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbedex.io.util.NetData;

import java.util.Set;

public class RecordSP {
  private static SharedPreferences mSharedPreferences;

  /**
   * Synchronized so that racing first calls create only one instance, which is built from the
   * application context.
   */
  public static synchronized SharedPreferences getInstance(Context context) {
    if (mSharedPreferences == null) {
      mSharedPreferences =
          context.getApplicationContext().getSharedPreferences(
              "cxor", Context.MODE_PRIVATE);
    }
    return mSharedPreferences;
  }

  /**
   * Returns null, not an empty set, when the key is absent.
   */
  public static Set<String> getStringSet(Context ctx, String key) {
    return RecordSP.getInstance(ctx).getStringSet(key, null);
  }

  public static void putStringSet(Context ctx, String key, Set<String> value) {
    RecordSP.getInstance(ctx).edit().putStringSet(key, value).apply();
  }

  public static long getLong(Context ctx, String key) {
    return RecordSP.getInstance(ctx).getLong(key, 0);
  }

  public static void putLong(Context ctx, String key, long l) {
    RecordSP.getInstance(ctx).edit().putLong(key, l).apply();
  }

  public static int getInt(Context ctx, String key) {
    return RecordSP.getInstance(ctx).getInt(key, 0);
  }

  public static void putInt(Context ctx, String key, int i) {
    RecordSP.getInstance(ctx).edit().putInt(key, i).apply();
  }

  public static boolean getBoolean(Context ctx, String key) {
    return RecordSP.getInstance(ctx).getBoolean(key, false);
  }

  public static void putBoolean(Context ctx, String key, boolean b) {
    RecordSP.getInstance(ctx).edit().putBoolean(key, b).apply();
  }

  public static String getString(Context ctx, String key) {
    return RecordSP.getInstance(ctx).getString(key, "");
  }

  public static void putString(Context ctx, String key, String str) {
    RecordSP.getInstance(ctx).edit().putString(key, str).apply();
  }

  /**
   * Empty or absent values skip NetData.parse, and a parse failure also yields the empty string,
   * so callers cannot tell a missing value from an unreadable one.
   */
  public static String getStringWithDecrypt(Context context, String key) {
    try {
      String encrypt = RecordSP.getInstance(context).getString(key, "");
      if (encrypt.isEmpty()) {
        return encrypt;
      }
      return NetData.parse(encrypt);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * If wrap throws, nothing is written and the old stored value stays.
   */
  public static void putStringWithEncrypt(Context context, String key, String value) {
    try {
      String encrypt = NetData.wrap(value);
      RecordSP.getInstance(context).edit().putString(key, encrypt).apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
