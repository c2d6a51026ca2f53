/*
 * Checks two USDK rules. getGameDiyParam is refused before init and, once MainActivity has started
 * the SDK, answers only known keys. PluginFactory builds plugins only for configured types, and
 * CXUSplash lets the game in when no splash plugin exists.
 */
package com.welbedex.usdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welbedex.shell.MainActivity;
import com.welbedex.stubs.ChannelUser;
import com.welbedex.usdk.exception.CXNotInitException;
import com.welbedex.usdk.exception.CXParamNotFoundException;
import com.welbedex.usdk.internal.PluginFactory;
import com.welbedex.usdk.plugin.CXUSplash;
import com.welbedex.usdk.plugin.IPay;
import com.welbedex.usdk.plugin.ISplash;
import com.welbedex.usdk.plugin.IUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelbeDexUSDKTest {

    @Test
    public void gameDiyParamNeedsInitAndAKnownKey() throws Exception {
        WelbeDexUSDK usdk = WelbeDexUSDK.getInstance();
        // An empty key gives null even before init, so it never reaches the init check that the
        // next call hits.
        assertNull(usdk.getGameDiyParam(""));
        assertThrows(CXNotInitException.class, () -> usdk.getGameDiyParam("channel_name"));

        Robolectric.setupActivity(MainActivity.class);
        // The value matches the channel_name entry in ChannelUser's game parameters.
        assertEquals("stand-in", usdk.getGameDiyParam("channel_name"));
        assertThrows(CXParamNotFoundException.class, () -> usdk.getGameDiyParam("no_such_key"));
    }

    @Test
    public void pluginFactoryBuildsConfiguredTypesOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(PluginFactory.getInstance().initPlugin(activity, IUser.PLUGIN_TYPE) instanceof ChannelUser);
        assertNull(PluginFactory.getInstance().initPlugin(activity, IPay.PLUGIN_TYPE));
        assertNull(PluginFactory.getInstance().initPlugin(activity, ISplash.PLUGIN_TYPE));

        // Without a splash plugin the game is let in.
        CXUSplash.getInstance().init(activity);
        assertTrue(CXUSplash.getInstance().canEnterGame());
    }
}
