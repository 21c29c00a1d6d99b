/*
 * Holds a channel's client and game ids, which Gson fills from the JSON keys client_id and
 * game_id; ChannelInfo is the type argument given to BaseModel.
 */
package com.qw7277.sdk.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.qw7277.sdk.mvp.BaseModel;

public class ChannelInfoModel extends BaseModel<ChannelInfoModel.ChannelInfo> {

    public static class ChannelInfo {
        /**
         * Both ids stay null when the response lacks their key, and the accessors only read and
         * write them.
         */
        @SerializedName("client_id")
        private String clientId;
        @SerializedName("game_id")
        private String gameId;

        public String getClientId() {
            return clientId;
        }

        public String getGameId() {
            return gameId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }
    }
}
