/*
 * Mutable server and role ids that doPay overwrites for each payment.
 */
package com.s.plugin.platform.model;

/**
 * 角色信息
 */
public final class RoleData {
    public String serverId;
    public String roleId;
}
