/*
 * Builds the JSON text for each outgoing signaling request. Every method fills in a RequestData
 * object, or for chat-style messages wraps a SingMessage payload in RequestData.Message, and
 * serializes it with one shared Gson instance. Most builders add the value from
 * SingUtils.getTransaction(). The class keeps no state apart from Gson, so its builders can be
 * called in any order. Nested payloads are serialized twice: first to a string, which then becomes
 * a string field of the outer object.
 */
package com.lorsatro.sdk.sing.signal

import com.google.gson.Gson
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.data.SingMessage
import com.lorsatro.sdk.sing.signal.data.RequestData
import com.lorsatro.sdk.sing.utils.SingUtils

/**
 * The private constructor leaves the companion's instance as the only object of this class.
 */
class SignalMessageGenerator private constructor() {
    /**
     * Gson's default settings drop null fields, so any nullable argument left null below is
     * missing from the output rather than written as null.
     */
    private val gson = Gson()

    companion object {
        // Created when the companion is initialized. @JvmField exposes it to Java as a static
        // field, and getInstance gives Java callers a static method that returns the same object.
        @JvmField val instance: SignalMessageGenerator = SignalMessageGenerator()
        @JvmStatic
        fun getInstance(): SignalMessageGenerator {
            return instance
        }

        // Used only by the warning that message logs for unrecognized types.
        private const val TAG = "SingSignalMessageGenerator"

        // Type strings written into each request's first field, and several of them are shared.
        // TYPE_ENTER is used by enterPub and enterSub, TYPE_ATTRIBUTE by isMute, mute and unMute,
        // and TYPE_MSG by listenerList, message and resIsMute. TYPE_ROOM is used by moved and
        // publisherList, TYPE_SERVICE by both service builders, and TYPE_CANDIDATE by both
        // candidate builders. For shared types, only the other fields tell the requests apart.
        // TYPE_PUB and TYPE_SUB are picked only inside sdp.
        private const val TYPE_ATTRIBUTE = "attribute"
        private const val TYPE_CANDIDATE = "candidate"
        private const val TYPE_CREDENTIAL = "credential"
        private const val TYPE_ENTER = "enter"
        private const val TYPE_EXIT = "exit"
        private const val TYPE_KEEP_ALIVE = "keep_alive"
        private const val TYPE_LEAVE = "leave"
        private const val TYPE_MSG = "msg"
        private const val TYPE_PUB = "pub"
        private const val TYPE_ROOM = "room"
        private const val TYPE_SERVICE = "service"
        private const val TYPE_SUB = "sub"
        private const val TYPE_UNPUB = "unpub"
    }

