/*
 * Declares the platform API a game calls: login, account switch, payment, exit, role updates and
 * hover-button control. Identity and user methods are abstract, while each action has a default
 * that only logs its name and arguments. A platform overrides what it supports and can call super
 * to keep the log line.
 */
package com.sdk.core.plugin.platform;

import com.s.core.log.Logger;
import com.sdk.core.plugin.PluginBase;

import java.util.Map;

/**
 * 平台插件
 */
public abstract class PlatformPlugin extends PluginBase {
    public abstract String getPlatformId();

    public abstract String getPlatformSDKVersion();

    public abstract boolean hasPlatformUserEnter();

    public abstract Map<String, String> getUser();

    /**
     * 登陆
     */
    public void doLogin() {
        Logger.d(getClass().getName() + "->doLogin");
    }

    /**
     * 切换账号
     */
    public void doAccountSwitch() {
        Logger.d(getClass().getName() + "->doAccountSwitch");
    }

    /**
     * 角色等级升级时
     *
     * @param newLevel 新等级
     */
    public void onRoleLevelUpgrade(int newLevel) {
        Logger.d(getClass().getName() + "->onRoleLevelUpgrade " + "newLevel:" + newLevel);
    }

    /**
     * 角色名称更新时
     *
     * @param newName 新名称
     */
    public void onRoleNameUpdate(String newName) {
        Logger.d(getClass().getName() + "->onRoleNameUpdate " + "newName:" + newName);
    }

    /**
     * 支付
     *
     * @param payInfo 支付信息
     */
    public void doPay(final Map<String, String> payInfo) {
        // payInfo must not be null, because its toString is called for the log.
        Logger.d(getClass().getName() + "->doPay " + "info:" + payInfo.toString());
    }

    /**
     * 退出
     */
    public void doExit() {
        Logger.d(getClass().getName() + "->doExit");
    }

    /**
     * 进行防沉迷查询
     */
    public void doAntiAddictionQuery() {
        Logger.d(getClass().getName() + "->doAntiAddictionQuery");
    }

    /**
     * 进入平台
     */
    public void doEnterPlatform() {
        Logger.d(getClass().getName() + "->doEnterPlatform");
    }

    /**
     * 设置角色信息
     *
     * @param roleInfo 角色信息
     */
    public void setRoleInfo(final Map<String, String> roleInfo) {
        // roleInfo must not be null, for the same reason.
        Logger.d(getClass().getName() + "->setRoleInfo " + "info:" + roleInfo.toString());
    }

    /**
     * 设置悬浮按钮的位置
     * @param location 位置
     */
    public void setHoverButtonLocation(int location) {
        Logger.d(getClass().getName() + "->setHoverButtonLocation " + "location:" + location);
    }

    /**
     * 设置悬浮按钮隐藏或显示
     * @param isHidden 是否隐藏
     */
    public void setHoverButtonHidden(Boolean isHidden) {
        // isHidden is a boxed Boolean, so null is accepted and logged as null.
        Logger.d(getClass().getName() + "->setHoverButtonHidden " + "isHidden:" + isHidden);
    }
}
