/*
 * Checks what CXSplashActivity requires before MainActivity starts: a network check with a retry
 * dialog, and a permission request in which denied phone state is asked for again or sent to the
 * app's settings. It also checks that storage denial still lets the game start and that nothing
 * starts once the activity is gone. Permission answers are fed directly into
 * onRequestPermissionsResult. The main looper is idled before the next started activity is read,
 * so any work the splash queued has run.
 */
package com.welbedex.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Throws a NullPointerException rather than failing an assertion if the splash started
     * nothing.
     */
    private static String nextActivity(CXSplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * results must pair one to one, in order, with the permissions of the last request.
     */
    private static ShadowActivity.PermissionsRequest answer(CXSplashActivity splash, int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }

    @Test
    public void noNetworkShowsDialogWhoseOkChecksAgain() {
        // All three permissions are granted in advance so the permission step does not stand in
        // front of the network check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network is kept so it can be restored before the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline to the splash.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CXSplashActivity splash = Robolectric.setupActivity(CXSplashActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络错误 （╭╮︾╭╮）", shadowOf(dialog).getMessage().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // OK runs the check again, and with the network restored the splash goes on to
        // MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void phoneStateDeniedAsksAgainOrOpensSettings() {
        CXSplashActivity splash = Robolectric.setupActivity(CXSplashActivity.class);
        // The first request asks for the activity's permissions array in order. The re-request
        // below shows that its first entry is phone state, and the three results given below
        // follow that order.
        assertArrayEquals(splash.permissions, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // When a rationale may be shown, a phone-state denial leads to a fresh request for that
        // permission alone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answer(splash, DENIED, GRANTED, GRANTED);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // With no rationale allowed, the same denial shows the 提示 dialog instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        answer(splash, DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        // Earlier starts are cleared so the next one read is the settings intent opened from the
        // dialog.
        shadowOf(splash).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings opens on the app's own details page through a package: URI.
        assertEquals("package:com.welbedex.shell", settings.getDataString());
    }

    @Test
    public void leavingBeforeEntryStartsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The activity is created and started but never resumed, then stopped and destroyed. The
        // idle below runs anything it queued, and nothing may start afterwards.
        ActivityController<CXSplashActivity> controller = Robolectric.buildActivity(CXSplashActivity.class).create().start();
        controller.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void storageDeniedStillEntersGame() {
        CXSplashActivity splash = Robolectric.setupActivity(CXSplashActivity.class);
        // Storage denials, with phone state granted, do not block entry.
        answer(splash, GRANTED, DENIED, DENIED);
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
    }
}
