/*
 * Mutable data holder for one payment order, which the game fills through setters and passes to
 * GameSDK.pay; OrderView also hands one back with a completion flag. Every field is a string,
 * including price, count and exchange rate, so number formats are left to the caller and nothing
 * here validates them. Only pay_mode has a default, "wechat"; all other fields start null until
 * set. toString prints each field for logging.
 */
package com.qw7277.sdk.open;

/**
 * 订单信息实体类
 */
public class OrderInfo {

    // CP订单号（字符串）
    private String out_trade_no;

    // 商品ID（字符串）
    private String product_id;

    // 商品名称（字符串）
    private String product_name;

    // 商品描述（字符串）
    private String product_desc;

    //商品价格（单位：元）
    private String product_price;

    //商品数量（字符串）
    private String product_count;

    // 金额兑换比率（字符串）
    private String exchange_rate;

    //货币名称（字符串）
    private String currency_name;

    //区服ID
    private String server_id;

    //区服名称
    private String server_name;

    //游戏角色ID
    private String role_id;

    //游戏角色名称
    private String role_name;

    //游戏角色等级
    private String role_level;

    //游戏角色VIP等级（字符串）
    private String role_vip;

    //角色代币余额（字符串）
    private String role_balance;

    //支付方式（字符串）
    private String pay_style;

    //支付渠道，默认wechat（字符串）
    private String pay_mode = "wechat";

    //添加时间（字符串）
    private String add_time;

    //通知地址（字符串）
    private String notify_url;

    //自定义回传参数 （字符串）
    private String call_back;

    //服务端订单号（字符串)
    private String server_order_id;

    /**
     * Getters return the stored reference as it is, with no defaults or conversion, so a field
     * that was never set reads as null.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getCall_back() {
        return call_back;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * Returns "wechat" until setPay_mode is called, regardless of the other fields.
     */
    public String getPay_mode() {
        return pay_mode;
    }

    public String getPay_style() {
        return pay_style;
    }

    public String getProduct_count() {
        return product_count;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * Kept as text; anyone parsing it has to handle null and non-numeric values on their own side.
     */
    public String getProduct_price() {
        return product_price;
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

    public String getRole_vip() {
        return role_vip;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    /**
     * Null unless setServer_order_id was called; nothing in this class fills it.
     */
    public String getServer_order_id() {
        return server_order_id;
    }

    /**
     * Setters store the argument unchecked, and passing null clears the field.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCall_back(String call_back) {
        this.call_back = call_back;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    /**
     * Stored as given; no conversion between price and currency happens anywhere in this class.
     */
    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * Overwrites the default, so passing null makes getPay_mode return null rather than "wechat".
     */
    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    /**
     * Accepts any text; there is no check that the count is a positive whole number.
     */
    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * No format check is done, so "6" and "6.00" are both kept exactly as passed.
     */
    public void setProduct_price(String product_price) {
        this.product_price = product_price;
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

    public void setRole_vip(String role_vip) {
        this.role_vip = role_vip;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setServer_order_id(String server_order_id) {
        this.server_order_id = server_order_id;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each wrapped in single quotes, so an unset field
        // prints as 'null'.
        return "OrderInfo{" +
                "out_trade_no='" + out_trade_no + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", product_desc='" + product_desc + '\'' +
                ", product_price='" + product_price + '\'' +
                ", product_count='" + product_count + '\'' +
                ", exchange_rate='" + exchange_rate + '\'' +
                ", currency_name='" + currency_name + '\'' +
                ", server_id='" + server_id + '\'' +
                ", server_name='" + server_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", role_level='" + role_level + '\'' +
                ", role_vip='" + role_vip + '\'' +
                ", role_balance='" + role_balance + '\'' +
                ", pay_style='" + pay_style + '\'' +
                ", pay_mode='" + pay_mode + '\'' +
                ", add_time='" + add_time + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", call_back='" + call_back + '\'' +
                ", server_order_id='" + server_order_id + '\'' +
                '}';
    }
}
