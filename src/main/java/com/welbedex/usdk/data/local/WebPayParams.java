/*
 * Public-field holder for web payment request data; unset ints stay 0.
 */
package com.welbedex.usdk.data.local;

/**
 * web平台的支付参数
 *
 */
public class WebPayParams {
	public String order_id;
	public String product_name;
	public int product_price;
	public String content;
	public int pay_way;
	public int info_type;
}
