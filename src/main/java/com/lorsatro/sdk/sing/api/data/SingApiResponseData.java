package com.lorsatro.sdk.sing.api.data;

import com.google.gson.v.c;

/**
 * Response holders. Fields are private, with getters and no setters or constructors in this code,
 * so they are only read here.
 */
public class SingApiResponseData {

    public static class SessionClose {
        @c(value = "status")
        private String status;
        @c(value = "response")
        private String response;

        public String getResponse() {
            return response;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class SingRoomResponse {
        @c(value = "status")
        private String status;
        @c(value = "response")
        private String response;
        @c(value = "type")
        private String type;
        @c(value = "tx")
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
        @c(value = "status")
        private String status;
        @c(value = "response")
        private String response;
        @c(value = "type")
        private String type;
        @c(value = "tx")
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
     * Here status is an int, while the other responses hold it as a String, so success and error
     * status values cannot be compared directly.
     */
    public static class SingSessionErrorResponse {
        @c(value = "status")
        private int status;
        @c(value = "error")
        private String error;
        @c(value = "type")
        private String type;
        @c(value = "tx")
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
