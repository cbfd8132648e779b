/*
 * Groups the outgoing request shapes as data classes nested in RequestData, for Gson to turn into
 * JSON. Every class has a type string, and most also carry a tx string. All fields are private
 * with no accessors, so their values are read only by reflection-based serialization or by the
 * generated toString and equals. PubSub holds an Sdp, so its sdp field becomes a nested JSON
 * object.
 */
package com.lorsatro.sdk.sing.signal.data

import com.google.gson.annotations.SerializedName

class RequestData {
    /**
     * The to and from fields default to null. With Gson's default settings, null fields are left
     * out of the output, so these keys appear only when set.
     */
    data class Mute(
        private val type: String,
        private val cmd: String,
        private var to: String? = null,
        private var from: String? = null,
        private val tx: String
    )

    data class Message(
        private val type: String,
        private val cmd: String? = null,
        private val to: String? = null,
        private val from: String? = null,
        private val payload: String
    )

    data class Room(
        private val type: String,
        private val cmd: String,
        private val payload: String,
        private val tx: String
    )

    data class KeepAlive(
        private val type: String,
        private val tx: String
    )

    data class Sdp(
        @SerializedName("type")
        private val type: String,

        @SerializedName("sdp")
        private val sdpDescription: String
    )

    data class PubSub(
        private val type: String,
        private val sdp: Sdp,
        private val msid: String,
        private val tx: String
    )

    data class EnterPub(
        private val type: String,
        private val person: String,
        private val pt: String,
        private var ogfi: String? = null,
        private val etype: String,
        private val tx: String
    )

    data class EnterSub(
        private val type: String,
        private val person: String,
        private val gfi: String,
        private val pt: String,
        private val tx: String
    )

    data class Exit(
        private val type: String,
        private val gfi: String? = null,
        private val tx: String
    )

    data class Moved(
        private val type: String,
        private val cmd: String,
        private val ogfi: String? = null,
        private val tx: String
    )

    data class Leave(
        private val type: String,
        private val msid: String,
        private val gfi: String,
        private val tx: String
    )

    data class Unpub(
        private val type: String,
        private val msid: String,
        private val tx: String
    )

    /**
     * isCompleted is written under the key "completed" as a JSON boolean, not as a string.
     */
    data class IceGatheringComplete(
        private val type: String,
        @SerializedName("completed")
        private val isCompleted: Boolean,
        private val msid: String,
        private val tx: String
    )

    /**
     * sdpMLineIndex is an Int, so it is written as a JSON number. The other candidate fields are
     * strings.
     */
    data class Candidate(
        private val type: String,
        private val sdpMLineIndex: Int,
        private val sdpMid: String,
        private val candidate: String,
        private val msid: String,
        private val tx: String
    )

    /**
     * forceRelay is a String, while the value under "ipv6_disable" is a Boolean. The JSON keys
     * here differ from the property names, and regionCode is omitted when null.
     */
    data class Credential(
        @SerializedName("type")
        private val type: String,
        @SerializedName("code")
        private val regionCode: String? = null,
        @SerializedName("force_relay")
        private val forceRelay: String,
        @SerializedName("ipv6_disable")
        private val ipv6: Boolean,
        @SerializedName("tx")
        private val tx: String
    )

    /**
     * The serialized names map these properties to snake_case keys. liveId and roomToken are
     * optional.
     */
    data class Service(
        private val type: String,
        @SerializedName("service_name")
        private val serviceName: String,
        @SerializedName("service_cmd")
        private val serviceCmd: String,
        @SerializedName("live_id")
        private val liveId: String? = null,
        @SerializedName("room_token")
        private val roomToken: String? = null,
        private val tx: String
    )

}
