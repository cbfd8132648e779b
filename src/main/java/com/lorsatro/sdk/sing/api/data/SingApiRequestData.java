package com.lorsatro.sdk.sing.api.data;

import com.google.gson.v.c;

/**
 * Request payloads. Each class's toString prints its fields under the same keys used in their
 * annotations, so log lines line up with those keys.
 */
public class SingApiRequestData {

    /**
     * Fields are public and also have setters, and both write the same field. A String field left
     * unset stays null and prints as "null" in toString.
     */
    public static final class RoomConnectionParameters {
        @c(value = "sid")
        public String sid;
        @c(value = "liveid")
        public String liveId;
        @c(value = "cast")
        public boolean cast;
        @c(value = "maxInvite")
        public int maxInvite;
        @c(value = "bnoti")
        public boolean businessNotification;
        @c(value = "noti")
        public boolean notification;
        @c(value = "mp")
        public int maxPublisher;
        @c(value = "type")
        public String type;
        @c(value = "ow")
        public String owner;
        @c(value = "too")
        public boolean takeOverOwner;
        @c(value = "expd")
        public int expirationDurationTime;
        @c(value = "rm")
        public String rtcModel;
        @c(value = "tx")
        public String tx;

        public void setBusinessNotification(boolean businessNotification) {
            this.businessNotification = businessNotification;
        }

        public void setCast(boolean cast) {
            this.cast = cast;
        }

        public void setExpirationDurationTime(int expirationDurationTime) {
            this.expirationDurationTime = expirationDurationTime;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setMaxInvite(int maxInvite) {
            this.maxInvite = maxInvite;
        }

        public void setMaxPublisher(int maxPublisher) {
            this.maxPublisher = maxPublisher;
        }

        public void setNotification(boolean notification) {
            this.notification = notification;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setRtcModel(String rtcModel) {
            this.rtcModel = rtcModel;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTakeOverOwner(boolean takeOverOwner) {
            this.takeOverOwner = takeOverOwner;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // "too", "noti" and "bnoti" print as TRUE/FALSE, but "cast" goes through string
            // concatenation and prints lowercase true/false. Anything reading these logs must
            // accept both forms.
            return  "type: " + type + "\n"
                    + "ow: " + owner + "\n"
                    + "too: " + (takeOverOwner ? "TRUE" : "FALSE") + "\n"
                    + "expd: " + expirationDurationTime + "\n"
                    + "rm: " + rtcModel + "\n"
                    + "mp: " + maxPublisher + "\n"
                    + "noti: " + (notification ? "TRUE" : "FALSE") + "\n"
                    + "bnoti: " + (businessNotification ? "TRUE" : "FALSE") + "\n"
                    + "liveid: " + liveId + "\n"
                    + "cast: " + cast + "\n"
                    + "sid: " + sid + "\n"
                    + "maxInvite: " + maxInvite + "\n"
                    + "tx: " + tx;
        }
    }

    public static final class SessionConnectionParameters {
        @c(value = "st")
        public String sdkType;
        @c(value = "type")
        public String type;
        @c(value = "rtk")
        public String roomToken;
        @c(value = "dup")
        public int duplication;
        @c(value = "expd")
        public int expirationDurationTime;
        @c(value = "pt")
        public String peerType;
        @c(value = "iow")
        public boolean isOwner;
        @c(value = "ltime")
        public int loungeTime;
        @c(value = "tx")
        public String tx;
        @c(value = "ua")
        public String userAgent;
        @c(value = "v")
        public String version;
        @c(value = "tag")
        public String tag;
        @c(value = "kcnt")
        public int keepAliveCount;

        public void setDuplication(int duplication) {
            this.duplication = duplication;
        }

        public void setExpirationDurationTime(int expirationDurationTime) {
            this.expirationDurationTime = expirationDurationTime;
        }

        public void setKeepAliveCount(int keepAliveCount) {
            this.keepAliveCount = keepAliveCount;
        }

        public void setLoungeTime(int loungeTime) {
            this.loungeTime = loungeTime;
        }

        /**
         * Writes isOwner, which carries the "iow" annotation; the setter name differs from the
         * field name.
         */
        public void setOwner(boolean owner) {
            isOwner = owner;
        }

        public void setPeerType(String peerType) {
            this.peerType = peerType;
        }

        public void setRoomToken(String roomToken) {
            this.roomToken = roomToken;
        }

        public void setSdkType(String sdkType) {
            this.sdkType = sdkType;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            // Every field except loungeTime ("ltime") and keepAliveCount ("kcnt") is printed, so
            // those two never appear in this output.
            return "type: " + type + "\n"
                    + "tag: " + tag + "\n"
                    + "rtk: " + roomToken + "\n"
                    + "dup: " + duplication + "\n"
                    + "expd: " + expirationDurationTime + "\n"
                    + "pt: " + peerType + "\n"
                    + "st: " + sdkType + "\n"
                    + "iow: " + (isOwner ? "TRUE" : "FALSE") + "\n"
                    + "ua: " + userAgent + "\n"
                    + "v: " + version + "\n"
                    + "tx: " + tx;
        }
    }

    /**
     * Holds only a token and tx. SessionDestroy also carries sdkType and cannot be changed once
     * built.
     */
    public static final class SessionClose {
        @c(value = "tkn")
        public String token;
        @c(value = "tx")
        public String tx;

        public void setToken(String token) {
            this.token = token;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        @Override
        public String toString() {
            return "token: " + token + "\n"
                    + "tx: " + tx;
        }
    }

    /**
     * Fields are final and assigned once in the constructor, so an instance never changes after
     * construction.
     */
    public static final class SessionDestroy {
        @c(value = "tkn")
        public final String sessionToken;
        @c(value = "st")
        public final String sdkType;
        @c(value = "tx")
        public final String tx;

        /**
         * The token parameter is stored in sessionToken. All three arguments are Strings, so
         * passing them in the wrong order still compiles.
         */
        public SessionDestroy(String token, String sdkType, String tx) {
            this.sessionToken = token;
            this.sdkType = sdkType;
            this.tx = tx;
        }
    }
}
