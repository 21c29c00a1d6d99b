/*
 * Typed response whose data is a Message with type, url, width and height. All four are strings
 * and may be null when the server omits them.
 */
package com.qw7277.sdk.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.qw7277.sdk.mvp.BaseModel;

/**
 * Response model for the customer-service message poll.
 */
public class MessageModel extends BaseModel<MessageModel.Message> {

    /**
     * Static nested so Gson can create it without an outer instance.
     */
    public static class Message {
        // "1" 小红点，"2" 弹窗
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;
        // "80%" 或像素值
        @SerializedName("width")
        private String width;
        @SerializedName("height")
        private String height;

        /**
         * Type is a string, so callers must compare with "1" or "2", not numbers.
         */
        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Width may be a percentage such as "80%" or a pixel count, so the reader must check which
         * form arrived.
         */
        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
