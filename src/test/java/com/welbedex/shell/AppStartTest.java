/*
 * Checks what the app does as Robolectric starts it. The SDK config is loaded at once, while the
 * IO init finishes only after the main looper runs its pending work, by which time a 36-character
 * OAID is set. Then, with the phone and storage permissions granted, the splash activity starts
 * MainActivity and finishes.
 */
package com.welbedex.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.welbedex.io.CXIOCenter;
import com.welbedex.io.util.MiitHelper;
import com.welbedex.usdk.WelbeDexUSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartLoadsConfigAndSplashEntersGame() {
        assertEquals("welbedex_demo_key", WelbeDexUSDK.getInstance().getAppKey());
        assertEquals(6090, WelbeDexUSDK.getInstance().getChannel());
        assertEquals(10, WelbeDexUSDK.getInstance().getPayRatio());
        // Stays false until the idle below runs the main looper's pending work.
        assertFalse(CXIOCenter.getInstance().isIOInitFinish());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CXIOCenter.getInstance().isIOInitFinish());
        assertEquals(36, MiitHelper.getOAID().length());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // setupActivity takes the splash through create, start and resume.
        CXSplashActivity splash = Robolectric.setupActivity(CXSplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
