package com.welbedex.io.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wire and stored-string encoding: the UTF-8 text in Base64, without line breaks.
 */
public class NetData {

    public static String wrap(String plain) {
        // NO_WRAP keeps the text on one line; parse(wrap(s)) gives back s for any string, and a
        // null plain throws NullPointerException.
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException when the text does not decode (Base64 skips other
     * characters).
     */
    public static String parse(String wrapped) {
        return new String(Base64.decode(wrapped, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
