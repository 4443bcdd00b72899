/*
 * Drives the platform plug-in as the page does, through extraGo, and checks the listener codes,
 * page results and GameSDK request log that come out. GameSDK's test switches (failNextInit,
 * cancelNextLogin, signalLogout, payNext) choose each outcome before the call. setUp launches
 * MainActivity on cleared singletons.
 */
package org.egret.launcher.ssssSYandroidYS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.c3733.sdk.GameSDK;
import com.s.plugin.platform.base.PlatformBase;
import com.sdk.core.plugin.PluginManager;
import com.sy.framework.Harness;
import com.sy.framework.SYSDK;
import com.sy.framework.platform.SYSDKPlatform;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The platform plug-in's paths, from the page's calls through MainActivity to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private MainActivity activity;
    private final SYSDKPlatform platform = SYSDKPlatform.getInstance();

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pagePay(String price) {
        // Sends product p1, Gems, at the given price for role r1 on zone s1 with extra ext,
        // matching the pay log checked below.
        activity.extraGo.pay("p1", "Gems", "60 gems", price, "1", "gem", "10", "ext", "r1", "Hero", "s1",
                "Server 1", "Guild", "11", "2", "100");
    }

    private String lastPayRequest() {
        // The newest GameSDK log line is the last request sent.
        List<String> logs = Harness.logs("GameSDK");
        return logs.get(logs.size() - 1);
    }

    @Test
    public void pageLoginShowsTheSplashAndHandsTheUserToThePage() throws Exception {
        // Login before init: the page's call starts init, and the pending login resumes once init
        // succeeds, giving codes 1 then 3.
        activity.extraGo.game_login();

        ViewGroup content = activity.findViewById(android.R.id.content);
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertTrue(splash instanceof ImageView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // After three seconds of main-looper time the splash is hidden.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, splash.getVisibility());

        assertEquals(Arrays.asList(1, 3), Harness.codes());
        // Runs queued work so the login result has reached the page before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> results = Harness.pageResults();
        JSONObject login = results.get(results.size() - 1);
        assertEquals("loginResult", login.getString("type"));
        // The page gets the SDK's uid as uid, the same token the platform holds, and the pf value
        // the test expects.
        assertEquals("local", login.getString("uid"));
        assertEquals(platform.getUser().get("token"), login.getString("token"));
        assertEquals("3733", login.getString("pf"));
    }

    @Test
    public void initFailureThenLoginCancelEndInALogin() {
        // Init fails with code 2 alone, and the user stays logged out.
        GameSDK.defaultSDK().failNextInit("offline");
        activity.extraGo.game_login();
        assertEquals(Arrays.asList(2), Harness.codes());
        assertFalse(platform.isLogined());

        GameSDK.defaultSDK().cancelNextLogin();
        activity.extraGo.game_login();
        // The next login restarts init (1); the cancelled login reports 4, and a successful login
        // 3 must follow within the same call.
        assertEquals(Arrays.asList(2, 1, 4, 3), Harness.codes());
        assertTrue(platform.isLogined());
    }

    @Test
    public void sdkLogoutClearsThePageAndLogsInAgain() {
        activity.extraGo.game_login();
        // An SDK logout clears the user (5) and makes MainActivity clear and reload the web view;
        // a new login (3) must follow.
        GameSDK.defaultSDK().signalLogout();

        assertEquals(Arrays.asList(1, 3, 5, 3), Harness.codes());
        assertTrue(shadowOf(activity.webview).wasClearHistoryCalled());
        assertTrue(shadowOf(activity.webview).wasClearCacheCalled());
        assertEquals(1, shadowOf(activity.webview).getReloadInvocations());
    }

    @Test
    public void accountSwitchLogsOutAndInAgain() {
        activity.extraGo.game_login();
        String token = platform.getUser().get("token");

        // Switching accounts sends logout and then login to GameSDK, and the new login brings a
        // different token.
        platform.doAccountSwitch();

        assertEquals(Arrays.asList("init", "login", "logout", "login"), Harness.logs("GameSDK"));
        assertEquals(Arrays.asList(1, 3, 5, 3), Harness.codes());
        assertNotEquals(token, platform.getUser().get("token"));
    }

    @Test
    public void roleInfoAndLevelReachThePlugin() {
        // Debug is turned on so the plug-in's log lines under SYSDK can be read back.
        SYSDK.getInstance().setDebug(true);
        activity.extraGo.setRoleInfo("r1", "Hero", "s1", "Server 1", "Guild", "10", "2", "100", "1");
        activity.extraGo.onRoleLevelUpgrade(11);

        String plugin = "com.s.plugin.platform.SPlatformWrapper";
        // setRoleInfo's positional arguments arrive as one keyed map, and the new level is logged
        // on its own.
        assertEquals(Arrays.asList(plugin + "->setRoleInfo info:{isNewRole=1, balance=100, roleId=r1, roleName=Hero, "
                        + "partyName=Guild, zoneId=s1, zoneName=Server 1, roleLevel=10, roleVipLevel=2}",
                plugin + "->onRoleLevelUpgrade newLevel:11"), Harness.logs("SYSDK"));
    }

    @Test
    public void payAsksTheSdkForPriceTimesCountWithANewOrder() {
        activity.extraGo.game_login();
        // payNext has not been called, so this pay fails with code 8 after the request is logged.
        pagePay("6");
        Matcher unpaid = Pattern.compile("pay serverId=s1, amount=6.0, roleId=r1, productId=p1, productName=Gems, "
                + "extra=ext, orderId=(\\w{32})").matcher(lastPayRequest());
        // Price 6 gives amount 6.0 here, and the order id must be 32 word characters, the
        // hyphen-free UUID.
        assertTrue(lastPayRequest(), unpaid.matches());
        assertEquals(Arrays.asList(1, 3, 8), Harness.codes());

        Map<String, String> payInfo = new HashMap<>();
        payInfo.put("productPrice", "6");
        payInfo.put("productCount", "3");
        payInfo.put("zoneId", "s2");
        GameSDK.defaultSDK().payNext();
        // Keys not given here, such as roleId and productId, are read as null; price 6 times count
        // 3 gives amount 18.0.
        platform.doPay(payInfo);
        Matcher paid = Pattern.compile("pay serverId=s2, amount=18.0, .*orderId=(\\w{32})").matcher(lastPayRequest());
        assertTrue(lastPayRequest(), paid.matches());
        // Each pay must carry a new order id.
        assertNotEquals(unpaid.group(1), paid.group(1));
        // payNext makes this pay succeed, adding code 7.
        assertEquals(Arrays.asList(1, 3, 8, 7), Harness.codes());
    }

    private static int hoverLocation() throws Exception {
        // hoverLocation is protected, so the test reads it by reflection from the registered
        // platform plug-in.
        Field field = PlatformBase.class.getDeclaredField("hoverLocation");
        field.setAccessible(true);
        return field.getInt(PluginManager.getInstance().getPluginByType(PlatformBase.class));
    }

    @Test
    public void platformQueriesAndLogOnlyCalls() throws Exception {
        assertNull(platform.getUser());
        assertFalse(platform.isLogined());
        activity.extraGo.game_login();
        assertEquals("local", platform.getUser().get("userId"));
        assertTrue(platform.isLogined());
        assertEquals("1.0.0", platform.getPlatformSDKVersion());
        assertFalse(platform.hasPlatformUserEnter());

        // 2 is the default set during init, and setHoverButtonLocation then replaces it.
        assertEquals(2, hoverLocation());
        platform.setHoverButtonLocation(1);
        assertEquals(1, hoverLocation());

        SYSDK.getInstance().setDebug(true);
        platform.doAntiAddictionQuery();
        platform.doEnterPlatform();
        platform.onRoleNameUpdate("Hero2");
        platform.setHoverButtonHidden(true);
        // Each of the four calls only logs one line, and none sends a code beyond the login's 1
        // and 3.
        assertEquals(4, Harness.logs("SYSDK").size());
        assertEquals(Arrays.asList(1, 3), Harness.codes());
    }
}
