/*
 * Holds a host record of domain name, IP address and timestamp, which Gson fills from the JSON
 * keys domain, ip and timestamp; Host is the type argument given to BaseModel.
 */
package com.qw7277.sdk.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.qw7277.sdk.mvp.BaseModel;

public class HostModel extends BaseModel<HostModel.Host> {

    public static class Host {
        @SerializedName("domain")
        private String domainName;
        @SerializedName("ip")
        private String ipAddress;
        /**
         * Kept as a String, so any numeric or date use requires the caller to parse it first.
         */
        @SerializedName("timestamp")
        private String timestamp;

        public String getDomainName() {
            return domainName;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * The label reads Domain, not Host, and each value is quoted, so a null one prints as
         * 'null'.
         */
        @Override
        public String toString() {
            return "Domain{" +
                    "domainName='" + domainName + '\'' +
                    ", ipAddress='" + ipAddress + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }
}
