/*
 * Groups the request bodies that Gson turns into JSON, each property mapped to a short wire key by
 * SerializedName. The @field: target puts the annotation on the backing field that Gson reads, so
 * the short keys are used rather than the property names. Every body carries a non-null tx string.
 */
package com.lorsatro.sdk.sing.api.data

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own and only namespaces the nested request classes.
 */
class RequestData {
    /**
     * Because roomToken has a default and is followed by required parameters, callers can skip it
     * only by passing the later arguments by name.
     */
    data class SessionConnectionParameters constructor(
        @field:SerializedName("type")
        private val type: String,
        @field:SerializedName("tag")
        private val tag: String?,
        @field:SerializedName("dup")
        private val duplication: Int,
        @field:SerializedName("expd")
        private val expirationDurationTime: Int,

        @field:SerializedName("rtk")
        private val roomToken: String? = null,
        @field:SerializedName("pt")
        private val peerType: String,
        @field:SerializedName("st")
        private val sdkType: String,
        @field:SerializedName("iow")
        private val isOwner: Boolean,
        @field:SerializedName("v")
        private val version: String?,
        @field:SerializedName("ua")
        private val userAgent: String,
        @field:SerializedName("kcnt")
        private val keepAliveCount: Int,
        @field:SerializedName("ltime")
        private val loungeTime: Int,
        @field:SerializedName("tx")
        private val tx: String
    )

    /**
     * Unlike the other bodies, these properties are public, so callers can read them back.
     */
    data class SessionDestroy constructor(
        @field:SerializedName("tkn")
        val sessionToken: String,
        @field:SerializedName("st")
        val sdkType: String,
        @field:SerializedName("tx")
        val tx: String
    )

    /**
     * Under Gson's default settings a null token is left out of the JSON entirely.
     */
    data class SessionClose constructor(
        @field:SerializedName("tkn")
        private val token: String?,
        @field:SerializedName("tx")
        private val tx: String
    )

    /**
     * Under Gson's default settings, null owner, liveId and sid values are omitted from the JSON.
     */
    data class RoomConnectionParameters constructor(
        @field:SerializedName("type")
        private val type: String,
        @field:SerializedName("ow")
        private val owner: String?,
        @field:SerializedName("too")
        private val takeOverOwner: Boolean,
        @field:SerializedName("expd")
        private val expirationDurationTime: Int,
        @field:SerializedName("rm")
        private val rtcModel: String,
        @field:SerializedName("mp")
        private val maxPublisher: Int,
        @field:SerializedName("noti")
        private val notification: Boolean,
        @field:SerializedName("bnoti")
        private val businessNotification: Boolean,
        @field:SerializedName("liveid")
        private val liveId: String?,
        @field:SerializedName("cast")
        private val cast: Boolean,
        @field:SerializedName("sid")
        private val sid: String?,
        @field:SerializedName("maxInvite")
        private val maxInvite: Int,
        @field:SerializedName("tx")
        private val tx: String
    )
}
