/*
 * Mutable order bean the game fills through setters before handing it to the pay path. Every
 * field, including price, quantity and ratio, is kept as a String with no parsing or validation,
 * so any format the caller chooses passes through unchanged. Fields are null until set, and
 * toString prints every field, including unset ones as null.
 */
package com.n7277p.sdk.open;

/**
 * 订单信息
 */
public class N7277OrderInfo {

    // CP订单号
    private String orderID;

    // 商品ID
    private String productId;

    // 商品名称
    private String productName;

    // 商品描述
    private String productDesc;

    // 商品价格（单位：元）
    private String price;

    // 商品数量
    private String buyNum;

    // 金额兑换比率
    private String ratio;

    // 货币名称
    private String currencyName;

    // 区服ID
    private String serverId;

    // 区服名称
    private String serverName;

    // 游戏角色ID
    private String roleId;

    // 游戏角色名称
    private String roleName;

    // 游戏角色等级
    private String roleLevel;

    // 游戏角色VIP等级
    private String vip;

    // 角色代币余额
    private String coinNum;

    // 自定义回传参数
    private String callBack;

    // 添加时间
    private String addTime;

    /**
     * Returns the game's own order number exactly as set, or null if setOrderID was never called.
     */
    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stored verbatim; the unit is yuan per the field comment, so six yuan would be passed as
     * "6.00", and a value like "abc" is accepted just the same.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyNum() {
        return buyNum;
    }

    /**
     * Quantity is kept as text, so "1" and "01" are different values to anything comparing
     * strings.
     */
    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getRatio() {
        return ratio;
    }

    /**
     * No check is made that the ratio is numeric or positive; the string goes through untouched.
     */
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getCallBack() {
        return callBack;
    }

    /**
     * Free-form pass-back value; the bean neither reads nor trims it.
     */
    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * Time is stored as whatever string the caller supplies; no unit or format is enforced here.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @Override
    public String toString() {
        // String concatenation turns each null field into the text null, so an empty order prints
        // all seventeen fields as 'null'.
        return "N7277OrderInfo{" +
                "orderID='" + orderID + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price='" + price + '\'' +
                ", buyNum='" + buyNum + '\'' +
                ", ratio='" + ratio + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", vip='" + vip + '\'' +
                ", coinNum='" + coinNum + '\'' +
                ", callBack='" + callBack + '\'' +
                ", addTime='" + addTime + '\'' +
                '}';
    }
}
