/*
 * Reads configuration from files bundled in the app's assets. getUSDKParams loads the developer
 * properties file through getAssetPropConfig and wraps the resulting map in USDKParams.
 * getAssetConfigs returns a whole text asset as one string. Both readers catch exceptions, print
 * the stack trace and return null, so a missing or unreadable asset gives null rather than an
 * exception.
 */
package com.welbedex.usdk.util;

import android.content.Context;

import com.welbedex.usdk.data.local.USDKParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigUtil {
    public static final String DEVELOPER_CONFIG_PROP = "cxu_developer_config.properties";

    public static USDKParams getUSDKParams(Context context) {

        Map<String, String> propConfig = getAssetPropConfig(context, DEVELOPER_CONFIG_PROP);
        // propConfig is null when the asset could not be opened or parsed, and it is passed to
        // USDKParams as is.
        USDKParams usdkParams = new USDKParams(propConfig);
        return usdkParams;
    }

    public static String getAssetConfigs(Context context, String filename) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String result = "";
        try {
            inputReader = new InputStreamReader(context.getAssets().open(filename));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder builder = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so an asset with the
                // lines "a" and "b" yields "ab".
                builder.append(line);
            }
            result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure returns null, whereas an empty but readable asset returns the empty
            // string.
            return null;
        } finally {
            if (null != bufReader) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != inputReader) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static Map<String, String> getAssetPropConfig(Context context, String filename) {
        try (InputStream in = context.getAssets().open(filename)) {
            Properties p = new Properties();
            p.load(in);
            Map<String, String> map = new HashMap<String, String>();
            for (Map.Entry<Object, Object> entry :p.entrySet()) {
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                // Keys are compared after trimming, so two keys that differ only by escaped outer
                // spaces collapse into one entry. Which entry survives depends on the Properties
                // iteration order, not on file order.
                if (!map.containsKey(key)) {
                    map.put(key, value);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
