/*
 * Builds endpoint and page addresses by appending fixed relative paths to two mutable base
 * strings, one for the API and one for the pages. Each getter concatenates at call time, so after
 * setHost or setBaseUrl later calls return the new addresses, while strings already handed out
 * stay as they were.
 */
package com.qw7277.sdk.network;

/**
 * SDK服务端接口及地址定义类
 */
public class SDKUrls {

    /**
     * Replaced by setHost; the trailing slash is required because every API path below starts
     * without one.
     */
    private static String BASE_URL = "https://api.sdk-host.example/";

    /**
     * Replaced by setHost or setBaseUrl; the page getters also rely on its trailing slash.
     */
    private static String BASE_HTML = "https://cdn.sdk-host.example/";


    /**
     * SDK初始化接口
     */
    public static String getApiInit() {
        return BASE_URL + "api/AppInit";
    }

    /**
     * 域名
     */
    public static String getApiChannel() {
        return BASE_URL + "api/GetClsGc";
    }

    /**
     * 激活
     */
    public static String getApiActive() {
        return BASE_URL + "api/DeviceActive";
    }

    /**
     * 异常上报
     */
    public static String getApiBugly() {
        return BASE_URL + "api/BugLy";
    }

    /**
     * 实名认证状态查询
     */
    public static String getApiCheckReal() {
        return BASE_URL + "api/kf/CheckReal";
    }

    /**
     * 渠道角色上报
     */
    public static String getApiRoleUp() {
        return BASE_URL + "api/RoleLogUp";
    }

    /**
     * 订单状态查询接口
     */
    public static String getApiOrderResult() {
        return BASE_URL + "api/CheckOrder";
    }

    /**
     * 上报账号登录信息
     */
    public static String getApiOutLog() {
        return BASE_URL + "api/OutLog";
    }

    /**
     * 验证账号token
     */
    public static String getApiTokenValidate() {
        return BASE_URL + "api/LoginTokenValidate";
    }

    /**
     * SDK用户协议Html5页面
     */
    public static String getUserAgreement() {
        return BASE_HTML + "sdkyhxy2.html";
    }

    /**
     * SDK隐私政策Html5页面
     */
    public static String getPrivacyAgreement() {
        return BASE_HTML + "sdkysxy2.html";
    }

    /**
     * SDK主界面
     */
    public static String getSdkMain() {
        return BASE_HTML + "sdk/index.html";
    }

    /**
     * Base address of the pages, the one setBaseUrl takes.
     */
    public static String getBaseHtml() {
        return BASE_HTML;
    }

    /**
     * Both bases come from one domain, each built with an https scheme, its own subdomain prefix
     * and a trailing slash, and it overwrites any earlier setBaseUrl value.
     */
    public static void setHost(String host) {
        BASE_URL = "https://api." + host + "/";
        BASE_HTML = "https://cdn." + host + "/";
    }

    /**
     * Only the page base changes; the value is used exactly as given, so it needs a trailing slash
     * for the page paths to join correctly.
     */
    public static void setBaseUrl(String baseUrl) {
        SDKUrls.BASE_HTML = baseUrl;
    }
}
