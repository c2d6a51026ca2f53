package com.welbedex.usdk.data.local;

/**
 * 支付结果, state 取 Constants.SUCCESS / FAIL / CANCEL / UNKNOWN
 */
public class PayResult {
	/**
	 * Fixed at construction; there is no setter.
	 */
	private int state;

	public PayResult(int state){
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
