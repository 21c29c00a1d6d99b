/*
 * Mutable bean for configuration values, which Gson turns to and from JSON. The fields carry no
 * SerializedName annotations, so Gson uses the field names themselves as JSON keys, and renaming a
 * field changes the stored key. Gson can build this class through its no-argument constructor, so
 * the clientId initializer applies and a JSON without clientId still yields "1". All values are
 * Strings and none is validated.
 */
package com.qw7277.sdk.bean;

/**
 * Manifest meta-data 配置，Gson 序列化后保存在 SPUtils 的 meta_info 中
 */
public class MetaInfo {

    /**
     * Key name in stored JSON is exactly QNGameId, capital letters included.
     */
    private String QNGameId;
    private String QNAppKey;
    // 渠道号，"1" 表示还未确定
    private String clientId = "1";
    private String debugLog;
    private String title;
    private String company;
    private String permissionStatement;
    private String payJump;
    private String ttAppId;
    private String ksAppId;
    private String ksAppName;
    private String ryAppKey;
    private String gdtAppId;
    private String gdtSecretKey;

    public String getQNGameId() {
        return QNGameId;
    }

    public void setQNGameId(String QNGameId) {
        this.QNGameId = QNGameId;
    }

    public String getQNAppKey() {
        return QNAppKey;
    }

    public void setQNAppKey(String QNAppKey) {
        this.QNAppKey = QNAppKey;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Holds the flag as text; callers decide which strings mean on or off.
     */
    public String getDebugLog() {
        return debugLog;
    }

    public void setDebugLog(String debugLog) {
        this.debugLog = debugLog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Kept as text; how it is shown depends on the reader.
     */
    public String getPermissionStatement() {
        return permissionStatement;
    }

    public void setPermissionStatement(String permissionStatement) {
        this.permissionStatement = permissionStatement;
    }

    /**
     * No getter exists for payJump, so in this class the value is read only by Gson serialization
     * and toString.
     */
    public void setPayJump(String payJump) {
        this.payJump = payJump;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public String getKsAppName() {
        return ksAppName;
    }

    public void setKsAppName(String ksAppName) {
        this.ksAppName = ksAppName;
    }

    /**
     * No getter exists and toString skips it, so in this class the value reaches only the
     * serialized JSON.
     */
    public void setRyAppKey(String ryAppKey) {
        this.ryAppKey = ryAppKey;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    /**
     * Stored and returned as set; toString leaves it out.
     */
    public String getGdtSecretKey() {
        return gdtSecretKey;
    }

    public void setGdtSecretKey(String gdtSecretKey) {
        this.gdtSecretKey = gdtSecretKey;
    }

    @Override
    public String toString() {
        // Lists eleven of the fourteen fields, leaving out QNAppKey, ryAppKey and gdtSecretKey.
        return "MetaInfo{" +
                "QNGameId='" + QNGameId + '\'' +
                ", clientId='" + clientId + '\'' +
                ", debugLog='" + debugLog + '\'' +
                ", title='" + title + '\'' +
                ", company='" + company + '\'' +
                ", permissionStatement='" + permissionStatement + '\'' +
                ", payJump='" + payJump + '\'' +
                ", ttAppId='" + ttAppId + '\'' +
                ", ksAppId='" + ksAppId + '\'' +
                ", ksAppName='" + ksAppName + '\'' +
                ", gdtAppId='" + gdtAppId + '\'' +
                '}';
    }
}
