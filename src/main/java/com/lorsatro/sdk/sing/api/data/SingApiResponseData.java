/*
 * Response holders that Gson fills from the sing API's JSON replies. Fields are private, with
 * getters and no setters or constructors, so they get their values through Gson's reflective
 * deserialization. A key absent from the reply leaves its field null, or 0 for the int status.
 */
package com.lorsatro.sdk.sing.api.data;

import com.google.gson.annotations.SerializedName;

public class SingApiResponseData {

    /**
     * Reply to a session close, holding only status and response; unlike the room and session
     * replies it has no type or tx.
     */
    public static class SessionClose {
        @SerializedName(value = "status")
        private String status;
        @SerializedName(value = "response")
        private String response;

        public String getResponse() {
            return response;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Same four keys and field types as SingSessionResponse; the two classes differ only in name.
     */
    public static class SingRoomResponse {
        @SerializedName(value = "status")
        private String status;
        @SerializedName(value = "response")
        private String response;
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "tx")
        private String tx;

        public String getResponse() {
            return response;
        }

        public String getStatus() {
            return status;
        }

        public String getTx() {
            return tx;
        }

        public String getType() {
            return type;
        }
    }

    public static class SingSessionResponse {
        @SerializedName(value = "status")
        private String status;
        @SerializedName(value = "response")
        private String response;
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "tx")
        private String tx;

        public String getResponse() {
            return response;
        }

        public String getStatus() {
            return status;
        }

        public String getTx() {
            return tx;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Error reply in which status is an int rather than a String as in the other replies, and the
     * message comes under error instead of response. Each body therefore has to be parsed into the
     * class whose field types match it.
     */
    public static class SingSessionErrorResponse {
        @SerializedName(value = "status")
        private int status;
        @SerializedName(value = "error")
        private String error;
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "tx")
        private String tx;

        public String getError() {
            return error;
        }

        public int getStatus() {
            return status;
        }

        public String getTx() {
            return tx;
        }

        public String getType() {
            return type;
        }
    }

}
