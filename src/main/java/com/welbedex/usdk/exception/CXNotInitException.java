/*
 * Checked exception whose four constructors just pass message and cause to Exception, so callers
 * must catch or declare it.
 */
package com.welbedex.usdk.exception;

/**
 * 未初始化异常 
 */
public class CXNotInitException extends Exception {
	private static final long serialVersionUID = 1L;

	public CXNotInitException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CXNotInitException(String detailMessage) {
		super(detailMessage);
	}

	public CXNotInitException(Throwable throwable) {
		super(throwable);
	}

	public CXNotInitException() {
		
	}

}
