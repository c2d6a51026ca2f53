package com.welbedex.usdk.data.local;

/**
 * 支付参数
 */
public class PayParams {
}
