/*
 * Gates entry to the game: on every start it checks the network, then three runtime permissions,
 * and moves to MainActivity only once CXUSplash reports the game can be entered. Missing
 * permissions first show the CXUSplash privacy policy, and the permission request waits until that
 * policy is agreed. Both waits are Runnables on a main-looper Handler that repost themselves every
 * INTERVAL_TIME milliseconds until their condition holds, and onDestroy removes them. After the
 * request, only a denial of READ_PHONE_STATE blocks entry, leading to a second request or to a
 * dialog that opens the app's settings page.
 */
package com.welbedex.shell;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welbedex.shell.utils.NetworkUtil;
import com.welbedex.usdk.plugin.CXUSplash;

import java.util.ArrayList;

public class CXSplashActivity extends BaseActivity {
    private static final String TAG = "CXSplashActivity";

    /**
     * Used for the first request and for the READ_PHONE_STATE re-request, and matched in
     * onRequestPermissionsResult, so both answers take the same path.
     */
    private final static int PERMISSION_REQUEST = 1;
    /**
     * Delay in milliseconds between polls of requestPermissionTask and enterGameTask.
     */
    private final static long INTERVAL_TIME = 200;

    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Filled by checkPermission with the denied subset and read later by requestPermissionTask, so
     * it must be set before that task is posted.
     */
    String[] permissionsNotGranted = new String[]{};

    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cx_activity_splash);
        // The Handler uses the main looper, so the polling tasks run on the UI thread where
        // requestPermissions and startActivity are called.
        mHandler = new Handler(Looper.getMainLooper());
        CXUSplash.getInstance().init(this);
        CXUSplash.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        check();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CXUSplash.getInstance().onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both tasks stops a pending poll from requesting permissions or starting
        // MainActivity after this activity is gone.
        mHandler.removeCallbacks(requestPermissionTask);
        mHandler.removeCallbacks(enterGameTask);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CXUSplash.getInstance().handleIntent(this, intent);
    }

    /**
     * Runs from onStart and again from the network dialog's button, so coming back from another
     * screen or retrying repeats the whole check.
     */
    private void check() {
        // 网络检测
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showSetNetworkUI();
        } else {
            // 权限检查
            checkPermission();
        }
    }

    private void checkPermission() {
        // Example: with only READ_PHONE_STATE granted, deniedList ends up holding the two storage
        // permissions, and only those are requested.
        var deniedList = new ArrayList<String>();
        for (var permission : permissions) {
            var result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            // 所有权限已获得
            enterGame();
        } else {
            // 显示隐私协议
            CXUSplash.getInstance().showPrivacyPolicy(this);

            permissionsNotGranted = deniedList.toArray(new String[]{});
            // Removing before posting keeps at most one copy of the task queued when onStart runs
            // again while it is still polling.
            mHandler.removeCallbacks(requestPermissionTask);
            mHandler.post(requestPermissionTask);
        }
    }

    private void enterGame() {
        // Same removal as for the permission task, so repeated calls never queue two game
        // launches.
        mHandler.removeCallbacks(enterGameTask);
        mHandler.post(enterGameTask);
    }

    /**
     * Polls every INTERVAL_TIME until the privacy policy is agreed; with no agreement it keeps
     * polling until the activity is destroyed.
     */
    Runnable requestPermissionTask = new Runnable() {
        @Override
        public void run() {
            // 需要同意隐私协议，才能弹出权限申请框
            var agree = CXUSplash.getInstance().isAgreePrivacyPolicy();
            if (agree) {
                ActivityCompat.requestPermissions(CXSplashActivity.this, permissionsNotGranted, PERMISSION_REQUEST);
            } else {
                mHandler.postDelayed(this, INTERVAL_TIME);
            }
        }
    };

    Runnable enterGameTask = new Runnable() {
        @Override
        public void run() {
            // finish after startActivity drops the splash from the back stack, so back from
            // MainActivity does not return here.
            var canEnterGame = CXUSplash.getInstance().canEnterGame();
            if (canEnterGame) {
                var intent = new Intent(CXSplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                mHandler.postDelayed(this, INTERVAL_TIME);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array means the request was interrupted; nothing happens then and
        // the splash stays.
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0) {
            var deniedList = new ArrayList<String>();
            for (var i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                    Log.d(TAG, "onRequestPermissionsResult: Denied Permission: " + permissions[i]);
                }
            }

            // Storage denials alone do not block entry. Example: phone state granted, both storage
            // permissions denied, so deniedList lacks READ_PHONE_STATE and the game starts.
            if (!deniedList.contains(Manifest.permission.READ_PHONE_STATE)) {
                enterGame();
                return;
            }

            // The rationale and request calls used below exist only from Android M onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A true rationale means the user declined without choosing not to be asked again,
                // so the system dialog can be shown once more; otherwise only the settings page
                // can grant it.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST);
                } else {
                    showMissingPermissionDialog("需要获取IMEI、IMSI权限\n\n点击\"设置\"到权限管理界面设置");
                }
            }
        }
    }

    //提示/未获取如何去设置权限
    private void showMissingPermissionDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opening the settings page stops this activity, and returning runs onStart and
                // check again.
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    //启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    //提示/如果当前网络不正常请设置网络
    private void showSetNetworkUI() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("网络错误 （╭╮︾╭╮）");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retries the full check, so the dialog reappears each time the network is still
                // down.
                check();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
