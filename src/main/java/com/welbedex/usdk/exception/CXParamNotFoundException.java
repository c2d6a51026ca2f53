/*
 * Checked exception carrying an optional message and cause; every constructor delegates directly
 * to Exception, so the type adds no state beyond serialVersionUID.
 */
package com.welbedex.usdk.exception;

/**
 * 未找到参数异常
 */
public class CXParamNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public CXParamNotFoundException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CXParamNotFoundException(String detailMessage) {
		super(detailMessage);
	}

	public CXParamNotFoundException(Throwable throwable) {
		super(throwable);
	}

	public CXParamNotFoundException() {
		
	}

}
