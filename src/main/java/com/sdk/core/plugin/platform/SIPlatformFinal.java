/*
 * Calls the game makes on the platform; PlatformBase also uses this type as the host type when
 * sending codes, so only hosts implementing it receive platform results.
 */
package com.sdk.core.plugin.platform;

import java.util.Map;

/**
 * 平台接口: the platform calls that the game makes.
 */
public interface SIPlatformFinal {
    void doLogin();

    void doAccountSwitch();

    void onRoleLevelUpgrade(int level);

    void onRoleNameUpdate(String roleName);

    void doPay(Map<String, String> payInfo);

    void doExit();

    void doAntiAddictionQuery();

    void doEnterPlatform();

    void setRoleInfo(Map<String, String> roleInfo);

    void setHoverButtonLocation(int location);

    void setHoverButtonHidden(Boolean isHidden);
}
