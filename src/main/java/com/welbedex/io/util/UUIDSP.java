package com.welbedex.io.util;

import android.content.Context;

import com.welbedex.io.data.local.RecordSP;

import java.util.UUID;

/**
 * The install's UUID: made on first use, then kept wrapped in the "cxor" preferences.
 */
public class UUIDSP {
    private static final String KEY_UUID = "uuid";

    /**
     * Synchronized so that two first calls in this process cannot each make and store a different
     * id.
     */
    public static synchronized String getUUID(Context ctx) {
        String uuid = RecordSP.getStringWithDecrypt(ctx, KEY_UUID);
        // An absent or undecodable stored value reads as "", so a new id is made and stored.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            RecordSP.putStringWithEncrypt(ctx, KEY_UUID, uuid);
        }
        return uuid;
    }
}
