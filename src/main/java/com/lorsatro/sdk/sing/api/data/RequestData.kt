package com.lorsatro.sdk.sing.api.data

import mm.c_2

/**
 * Holds only nested request types and no state of its own; each type carries a tx value last.
 */
class RequestData {
    data class SessionConnectionParameters constructor(
        @field:c_2("type")
        private val type: String,
        @field:c_2("tag")
        private val tag: String?,
        @field:c_2("dup")
        private val duplication: Int,
        @field:c_2("expd")
        private val expirationDurationTime: Int,

        @field:c_2("rtk")
        private val roomToken: String? = null,
        @field:c_2("pt")
        private val peerType: String,
        @field:c_2("st")
        private val sdkType: String,
        @field:c_2("iow")
        private val isOwner: Boolean,
        @field:c_2("v")
        private val version: String?,
        @field:c_2("ua")
        private val userAgent: String,
        @field:c_2("kcnt")
        private val keepAliveCount: Int,
        @field:c_2("ltime")
        private val loungeTime: Int,
        @field:c_2("tx")
        private val tx: String
    )

    /**
     * Unlike the other request types, these properties are public and readable by callers.
     */
    data class SessionDestroy constructor(
        @field:c_2("tkn")
        val sessionToken: String,
        @field:c_2("st")
        val sdkType: String,
        @field:c_2("tx")
        val tx: String
    )

    data class SessionClose constructor(
        @field:c_2("tkn")
        private val token: String?,
        @field:c_2("tx")
        private val tx: String
    )

    data class RoomConnectionParameters constructor(
        @field:c_2("type")
        private val type: String,
        @field:c_2("ow")
        private val owner: String?,
        @field:c_2("too")
        private val takeOverOwner: Boolean,
        @field:c_2("expd")
        private val expirationDurationTime: Int,
        @field:c_2("rm")
        private val rtcModel: String,
        @field:c_2("mp")
        private val maxPublisher: Int,
        @field:c_2("noti")
        private val notification: Boolean,
        @field:c_2("bnoti")
        private val businessNotification: Boolean,
        @field:c_2("liveid")
        private val liveId: String?,
        @field:c_2("cast")
        private val cast: Boolean,
        @field:c_2("sid")
        private val sid: String?,
        @field:c_2("maxInvite")
        private val maxInvite: Int,
        @field:c_2("tx")
        private val tx: String
    )
}
