/*
 * Callbacks the game implements to receive SDK events; WelbeDexUSDK forwards each event here only
 * when a listener has been set.
 */
package com.welbedex.usdk;

import com.welbedex.usdk.data.local.AuthResult;
import com.welbedex.usdk.data.local.PayResult;

public interface ICXGameUSDKListener {
    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginResult(String userId);

    void onLogout();

    void onAuthResult(AuthResult authResult);

    void onPayResult(PayResult payResult);

    void onResult(int stateCode,String message);
}
