/*
 * Calls the two bridge objects found on the game WebView. Synchronous calls return their JSON
 * straight from invokeHandler. Asynchronous ones return null and answer later by evaluating
 * javascript:window.invokeCallbackHandler(id,value), which callback idles the looper for and
 * unwraps. A new MainActivity is set up before each test.
 */
package com.welbedex.shell.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welbedex.shell.MainActivity;
import com.welbedex.shell.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Calls the bridges that MainActivity's WebView registered, as the game page does.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Payload passed to channelPay. Only the true or false answer to it is checked.
     */
    private static final String PAY = "{\"order_id\":\"WD1\",\"product_name\":\"60 钻石\",\"product_price\":600,"
            + "\"pay_info\":{\"info_type\":1,\"content\":\"\",\"pay_way\":1}}";

    private ShadowWebView page;
    private CXJSCore core;
    private CXJSCore1_1_1 core111;

    @Before
    public void startGame() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The WebView is the first child of the webView1 container.
        page = shadowOf((WebView) ((ViewGroup) activity.findViewById(R.id.webView1)).getChildAt(0));
        core = (CXJSCore) page.getJavascriptInterface("CXJSCore");
        core111 = (CXJSCore1_1_1) page.getJavascriptInterface("CXJSCore1_1_1");
    }

    /** The argument the page's window.invokeCallbackHandler(id, …) got last. */
    private String callback(int callbackId) {
        shadowOf(Looper.getMainLooper()).idle();
        String js = page.getLastEvaluatedJavascript();
        // The comma after the id makes the match exact. For example, a script for callback 12 does
        // not pass as callback 1, because …(12, does not start with …(1,.
        String prefix = "javascript:window.invokeCallbackHandler(" + callbackId + ",";
        assertTrue(js, js.startsWith(prefix));
        // Removes the prefix and the closing parenthesis. For example,
        // javascript:window.invokeCallbackHandler(5,true) yields true.
        return js.substring(prefix.length(), js.length() - 1);
    }

    @Test
    public void getCommonDataSyncAndAsyncOnBothCores() throws Exception {
        // sync true makes invokeHandler return the data directly instead of null.
        JSONObject data = new JSONObject(core.invokeHandler("getCommonData", "{\"sync\":true}", 1));
        assertEquals("com.welbedex.shell", data.getString("gamepkgname"));
        assertEquals("6090", data.getString("fbid"));
        assertEquals("welbedex_demo_key", data.getJSONObject("initParam").getString("gameKey"));
        // Both cores report the same uuid for the common data.
        assertEquals(data.getString("uuid"), new JSONObject(core111.invokeHandler("getCommonData", "{\"sync\":true}", 2)).getString("uuid"));

        // With sync false, null comes back at once and the same data arrives through callback 3.
        assertNull(core.invokeHandler("getCommonData", "{\"sync\":false}", 3));
        assertEquals(data.getString("uuid"), new JSONObject(callback(3)).getString("uuid"));
        assertNull(core111.invokeHandler("getCommonData", "{\"sync\":false}", 4));
        assertEquals("Android", new JSONObject(callback(4)).getString("system"));
    }

    @Test
    public void clipboardSetThenGet() throws Exception {
        core111.invokeHandler("setClipboardData", "{\"data\":\"礼包码 WD-2026\"}", 5);
        assertEquals("true", callback(5));
        core111.invokeHandler("getClipboardData", "{}", 6);
        assertEquals("礼包码 WD-2026", new JSONObject(callback(6)).getString("data"));
    }

    @Test
    public void channelLoginLogoutAndPay() throws Exception {
        core111.invokeHandler("channelLogin", "{}", 7);
        JSONObject login = new JSONObject(callback(7));
        assertEquals(6090, login.getInt("loginChannel"));
        // 32 characters is a UUID without dashes and 36 one with them, as ChannelUser makes the
        // uid and the token.
        assertEquals(32, login.getString("channelUID").length());
        assertEquals(36, login.getString("channelCode").length());
        core111.invokeHandler("channelLogin", "{}", 8);
        JSONObject again = new JSONObject(callback(8));
        // The uid is kept between logins while the code is new on each one; ChannelUser stores the
        // uid in preferences and draws a fresh token per call.
        assertEquals(login.getString("channelUID"), again.getString("channelUID"));
        assertNotEquals(login.getString("channelCode"), again.getString("channelCode"));

        core111.invokeHandler("channelLogout", "{}", 9);
        assertEquals("true", callback(9));
        core111.invokeHandler("channelPay", PAY, 10);
        assertEquals("false", callback(10));
    }

    @Test
    public void badJsonDoesNothing() {
        // Sets a known last script so that any evaluation by the bad calls below would show as a
        // change.
        core111.invokeHandler("setClipboardData", "{\"data\":\"x\"}", 11);
        String before = callback(11);
        core.publishHandler("custom_event_onLogin", "not json");
        core111.publishHandler("custom_event_onLogin", "{broken");
        // Unparsable params make invokeHandler return null.
        assertNull(core111.invokeHandler("channelLogin", "not json", 12));
        // Re-reading callback 11 unchanged shows that none of the bad calls evaluated any script.
        assertEquals(before, callback(11));
    }
}
