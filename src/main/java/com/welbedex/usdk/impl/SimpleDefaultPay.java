/*
 * Pay plugin that answers false for every method name and answers each pay or web-pay request at
 * once with a FAIL result through WelbeDexUSDK.onPayResult.
 */
package com.welbedex.usdk.impl;

import android.app.Activity;

import com.welbedex.usdk.WelbeDexUSDK;
import com.welbedex.usdk.common.Constants;
import com.welbedex.usdk.data.local.PayParams;
import com.welbedex.usdk.data.local.PayResult;
import com.welbedex.usdk.data.local.WebPayParams;
import com.welbedex.usdk.plugin.PayAdapter;

/**
 * Default pay plugin when no channel is configured: every payment is answered unpaid.
 */
public class SimpleDefaultPay extends PayAdapter {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        // The result is reported synchronously, inside the pay call, before it returns.
        WelbeDexUSDK.getInstance().onPayResult(new PayResult(Constants.FAIL));
    }

    @Override
    public void webPay(Activity activity, WebPayParams webPayParams) {
        WelbeDexUSDK.getInstance().onPayResult(new PayResult(Constants.FAIL));
    }
}
