/*
 * Builds the fixed texts that failure callbacks carry; initFailed and payFailed append the reason
 * after the colon, and a null reason shows as "null".
 */
package com.s.plugin.platform.model;

/**
 * 错误信息: the messages that the init, login and pay failures carry.
 */
public final class ErrorMessages {

    public static String initFailed(String reason) {
        return "初始化失败:" + reason;
    }

    public static String loginFailed() {
        return "登录失败";
    }

    public static String loginCancelled() {
        return "登录取消";
    }

    public static String payFailed(String reason) {
        return "支付失败:" + reason;
    }

    public static String payCancelled() {
        return "支付取消";
    }
}
