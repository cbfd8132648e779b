/*
 * Defines Gson-mapped types for the JSON messages a signaling channel receives, with each
 * annotation binding a JSON key to a Kotlin property. The outer class carries only the type key.
 * The nested classes are separate shapes that the caller picks for a given payload, and none of
 * them holds a reference to another. Several payloads, such as the response fields, stay raw
 * strings here, so any deeper parsing happens outside these classes.
 */
package com.lorsatro.sdk.sing.signal.data

import com.google.gson.annotations.SerializedName

/**
 * Only the type key is mapped at this level; the nested classes are not fields of it, so each one
 * must be deserialized on its own.
 */
class ResponseData(@SerializedName("type") val type: String) {

    /**
     * response is kept as a string, and the nested Response type is not referenced by it, so
     * getting URLs and credentials out of it needs a separate parse.
     */
    data class IceServer(@SerializedName("status") val status: String, @SerializedName("response") val response: String) {
        /**
         * JvmField exposes urls to Java callers as a public field instead of a getter; username
         * and credential may be absent.
         */
        data class Response(@JvmField @SerializedName("urls") val urls: List<String>,
                            @SerializedName("username") val username: String? = null,
                            @SerializedName("credential") val credential: String? = null)
    }

    data class Msg(@SerializedName("cmd") val cmd: String,
                   @SerializedName("to") val to: String,
                   @SerializedName("from") val from: String,
                   @SerializedName("payload") val payload: String)

    data class Oop(@SerializedName("msg") val msg: String)

    data class Op(@SerializedName("msg") val msg: String,
                  @SerializedName("tag") val tag: String,
                  @SerializedName("msid") val msid: String,
                  @SerializedName("gfi") val gfi: String,
                  @SerializedName("to") val to: String? = null,
                  @SerializedName("payload") val payload: String) {
        /**
         * Known values for Op.msg; msg is a plain String, so an unlisted value still deserializes
         * and must be handled by whoever checks it.
         */
        companion object {
            const val OP_MSG_CONNECTED = "connected"
            const val OP_MSG_DISCONNECTED = "disconnected"
            const val OP_MSG_DESTROY = "destroy"
            const val OP_MSG_PUB = "pub"
            const val OP_MSG_UNPUB = "unpub"
            const val OP_MSG_MUTE = "mute"
            const val OP_MSG_UNMUTE = "unmute"
            const val OP_MSG_MOVING = "moving"
            const val OP_MSG_LISTENER = "listener"
            const val OP_MSG_GUEST = "guest"
        }
    }

    data class Exit(@SerializedName("tag") val tag: String)

    /**
     * The JSON key case is stored under eventCase.
     */
    data class Event(@SerializedName("case") val eventCase: String,
                     @SerializedName("msid") val msid: String,
                     @SerializedName("response") val response: String)

    /**
     * label is an Int, so a fractional or non-numeric JSON value fails to parse.
     */
    data class Candidate(@SerializedName("msid") val msid: String,
                         @SerializedName("id") val id: String,
                         @SerializedName("label") val label: Int,
                         @SerializedName("candidate") val candidate: String)

    /**
     * status here is numeric, unlike the textual status in IceServer, Room and Service.
     */
    data class Unpub(@SerializedName("msid") val msid: String, @SerializedName("status") val status: Int)

    data class Offer(@SerializedName("msid") val msid: String,
                     @SerializedName("gfi") val gfi: String,
                     @SerializedName("sdp") val sdp: String,
                     @SerializedName("type") val type: String)

    data class Answer(@SerializedName("msid") val msid: String,
                      @SerializedName("sdp") val sdp: String,
                      @SerializedName("type") val type: String)

    data class EnterResponse(@SerializedName("response") val response: String)

    /**
     * gfi may be missing, unlike ogfi and msid.
     */
    data class Enter(@SerializedName("ogfi") val ogfi: String,
                     @SerializedName("msid") val msid: String,
                     @SerializedName("gfi") val gfi: String? = null)

    data class RoomResponse(@SerializedName("response") val response: String)

    /**
     * Gson fills the private fields, but nothing outside can read them; only publishers, mapped
     * from the result key, is exposed, and it is null when result is absent.
     */
    data class Room(@SerializedName("msg") private val msg: String,
                    @SerializedName("payload") private val payload: String,
                    @SerializedName("status") private val status: String,
                    @SerializedName("tag") private val tag: String,
                    @SerializedName("v") private val v: String,
                    @SerializedName("tx") private val tx: String,
                    @SerializedName("result") val publishers: List<Publisher>?) {

        // The JSON keys user_id and mute are renamed to userId and isMute.
        data class Publisher(@SerializedName("user_id") val userId: String,
                             @SerializedName("gfi") val gfi: String,
                             @SerializedName(value = "mute") val isMute: Boolean,
                             @SerializedName(value = "nickname") val nickname: String)
    }

    /**
     * Carries both a numeric status_code and a textual status, which are mapped independently.
     */
    data class Service(@SerializedName("status_code") val statusCode: Int,
                       @SerializedName("status") val status: String)
}
