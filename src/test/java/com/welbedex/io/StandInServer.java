package com.welbedex.io;

import static org.junit.Assert.assertTrue;

import com.welbedex.io.data.remote.res.CommonResult;
import com.welbedex.stubs.SdkServer;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in SDK server on 127.0.0.1 once per test JVM and points the library at it;
 * touch BASE_URL before ActionCenter is first used.
 */
public final class StandInServer {
    public static final String BASE_URL;

    static {
        try {
            // Port 0 takes a free port, so test JVMs running at the same time do not clash.
            BASE_URL = SdkServer.start(0).getBaseUrl();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("welbedex.io.api_base_url", BASE_URL);
    }

    /** Records an ActionCenter answer, which arrives on OkHttp's thread. */
    public static class Reply<T extends CommonResult> implements ActionCenter.ResultCallback<T> {
        private final CountDownLatch done = new CountDownLatch(1);
        public T result;
        public String error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onFailure(String errMsg) {
            error = errMsg;
            done.countDown();
        }

        public Reply<T> await() throws InterruptedException {
            // After 10 seconds with no answer, the test fails instead of hanging. The latch also
            // makes result and error, written on the other thread, visible here.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }
}
