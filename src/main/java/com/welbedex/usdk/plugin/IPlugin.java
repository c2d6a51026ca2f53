/*
 * Shared base of the plugin contracts; the CXU facades answer isSupport through isSupportMethod.
 */
package com.welbedex.usdk.plugin;

public interface IPlugin {

    public boolean isSupportMethod(String methodName);

}
