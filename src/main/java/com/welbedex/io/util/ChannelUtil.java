package com.welbedex.io.util;

import android.content.Context;

/**
 * The sub-package (distribution channel) id this build was packaged with.
 */
public class ChannelUtil {
    private static final String META_CHANNEL = "CX_CHANNEL";

    public static String getChannel(Context ctx, String defaultChannel) {
        String channel = PackageUtil.getMetaDataString(ctx, META_CHANNEL);
        // A missing or empty CX_CHANNEL entry falls back to defaultChannel.
        return channel.isEmpty() ? defaultChannel : channel;
    }
}
