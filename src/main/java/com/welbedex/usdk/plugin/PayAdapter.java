/*
 * Abstract base whose pay and webPay do nothing, so a subclass overrides only what it handles and
 * must still implement isSupportMethod.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;

import com.welbedex.usdk.data.local.PayParams;
import com.welbedex.usdk.data.local.WebPayParams;

public abstract class PayAdapter implements IPay{
    @Override
    public void pay(Activity activity, PayParams payParams) {

    }

    @Override
    public void webPay(Activity activity, WebPayParams webPayParams) {

    }
}
