/*
 * Turns a platform SDK's init, login, pay and exit events into numbered result codes. Subclasses
 * supply initSdk, pay2 and the default hover spot, and call the protected on* methods as events
 * arrive. Those methods update the flags and the user, then send a code through ListenerCenter to
 * hosts implementing SIPlatformFinal. A login asked for before init resumes once init succeeds.
 */
package com.s.plugin.platform.base;

import android.app.Activity;

import com.s.core.listener.ListenerCenter;
import com.s.plugin.platform.model.PayOrder;
import com.s.plugin.platform.model.ProductData;
import com.s.plugin.platform.model.RoleData;
import com.sdk.core.plugin.platform.PlatformPlugin;
import com.sdk.core.plugin.platform.SIPlatformFinal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 平台插件基类: keeps the SDK's state and the user, and sends each result code to the listener set
 * on the platform facade.
 */
public abstract class PlatformBase extends PlatformPlugin {
    /**
     * This class only clears it, in onSdkInitFailed.
     */
    protected boolean sdkInitStarted;
    protected boolean sdkInitialized;
    /**
     * Cleared by onLoginSuccess; onSdkInitSuccess checks it to resume a pending login.
     */
    protected boolean loginRequested;

    /**
     * Reused across payments: each doPay overwrites these fields just before calling pay2, which
     * receives only the order id.
     */
    protected final RoleData roleData = new RoleData();
    protected final ProductData productData = new ProductData();
    protected String payExtra;
    protected int hoverLocation;

    private Map<String, String> user;

    protected abstract void initSdk();

    protected abstract void setDefaultHoverLocation();

    protected abstract void pay2(PayOrder payOrder);

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // Runs after super.init, so a later setHoverButtonLocation can replace the default.
        setDefaultHoverLocation();
    }

    @Override
    public boolean hasPlatformUserEnter() {
        return false;
    }

    /**
     * Null while nobody is logged in.
     */
    @Override
    public Map<String, String> getUser() {
        return user;
    }

    @Override
    public void setHoverButtonLocation(int location) {
        super.setHoverButtonLocation(location);
        setHoverLocation(location);
    }

    protected void setHoverLocation(int location) {
        hoverLocation = location;
    }

    /**
     * price and count come from productPrice and productCount, zoneId is the server id and
     * extendInfo the extra. Each pay gets a new order id.
     */
    @Override
    public void doPay(final Map<String, String> payInfo) {
        super.doPay(payInfo);
        roleData.serverId = payInfo.get("zoneId");
        roleData.roleId = payInfo.get("roleId");
        productData.productId = payInfo.get("productId");
        productData.productName = payInfo.get("productName");
        // For example, productPrice "6" and productCount "3" give price 6.0 and count 3; a missing
        // or non-numeric value makes the parse throw before pay2, so no order is made.
        productData.price = Double.parseDouble(payInfo.get("productPrice"));
        productData.count = Integer.parseInt(payInfo.get("productCount"));
        payExtra = payInfo.get("extendInfo");
        // A UUID's 36 characters minus its 4 hyphens leave a 32-character hex order id, new on
        // every call.
        pay2(new PayOrder(UUID.randomUUID().toString().replace("-", "")));
    }

    /**
     * A login asked for before init goes on by itself.
     */
    protected void onSdkInitSuccess() {
        // Set before the code goes out so the listener already sees the SDK as initialized; a
        // pending login then follows code 1.
        sdkInitialized = true;
        callBack(1, null);
        if (loginRequested) {
            doLogin();
        }
    }

    /**
     * The next login request starts init again.
     */
    protected void onSdkInitFailed(String msg) {
        sdkInitStarted = false;
        callBack(2, message(msg));
    }

    /**
     * userInfo holds the SDK's uid and token.
     */
    protected void onLoginSuccess(Map<String, String> userInfo) {
        loginRequested = false;
        // A new map each login, so a map the game kept from an earlier login is left unchanged.
        user = new HashMap<>();
        user.put("userId", userInfo.get("uid"));
        user.put("token", userInfo.get("token"));
        user.put("platformId", getPlatformId());
        callBack(3, user);
    }

    protected void onLoginFailed(String msg) {
        callBack(4, message(msg));
    }

    protected void clearUser() {
        // Cleared before code 5 goes out, so getUser already returns null to the listener.
        user = null;
        callBack(5, null);
    }

    protected void onPaySuccess() {
        callBack(7, null);
    }

    protected void onPayFailed(String msg) {
        callBack(8, message(msg));
    }

    protected void onExitConfirmed() {
        callBack(9, null);
    }

    /**
     * Immutable one-entry map, so the listener cannot add to it; a null msg is kept as is.
     */
    private static Map<String, String> message(String msg) {
        return Collections.singletonMap("msg", msg);
    }

    /**
     * Only hosts implementing SIPlatformFinal receive platform codes.
     */
    private void callBack(int code, Map<String, String> result) {
        ListenerCenter.getInstance().callBack(SIPlatformFinal.class, code, result);
    }
}
