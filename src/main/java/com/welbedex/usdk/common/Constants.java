/*
 * Shared string keys, status codes, a response success code and numeric plugin type identifiers,
 * declared as interface fields so they are implicitly public static final.
 */
package com.welbedex.usdk.common;

public interface Constants {

    String GAME_ID = "GameID";
    String GAME_KEY = "AppKey";
    String SDK_VERSION = "net.welbedex.usdk.VERSION";
    String OS = "1";

    int SUCCESS = 1;
    int FAIL = 2;
    int CANCEL = 3;
    int UNKNOWN = 0;

    int ResponseCode_Success = 200;

    int PLUGIN_TYPE_USER = 1;
    int PLUGIN_TYPE_PAY = 2;
    int PLUGIN_TYPE_PUSH = 3;
    int PLUGIN_TYPE_SHARE = 4;
    int PLUGIN_TYPE_ANALYTICS = 5;
    int PLUGIN_TYPE_DOWNLOAD = 6;
    int PLUGIN_TYPE_SPLASH = 7;
}
