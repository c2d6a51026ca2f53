/*
 * A lazily created, process-wide singleton that starts device-identifier lookup through MiitHelper
 * and reports whether it has finished; the instance holds no state of its own.
 */
package com.welbedex.io;

import android.app.Application;
import android.util.Log;

import com.welbedex.io.util.MiitHelper;

public class CXIOCenter {
    private static final String TAG = "CXIOCenter";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile CXIOCenter instance;

    private CXIOCenter() {

    }

    public static CXIOCenter getInstance() {
        if (instance == null) {
            synchronized (CXIOCenter.class) {
                if (instance == null) {
                    instance = new CXIOCenter();
                }
            }
        }
        return instance;
    }

    public void onApplicationCreate(Application application) {
        MiitHelper miitHelper = new MiitHelper();
        miitHelper.getDeviceIds(application);
    }

    public boolean isIOInitFinish() {
        Log.d(TAG, "isIOInitFinish: " + MiitHelper.getOAID());
        return MiitHelper.isInitFinish();
    }
}
