/*
 * Checks RecordSP's wrapped strings and its defaults, then builds CommonParams twice. The first
 * time is on a bare Robolectric device, where the SIM, phone and battery facts come back "". The
 * second is after the shadows are given a SIM operator, a device id, the phone permission and a
 * sticky battery broadcast.
 */
package com.welbedex.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.welbedex.io.data.local.RecordSP;
import com.welbedex.io.data.remote.req.CommonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recordSpWrapsStringsAndGivesDefaults() {
        RecordSP.putStringWithEncrypt(context, "nickname", "玩家一号");
        // The raw stored value differs from the input, so putStringWithEncrypt does not store
        // plain text; reading with decrypt gives the input back.
        assertNotEquals("玩家一号", RecordSP.getString(context, "nickname"));
        assertEquals("玩家一号", RecordSP.getStringWithDecrypt(context, "nickname"));
        RecordSP.putString(context, "broken", "QUJDR");
        // A value stored raw under "broken" reads back as "" through getStringWithDecrypt rather
        // than throwing.
        assertEquals("", RecordSP.getStringWithDecrypt(context, "broken"));
        // A missing key gives "" here, null for a string set and 0 for an int.
        assertEquals("", RecordSP.getStringWithDecrypt(context, "absent"));
        assertNull(RecordSP.getStringSet(context, "absent"));
        assertEquals(0, RecordSP.getInt(context, "absent"));
    }

    @Test
    public void commonParamsSnapshotThisDevice() {
        CommonParams params = new CommonParams(context, "welbedex_demo_key");
        // 36 characters is the length of a UUID's text form; a second instance, even with an empty
        // key, must give the same one.
        assertEquals(36, params.getUuid().length());
        assertEquals(params.getUuid(), new CommonParams(context, "").getUuid());
        assertEquals("com.welbedex.shell", params.getGamepkgname());
        assertEquals("1.0", params.getGamepkgversion());
        assertEquals("1", params.getGamebuildversion());
        assertEquals("1.1.1", params.getSdkversion());
        assertEquals("6090", params.getFenbaoid());
        assertEquals(Build.VERSION.RELEASE, params.getOsversion());
        assertEquals(Build.MODEL, params.getDevicemodel());
        assertTrue(params.getScreensize().matches("\\d+x\\d+"));
        // Withheld by the device: no SIM, no phone permission, no battery broadcast yet.
        assertEquals("", params.getCarrier());
        assertEquals("", params.getImei());
        assertEquals("", params.getBatterylevel());

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator("46001");
        shadowOf(telephony).setDeviceId("861234567890123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The sticky broadcast is what BatteryUtil's null-receiver registration returns.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Built again so that the facts are read after the shadow changes.
        params = new CommonParams(context, "welbedex_demo_key");
        // SIM operator 46001 maps to this carrier name in getNetworkCarrier.
        assertEquals("中国联通", params.getCarrier());
        assertEquals("861234567890123", params.getImei());
        // Level 40 on scale 50: 40 * 100 / 50 = 80.
        assertEquals("80", params.getBatterylevel());
        assertEquals(String.valueOf(BatteryManager.BATTERY_STATUS_CHARGING), params.getBatterystate());
    }
}
