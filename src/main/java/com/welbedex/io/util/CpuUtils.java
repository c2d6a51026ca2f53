/*
 * Gives the first entry of Build.SUPPORTED_ABIS, or "" when it is empty.
 */
package com.welbedex.io.util;

import android.os.Build;

public class CpuUtils {

    /**
     * The device's preferred ABI.
     */
    public static String getABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }
}
