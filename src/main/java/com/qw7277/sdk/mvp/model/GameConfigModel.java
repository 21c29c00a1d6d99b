/*
 * Holds the server's game switch settings: GameConfig is the type argument given to BaseModel, and
 * Gson fills each field from the JSON key named in its annotation. Every switch is stored as a
 * String rather than a boolean, so readers must compare text, and a key missing from the response
 * leaves its field null. The getters and setters only read and write the fields, and toString
 * prints all twenty of them.
 */
package com.qw7277.sdk.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.qw7277.sdk.mvp.BaseModel;

/**
 * Adds no members of its own; all it supplies is GameConfig as the type argument to BaseModel.
 */
public class GameConfigModel extends BaseModel<GameConfigModel.GameConfig> {

    // 游戏开关配置
    public static class GameConfig {
        /**
         * This switch and isManKf carry no inline note; like the rest, each is kept as the raw
         * string from its key.
         */
        @SerializedName("is_login")
        private String isLogin;
        @SerializedName("is_reg")
        private String isReg;           // 是否显示注册
        @SerializedName("is_fast_reg")
        private String isFastReg;       // 是否自动注册
        /**
         * Named without the is prefix, unlike its neighbours, which is why its getter is
         * getPayAuth and sorts last among the getters.
         */
        @SerializedName("pay_auth")
        private String payAuth;         // 是否验证支付
        @SerializedName("is_auth")
        private String isAuth;          // 是否开启实名验证
        @SerializedName("is_bind")
        private String isBind;          // 是否开启绑定手机
        @SerializedName("is_treaty")
        private String isTreaty;        // 是否显示条款
        @SerializedName("is_gamebox")
        private String isGamebox;       // 是否启用游戏盒子

        @SerializedName("is_news")
        private String isNews;         // 是否显示公告
        @SerializedName("is_custom")
        private String isCustom;        // 是否显示客服
        /**
         * This key and the next three mix camel case into the name (is_permissAuth, is_checkRole,
         * is_phoneAuth, is_appAuth), so the annotation must match the server spelling exactly or
         * Gson leaves the field null.
         */
        @SerializedName("is_permissAuth")
        private String isPermissAuth;   // 是否开启权限验证
        @SerializedName("is_checkRole")
        private String isCheckRole;     // 是否开启角色验证
        @SerializedName("is_phoneAuth")
        private String isPhoneAuth;     // 是否开启手机号验证
        @SerializedName("is_pay")
        private String isPay;           // 支付开关
        @SerializedName("is_currency")
        private String isCurrency;      // 是否开启代币功能
        @SerializedName("is_red_packet")
        private String isRedPacket;     // 是否开启红包功能
        /**
         * Holds message text rather than a switch value, as does noPayMsg, so it may be any
         * string, including empty.
         */
        @SerializedName("no_login_msg")
        private String noLoginMsg;      // 未登录提示
        @SerializedName("no_pay_msg")
        private String noPayMsg;        // 未支付提示
        @SerializedName("is_appAuth")
        private String isAppAuth;       // 是否开启应用授权
        @SerializedName("is_man_kf")
        private String isManKf;

        /**
         * Getters are ordered alphabetically by method name, not by the declaration order above.
         */
        public String getIsAppAuth() {
            return isAppAuth;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public String getIsBind() {
            return isBind;
        }

        public String getIsCheckRole() {
            return isCheckRole;
        }

        public String getIsCurrency() {
            return isCurrency;
        }

        public String getIsCustom() {
            return isCustom;
        }

        public String getIsFastReg() {
            return isFastReg;
        }

        public String getIsGamebox() {
            return isGamebox;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public String getIsManKf() {
            return isManKf;
        }

        public String getIsNews() {
            return isNews;
        }

        public String getIsPay() {
            return isPay;
        }

        public String getIsPermissAuth() {
            return isPermissAuth;
        }

        public String getIsPhoneAuth() {
            return isPhoneAuth;
        }

        public String getIsRedPacket() {
            return isRedPacket;
        }

        public String getIsReg() {
            return isReg;
        }

        public String getIsTreaty() {
            return isTreaty;
        }

        public String getNoLoginMsg() {
            return noLoginMsg;
        }

        public String getNoPayMsg() {
            return noPayMsg;
        }

        public String getPayAuth() {
            return payAuth;
        }

        /**
         * Setters follow the same alphabetical order and store the value unchecked, so null or any
         * text is accepted.
         */
        public void setIsAppAuth(String isAppAuth) {
            this.isAppAuth = isAppAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

        public void setIsCheckRole(String isCheckRole) {
            this.isCheckRole = isCheckRole;
        }

        public void setIsCurrency(String isCurrency) {
            this.isCurrency = isCurrency;
        }

        public void setIsCustom(String isCustom) {
            this.isCustom = isCustom;
        }

        public void setIsFastReg(String isFastReg) {
            this.isFastReg = isFastReg;
        }

        public void setIsGamebox(String isGamebox) {
            this.isGamebox = isGamebox;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public void setIsManKf(String isManKf) {
            this.isManKf = isManKf;
        }

        public void setIsNews(String isNews) {
            this.isNews = isNews;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public void setIsPermissAuth(String isPermissAuth) {
            this.isPermissAuth = isPermissAuth;
        }

        public void setIsPhoneAuth(String isPhoneAuth) {
            this.isPhoneAuth = isPhoneAuth;
        }

        public void setIsRedPacket(String isRedPacket) {
            this.isRedPacket = isRedPacket;
        }

        public void setIsReg(String isReg) {
            this.isReg = isReg;
        }

        public void setIsTreaty(String isTreaty) {
            this.isTreaty = isTreaty;
        }

        public void setNoLoginMsg(String noLoginMsg) {
            this.noLoginMsg = noLoginMsg;
        }

        public void setNoPayMsg(String noPayMsg) {
            this.noPayMsg = noPayMsg;
        }

        public void setPayAuth(String payAuth) {
            this.payAuth = payAuth;
        }

        /**
         * Fields appear in declaration order, each wrapped in single quotes; a null field prints
         * as isLogin='null', which can't be told apart from the literal text null.
         */
        @Override
        public String toString() {
            return "GameConfig{" +
                    "isLogin='" + isLogin + '\'' +
                    ", isReg='" + isReg + '\'' +
                    ", isFastReg='" + isFastReg + '\'' +
                    ", payAuth='" + payAuth + '\'' +
                    ", isAuth='" + isAuth + '\'' +
                    ", isBind='" + isBind + '\'' +
                    ", isTreaty='" + isTreaty + '\'' +
                    ", isGamebox='" + isGamebox + '\'' +
                    ", isNews='" + isNews + '\'' +
                    ", isCustom='" + isCustom + '\'' +
                    ", isPermissAuth='" + isPermissAuth + '\'' +
                    ", isCheckRole='" + isCheckRole + '\'' +
                    ", isPhoneAuth='" + isPhoneAuth + '\'' +
                    ", isPay='" + isPay + '\'' +
                    ", isCurrency='" + isCurrency + '\'' +
                    ", isRedPacket='" + isRedPacket + '\'' +
                    ", noLoginMsg='" + noLoginMsg + '\'' +
                    ", noPayMsg='" + noPayMsg + '\'' +
                    ", isAppAuth='" + isAppAuth + '\'' +
                    ", isManKf='" + isManKf + '\'' +
                    '}';
        }
    }
}
