/*
 * Mutable holder for one game character's data, submitted through GameSDK.submitRoleInfo. The
 * three TYPE_ constants are the string codes for entering the game, creating a role and upgrading
 * one. setData_type still accepts any string. Every field is a string; role_power defaults to "0"
 * and all the others start null. toString lists each field in declaration order for logging.
 */
package com.qw7277.sdk.open;

/**
 * 游戏角色信息
 */
public class RoleInfo {

    /**
     * Type codes are strings rather than ints so they fit the String data_type field directly.
     */
    public static final String TYPE_ENTER_GAME = "1";

    public static final String TYPE_CREATE = "2";

    public static final String TYPE_UPGRADE = "3";

    private String data_type;

    private String server_id;

    private String server_name;

    private String role_id;

    private String role_name;

    private String party_name;

    private String role_level;

    private String role_vip;

    private String role_balance;

    private String create_time;

    private String update_time;

    // 战力
    private String role_power = "0";

    /**
     * Times are kept as whatever text the caller supplies; no unit or format is imposed here.
     */
    public String getCreate_time() {
        return create_time;
    }

    /**
     * Null until set; no default type is chosen for the caller.
     */
    public String getData_type() {
        return data_type;
    }

    public String getParty_name() {
        return party_name;
    }

    public String getRole_balance() {
        return role_balance;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_level() {
        return role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    /**
     * Returns "0" when never set, so power is present unless it is explicitly set to null.
     */
    public String getRole_power() {
        return role_power;
    }

    public String getRole_vip() {
        return role_vip;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Not checked against the TYPE_ constants; any value, including null, is stored.
     */
    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public void setRole_balance(String role_balance) {
        this.role_balance = role_balance;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    /**
     * Overwrites the "0" default; null is kept as is.
     */
    public void setRole_power(String role_power) {
        this.role_power = role_power;
    }

    public void setRole_vip(String role_vip) {
        this.role_vip = role_vip;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Every field is quoted, so unset ones print as 'null' next to the role_power default.
     */
    @Override
    public String toString() {
        return "RoleInfo{" +
                "data_type='" + data_type + '\'' +
                ", server_id='" + server_id + '\'' +
                ", server_name='" + server_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", party_name='" + party_name + '\'' +
                ", role_level='" + role_level + '\'' +
                ", role_vip='" + role_vip + '\'' +
                ", role_balance='" + role_balance + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", role_power='" + role_power + '\'' +
                '}';
    }
}
