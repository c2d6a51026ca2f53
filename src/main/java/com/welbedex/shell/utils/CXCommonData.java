/*
 * Builds the common-parameter map handed to web pages: device, network, battery and package fields
 * copied from a CommonParams built with the SDK app key, plus a nested initParam map and three
 * flags. Both JS bridges turn it into JSON through JSONObject, where initParam becomes a nested
 * object.
 */
package com.welbedex.shell.utils;

import android.content.Context;

import com.welbedex.io.data.remote.req.CommonParams;
import com.welbedex.usdk.WelbeDexUSDK;

import java.util.HashMap;

/**
 * GetCommonData 返回的公共参数
 */

public class CXCommonData extends HashMap<String, Object> {
    private static final String TAG = "WelbeDex-CommonData";

    public CXCommonData(Context context) {
        CommonParams commonParams = new CommonParams(context, WelbeDexUSDK.getInstance().getAppKey());
        this.put("system", "Android");
        this.put("fbid", commonParams.getFenbaoid());
        this.put("uuid", commonParams.getUuid());
        this.put("androidid", commonParams.getAndroidid());
        this.put("imei", commonParams.getImei());
        this.put("imsi", commonParams.getImsi());
        this.put("devicemanufacturer", commonParams.getDevicemanufacturer());
        this.put("macaddress", commonParams.getMacaddress());
        this.put("cpuabi", commonParams.getCpuabi());
        this.put("osversion", commonParams.getOsversion());
        this.put("carrier", commonParams.getCarrier());
        this.put("devicemodel", commonParams.getDevicemodel());
        this.put("screensize", commonParams.getScreensize());
        this.put("batteryLevel", commonParams.getBatterylevel());
        this.put("batteryState", commonParams.getBatterystate());
        this.put("networkType", commonParams.getNetstate());
        this.put("gamepkgname", commonParams.getGamepkgname());

        // Double-brace initialisation creates an anonymous HashMap subclass; it can read
        // commonParams because that local is effectively final.
        HashMap<String, Object> initParam = new HashMap<String, Object>() {{
            put("appVersion", commonParams.getGamepkgversion());
            put("gameKey", commonParams.getGamekey());
            put("debug", true);
        }};
        this.put("initParam", initParam);

        // These three flags and initParam's debug entry are constants, never read from the device
        // or parameters.
        this.put("isWXLoginValid", false);
        this.put("isWXLoginFirst", false);
        this.put("useChannelLogin", false);
    }
}
