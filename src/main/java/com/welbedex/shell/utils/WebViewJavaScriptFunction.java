package com.welbedex.shell.utils;

/**
 * JS-Java适配接口
 */

public interface WebViewJavaScriptFunction {

}
