/*
 * Robolectric tests of the framework pieces that don't need MainActivity: plug-in registration and
 * lookup, SYSDK init and release logging, notification keys, and the share chooser. Each test
 * starts from cleared singletons via Harness.reset and a fresh activity.
 */
package com.sy.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.s.core.notification.SNotification;
import com.s.core.notification.SNotificationCenter;
import com.s.core.plugin.share.SharePlugin;
import com.s.plugin.share.SShareWrapper;
import com.sdk.core.plugin.PluginBase;
import com.sdk.core.plugin.PluginManager;
import com.sdk.core.plugin.platform.PlatformPlugin;
import com.sy.framework.share.SYSDKShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built, so no singleton from an earlier test leaks in.
        Harness.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pluginManagerAddsInstallsFindsAndInits() {
        PluginManager manager = new PluginManager();
        // Null and a class that is not a plug-in are refused; so are a second install of the same
        // class and an instance of an installed class.
        assertFalse(manager.addPlugin(null));
        assertFalse(manager.installPlugin(String.class));
        assertTrue(manager.installPlugin(SShareWrapper.class));
        assertFalse(manager.installPlugin(SShareWrapper.class));
        assertFalse(manager.addPlugin(new SShareWrapper()));

        PluginBase share = manager.getPlugin(SShareWrapper.class);
        // getPlugin matches the exact class only, while getPluginByType also accepts subclasses
        // and getPluginByName uses the full class name.
        assertNull(manager.getPlugin(SharePlugin.class));
        assertSame(share, manager.getPluginByType(SharePlugin.class));
        assertSame(share, manager.getPluginByName(SShareWrapper.class.getName()));
        assertNull(manager.getPluginByType(PlatformPlugin.class));

        manager.loadDefaultPlugins();
        PluginBase platform = manager.getPluginByName("com.s.plugin.platform.SPlatformWrapper");
        // A second loadDefaultPlugins must keep the first platform instance and the installed
        // share plug-in rather than adding new ones.
        manager.loadDefaultPlugins();
        assertSame(platform, manager.getPluginByType(PlatformPlugin.class));
        assertSame(share, manager.getPluginByType(SharePlugin.class));

        // init hands the same activity to every registered plug-in.
        manager.init(activity);
        assertSame(activity, platform.getActivity());
        assertSame(activity, share.getActivity());
    }

    @Test
    public void sdkInitNeedsCfgLogsOnlyInDebugAndReleasesPlugins() {
        SYSDK sdk = SYSDK.getInstance();
        // A null cfg must throw.
        assertThrows(RuntimeException.class, () -> sdk.init(activity, null));
        assertEquals("1.0.0", sdk.getSDKVersion());

        sdk.init(activity, new HashMap<>());
        // Nothing is logged under SYSDK while debug is still off.
        assertTrue(Harness.logs("SYSDK").isEmpty());
        sdk.setDebug(true);
        // With debug on, release logs one line per plug-in, platform first, then share.
        sdk.release();
        assertEquals(Arrays.asList("com.s.plugin.platform.SPlatformWrapper->release",
                "com.s.plugin.share.SShareWrapper->release"), Harness.logs("SYSDK"));
    }

    @Test
    public void notificationCenterKeepsTheNewestListenerPerKey() {
        SNotificationCenter center = new SNotificationCenter();
        List<String> received = new ArrayList<>();
        center.add("k", n -> received.add("first " + n.userObject));
        // A second listener for the same key replaces the first, so only "second v" is received.
        center.add("k", n -> received.add("second " + n.userObject));
        center.add("other", n -> received.add("other " + n.userObject));

        center.post("k", "v");
        // Posting without an object gives a null userObject; posting to a key with no listener is
        // ignored.
        center.post("other");
        center.post("missing", "x");
        assertEquals(Arrays.asList("second v", "other null"), received);
        // get returns the last notification posted for the key.
        SNotification notification = center.get("k");
        assertEquals("v", notification.userObject);

        center.remove("k");
        assertFalse(center.has("k"));
        assertTrue(center.has("other"));
        center.clear();
        assertFalse(center.has("other"));
    }

    @Test
    public void shareStartsTheChooserWithTheTextInEachForm() {
        // init must run first so the share facade has a plug-in to forward to.
        SYSDK.getInstance().init(activity, new HashMap<>());
        Map<String, Object> params = new HashMap<>();
        params.put("title", "Come play");
        params.put("content", "Join me in the game");

        SYSDKShare.getInstance().doShare(params);
        SYSDKShare.getInstance().doShare(params, 1);
        SYSDKShare.getInstance().doShare(params, new int[] {1, 2});

        // The three forms start three choosers, read back in order and checked the same way, since
        // the flags change nothing.
        for (int i = 0; i < 3; i++) {
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Come play", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("Join me in the game", send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("Come play", send.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }
}
