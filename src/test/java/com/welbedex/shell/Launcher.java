/*
 * Walks the app's launch path under Robolectric and prints each class, URL and bridge it reaches,
 * runnable either as a JUnit test or through main. The start test reads the launcher activity from
 * the package manager, answers any permission request it made with grants, and idles the main
 * looper. It then builds whichever activity the splash started and inspects the WebView inside
 * that activity's webView1 container. Each step depends on the one before: the next activity is
 * read only after permissions are answered and queued main-thread work has run.
 */
package com.welbedex.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app under Robolectric, its host: the manifest's launcher activity with
 * APPApplication, through the splash (granting what it asks for) into the game page, and prints
 * what it shows. Run: {@code mvn -q test-compile exec:exec@start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // runClasses prints nothing by itself, so each failure's trace is written out here. The
        // exit status is 0 only when start passed.
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and the next statement would then
        // throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        // setup takes the activity through create, start and resume, and the launch intent is
        // passed in so the activity sees the same extras.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher activity: " + splash.getClass().getName());

        // Null when the splash asked for nothing; no result is sent in that case.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Splash asks for: " + String.join(", ", request.requestedPermissions) + " (granted)");
            // The grants are recorded before the callback runs, so any permission check made
            // inside the callback sees them as granted.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Runs the work the splash posted to the main thread, so any activity it starts from there
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Null if the splash started nothing, which makes the next statement throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // webView1 is a ViewGroup, and the WebView is read as its first child.
        WebView webView = (WebView) ((ViewGroup) game.findViewById(R.id.webView1)).getChildAt(0);
        ShadowWebView shadowWebView = shadowOf(webView);
        System.out.println("Activity shown: " + game.getClass().getName());
        System.out.println("Game URL loaded: " + shadowWebView.getLastLoadedUrl());
        // A name the page never registered gives null and prints none.
        for (String name : new String[]{"CXJSCore", "CXJSCore1_1_1"}) {
            Object bridge = shadowWebView.getJavascriptInterface(name);
            System.out.println("JS interface " + name + ": " + (bridge == null ? "none" : bridge.getClass().getName()));
        }
    }
}
