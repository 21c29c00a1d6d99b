/*
 * Holds a user's account record: User is the type argument given to BaseModel, and Gson fills each
 * field from the JSON key in its annotation. An absent key leaves a field null, or 0 for the two
 * int fields. Most values, including balance, cash and red_packet_balance, stay as strings, so any
 * arithmetic on them needs parsing first. The accessors only read and write fields, and toString
 * prints all sixteen.
 */
package com.qw7277.sdk.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.qw7277.sdk.mvp.BaseModel;

public class UserModel extends BaseModel<UserModel.User> {

    public static class User {
        @SerializedName("uid")
        private String uid;
        @SerializedName("username")
        private String username;
        @SerializedName("token")
        private String token;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("balance")
        private String balance;
        @SerializedName("cash")
        private String cash;
        @SerializedName("phone")
        private String phone;
        @SerializedName("realname")
        private String realname;
        @SerializedName("idcard")
        private String idcard;
        /**
         * One of only two int fields: numeric JSON or numeric text such as "1" parses, but
         * non-numeric text makes Gson fail the whole parse, whereas the String fields accept any
         * JSON scalar.
         */
        @SerializedName("idcard_style")
        private int idcard_style;
        /**
         * Uses the same int mapping as idcard_style; an absent key leaves 0, which can't be told
         * apart from an explicit 0.
         */
        @SerializedName("proving_state")
        private int proving_state;
        @SerializedName("nick")
        private String nick;
        @SerializedName("password")
        private String password;
        /**
         * The field and its accessors keep the snake_case of the JSON key, so the getter is
         * getRed_packet_balance.
         */
        @SerializedName("red_packet_balance")
        private String red_packet_balance;
        @SerializedName("logout")
        private String logout;
        /**
         * The key is literally originalJson, so this field is filled only if the response carries
         * that key; nothing here copies the raw response text into it.
         */
        @SerializedName("originalJson")
        private String originalJson;

        /**
         * Getters are in alphabetical order of method name, unlike the field order above.
         */
        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public String getCash() {
            return cash;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getIdcard_style() {
            return idcard_style;
        }

        public String getLogout() {
            return logout;
        }

        public String getNick() {
            return nick;
        }

        public String getOriginalJson() {
            return originalJson;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public int getProving_state() {
            return proving_state;
        }

        public String getRealname() {
            return realname;
        }

        public String getRed_packet_balance() {
            return red_packet_balance;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Setters store any value unchecked, including null; the int setters accept any int with
         * no range check.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIdcard_style(int idcard_style) {
            this.idcard_style = idcard_style;
        }

        public void setLogout(String logout) {
            this.logout = logout;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setOriginalJson(String originalJson) {
            this.originalJson = originalJson;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProving_state(int proving_state) {
            this.proving_state = proving_state;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setRed_packet_balance(String red_packet_balance) {
            this.red_packet_balance = red_packet_balance;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Fields print in declaration order; the two ints print bare, e.g. idcard_style=0, while
         * strings are quoted, so a missing string shows as 'null'.
         */
        @Override
        public String toString() {
            return "User{" +
                    "uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    ", token='" + token + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", balance='" + balance + '\'' +
                    ", cash='" + cash + '\'' +
                    ", phone='" + phone + '\'' +
                    ", realname='" + realname + '\'' +
                    ", idcard='" + idcard + '\'' +
                    ", idcard_style=" + idcard_style +
                    ", proving_state=" + proving_state +
                    ", nick='" + nick + '\'' +
                    ", password='" + password + '\'' +
                    ", red_packet_balance='" + red_packet_balance + '\'' +
                    ", logout='" + logout + '\'' +
                    ", originalJson='" + originalJson + '\'' +
                    '}';
        }
    }
}