    /**
     * A null code leaves that key out of the JSON, while isIpv6 is always written because it is a
     * non-null Boolean.
     */
    fun credential(code: String?, fr: String, isIpv6: Boolean): String {
        return gson.toJson(
            RequestData.Credential(
                TYPE_CREDENTIAL,
                code,
                fr,
                isIpv6,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * A null ogfi is omitted from the output, and etype is passed through unchanged.
     */
    fun enterPub(person: String, pt: String, ogfi: String?, etype: String): String {
        return gson.toJson(
            RequestData.EnterPub(
                TYPE_ENTER,
                person,
                pt,
                ogfi,
                etype,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * Produces the same enter type as enterPub but carries gfi instead of ogfi, and has no etype.
     */
    fun enterSub(person: String, pt: String, gfi: String): String {
        return gson.toJson(
            RequestData.EnterSub(
                TYPE_ENTER,
                person,
                gfi,
                pt,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * When gfi is null, that key is left out, and the request still carries its type and
     * transaction value.
     */
    fun exit(gfi: String?): String {
        return gson.toJson(
            RequestData.Exit(
                TYPE_EXIT,
                gfi,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * Shares the candidate type with localIceCandidate, but sends the flag true in place of the
     * candidate line and media fields.
     */
    fun iceGatheringComplete(msid: String): String {
        val iceCandidate =
            RequestData.IceGatheringComplete(TYPE_CANDIDATE, true, msid, SingUtils.getTransaction())
        return gson.toJson(iceCandidate)
    }

    /**
     * Fills in both to and from, unlike mute and unMute, which leave those fields at
     * RequestData.Mute's defaults.
     */
    fun isMute(cmd: String, to: String, from: String): String {
        return gson.toJson(
            RequestData.Mute(
                TYPE_ATTRIBUTE,
                cmd,
                to,
                from,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * Carries nothing beyond the type and the transaction value.
     */
    fun keepAlive(): String {
        return gson.toJson(
            RequestData.KeepAlive(
                TYPE_KEEP_ALIVE,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * Both msid and gfi are non-null, so both keys are always present.
     */
    fun leave(msid: String, gfi: String): String {
        return gson.toJson(
            RequestData.Leave(
                TYPE_LEAVE,
                msid,
                gfi,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * cmd and listeners go into a ListenerListPayload, which is serialized first, and that text
     * becomes the payload string of a msg request. This builder adds no transaction value, and the
     * second Message argument is null as in every Message built here. If listeners is itself JSON
     * text, such as ["a"], it is escaped once inside the payload and again in the outer object.
     */
    fun listenerList(to: String?, from: String?, cmd: String, listeners: String): String {
        val message = SingMessage.ListenerListPayload(cmd, listeners)
        val payload = gson.toJson(message)
        return gson.toJson(
            RequestData.Message(
                TYPE_MSG,
                null,
                to,
                from,
                payload
            )
        )
    }

    /**
     * Unlike iceGatheringComplete, this carries the actual candidate line together with its media
     * line index and mid.
     */
    fun localIceCandidate(sdpMLineIndex: Int, sdpMid: String, candidate: String, msid: String): String {
        return gson.toJson(
            RequestData.Candidate(
                TYPE_CANDIDATE,
                sdpMLineIndex,
                sdpMid,
                candidate,
                msid,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * Logs a warning and returns null for any object that is not one of the fifteen SingMessage
     * types listed, so callers must check for null before sending. A new message type needs its
     * own branch here, or it falls through to else.
     */
    fun message(message: Any): String? {
        // Every branch builds the same shape: the payload is serialized on its own, and that text
        // is placed with to and from into a msg request that has a null second field and no
        // transaction value.
        val content = when (message) {
            is SingMessage.AskGuestMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }
            is SingMessage.CancelGuestMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }
            is SingMessage.KickGuestMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.OkGuestMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.RejectGuestMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.InviteMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.CancelInviteMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.RejectInviteMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.MuteGuestMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.UnmuteGuestMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.AddListenerMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.ChatMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.GuestIngListMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.GuestAskListMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            is SingMessage.InviteListMessage -> {
                gson.toJson(
                    RequestData.Message(
                        TYPE_MSG,
                        null,
                        message.to,
                        message.from,
                        gson.toJson(message.payload)
                    )
                )
            }

            else -> {
                // Only a warning is logged here, and no exception is thrown.
                Log.w(TAG, "unknown message type")
                null
            }
        }
        return content
    }

    /**
     * Uses the room type like publisherList, but sends ogfi instead of a payload, and a null ogfi
     * is omitted.
     */
    fun moved(cmd: String, ogfi: String?): String {
        return gson.toJson(
            RequestData.Moved(
                TYPE_ROOM,
                cmd,
                ogfi,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * mute and unMute build identical requests, so only the cmd the caller passes tells them
     * apart. The to and from fields stay at their defaults.
     */
    fun mute(cmd: String): String {
        return gson.toJson(
            RequestData.Mute(
                TYPE_ATTRIBUTE,
                cmd,
                tx = SingUtils.getTransaction()
            )
        )
    }

    /**
     * A null live_id or room_token is left out of the JSON.
     */
    fun publishService(service_name: String, service_cmd: String, live_id: String?, room_token: String?): String {
        return gson.toJson(
            RequestData.Service(
                TYPE_SERVICE,
                service_name,
                service_cmd,
                live_id,
                room_token,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * The payload always requests detail = true. It is serialized first and then placed as a
     * string inside the Room request.
     */
    fun publisherList(cmd: String): String {
        val payload = gson.toJson(
            SingMessage.PublisherListPayload(
                detail = true
            )
        )
        val room = RequestData.Room(
            TYPE_ROOM,
            cmd,
            payload,
            SingUtils.getTransaction()
        )
        return gson.toJson(room)
    }

    /**
     * Unlike isMute, this is sent as a msg with cmd and the flag inside a serialized
     * IsMutePayload, and it carries no transaction value.
     */
    fun resIsMute(to: String?, from: String?, cmd: String, isMute: Boolean): String {
        val payload = gson.toJson(SingMessage.IsMutePayload(cmd, isMute))
        return gson.toJson(
            RequestData.Message(
                TYPE_MSG,
                null,
                to,
                from,
                payload
            )
        )
    }

    /**
     * The request type follows the SDP type: only the exact string "offer" gives pub, and anything
     * else gives sub. For example, "answer" gives sub, and so does "OFFER", because the match is
     * case-sensitive.
     */
    fun sdp(sdpType: String, sdpDescription: String, msid: String): String {
        val pubsub = when (sdpType) {
            "offer" -> TYPE_PUB
            else -> TYPE_SUB
        }

        // The SDP type and text travel together as a nested Sdp object, which is serialized as a
        // real JSON object rather than as an escaped string.
        return gson.toJson(
            RequestData.PubSub(
                pubsub,
                RequestData.Sdp(
                    sdpType,
                    sdpDescription
                ),
                msid,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * Builds the same structure as mute, so only the cmd argument differs.
     */
    fun unMute(cmd: String): String {
        return gson.toJson(
            RequestData.Mute(
                TYPE_ATTRIBUTE,
                cmd,
                tx = SingUtils.getTransaction()
            )
        )
    }

    /**
     * Carries only the msid to stop publishing, plus the transaction value.
     */
    fun unpub(msid: String): String {
        return gson.toJson(
            RequestData.Unpub(
                TYPE_UNPUB,
                msid,
                SingUtils.getTransaction()
            )
        )
    }

    /**
     * Builds the same Service request as publishService, except that room_token is left at its
     * default.
     */
    fun unpublishService(service_name: String, service_cmd: String, live_id: String?): String {
        return gson.toJson(
            RequestData.Service(
                TYPE_SERVICE,
                service_name,
                service_cmd,
                live_id,
                tx = SingUtils.getTransaction()
            )
        )
    }
}
