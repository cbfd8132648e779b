/*
 * Plain request bodies for the sing API, with each field tagged with the JSON key Gson writes and
 * reads for it. RoomConnectionParameters and SessionConnectionParameters are filled through public
 * fields or their one-line setters before being serialized. SessionClose works the same way with
 * two fields, while SessionDestroy takes all three values at construction and cannot change
 * afterwards. The two connection classes and SessionClose also print their values line by line in
 * toString, using the wire keys as labels.
 */
package com.lorsatro.sdk.sing.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Only a namespace for the nested request types; it holds no state of its own.
 */
public class SingApiRequestData {

    /**
     * Each setter just assigns its field, so calling a setter and writing the public field
     * directly have the same effect. Fields left unset keep the Java defaults: 0 for ints, false
     * for booleans and null for Strings.
     */
    public static final class RoomConnectionParameters {
        @SerializedName(value = "sid")
        public String sid;
        @SerializedName(value = "liveid")
        public String liveId;
        @SerializedName(value = "cast")
        public boolean cast;
        @SerializedName(value = "maxInvite")
        public int maxInvite;
        @SerializedName(value = "bnoti")
        public boolean businessNotification;
        @SerializedName(value = "noti")
        public boolean notification;
        @SerializedName(value = "mp")
        public int maxPublisher;
        @SerializedName(value = "type")
        public String type;
        @SerializedName(value = "ow")
        public String owner;
        @SerializedName(value = "too")
        public boolean takeOverOwner;
        /**
         * Key expd is shared with SessionConnectionParameters, and both classes also carry type
         * and tx under the same keys.
         */
        @SerializedName(value = "expd")
        public int expirationDurationTime;
        @SerializedName(value = "rm")
        public String rtcModel;
        @SerializedName(value = "tx")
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

        /**
         * Takes a String for key ow, unlike SessionConnectionParameters.setOwner, which sets a
         * boolean under iow.
         */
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
            // Prints one key: value line per field, starting with type and ending with tx, with no
            // trailing newline. too, noti and bnoti print as TRUE or FALSE, while cast prints
            // Java's lowercase true or false.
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

    /**
     * Session-level counterpart to RoomConnectionParameters, carrying the room token (rtk), peer
     * type, owner flag and client identification such as user agent and version.
     */
    public static final class SessionConnectionParameters {
        @SerializedName(value = "st")
        public String sdkType;
        @SerializedName(value = "type")
        public String type;
        @SerializedName(value = "rtk")
        public String roomToken;
        @SerializedName(value = "dup")
        public int duplication;
        @SerializedName(value = "expd")
        public int expirationDurationTime;
        @SerializedName(value = "pt")
        public String peerType;
        @SerializedName(value = "iow")
        public boolean isOwner;
        @SerializedName(value = "ltime")
        public int loungeTime;
        @SerializedName(value = "tx")
        public String tx;
        @SerializedName(value = "ua")
        public String userAgent;
        @SerializedName(value = "v")
        public String version;
        @SerializedName(value = "tag")
        public String tag;
        @SerializedName(value = "kcnt")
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
         * Named for the owner property but assigns isOwner, which is serialized under iow.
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
     * Session close request; the token goes out under key tkn, the same key SessionDestroy uses
     * for its session token.
     */
    public static final class SessionClose {
        @SerializedName(value = "tkn")
        public String token;
        @SerializedName(value = "tx")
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
     * Immutable once built: every field is final and set only by the constructor, so changing any
     * value needs a new instance.
     */
    public static final class SessionDestroy {
        @SerializedName(value = "tkn")
        public final String sessionToken;
        @SerializedName(value = "st")
        public final String sdkType;
        @SerializedName(value = "tx")
        public final String tx;

        /**
         * The first parameter, token, is stored in sessionToken and serialized as tkn.
         */
        public SessionDestroy(String token, String sdkType, String tx) {
            this.sessionToken = token;
            this.sdkType = sdkType;
            this.tx = tx;
        }
    }
}
