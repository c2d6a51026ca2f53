/*
 * Contract for pay plugins; CXUPay passes PLUGIN_TYPE to PluginFactory and casts the result to
 * this type.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;

import com.welbedex.usdk.data.local.PayParams;
import com.welbedex.usdk.data.local.WebPayParams;

public interface IPay extends IPlugin{
    int PLUGIN_TYPE = 2;
    void pay(Activity activity, PayParams payParams);
    void webPay(Activity activity, WebPayParams webPayParams);
}
