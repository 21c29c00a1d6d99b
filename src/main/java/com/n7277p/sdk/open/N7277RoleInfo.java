/*
 * Mutable role bean that carries server, role and progress data for submission to a channel. All
 * twelve fields are Strings with no validation, defaulting to null until their setter runs.
 * toString lists every field in declaration order.
 */
package com.n7277p.sdk.open;

/**
 * 游戏角色信息
 */
public class N7277RoleInfo {

    // 区服ID
    private String serverID;

    // 区服名称
    private String serverName;

    // 游戏角色ID
    private String roleID;

    // 游戏角色名称
    private String roleName;

    // 帮派名称
    private String partyName;

    // 游戏角色等级
    private String roleLevel;

    // 游戏角色VIP等级
    private String vipLv;

    // 角色代币余额
    private String balance;

    // 角色创建时间
    private String createTime;

    // 角色更新时间
    private String updateTime;

    // 战力
    private String power;

    // 上报类型：1进入游戏，2创建角色，3角色升级
    private String dataType;

    /**
     * Returns the server ID as set; the field name ends in ID, unlike serverId in the order bean.
     */
    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLv() {
        return vipLv;
    }

    /**
     * VIP level is stored as text; nothing compares or parses it here.
     */
    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Balance is a string, so precision and units are whatever the caller writes.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Creation time is kept as given; no unit or format is checked.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPower() {
        return power;
    }

    /**
     * Power is kept as a string; a caller can pass any text.
     */
    public void setPower(String power) {
        this.power = power;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Only the values 1, 2 and 3 are described by the field comment, but the setter accepts any
     * string, including null.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        // Null fields appear as 'null' in the output, which keeps the line intact when logging a
        // partly filled role.
        return "N7277RoleInfo{" +
                "serverID='" + serverID + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", partyName='" + partyName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", vipLv='" + vipLv + '\'' +
                ", balance='" + balance + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", power='" + power + '\'' +
                ", dataType='" + dataType + '\'' +
                '}';
    }
}
