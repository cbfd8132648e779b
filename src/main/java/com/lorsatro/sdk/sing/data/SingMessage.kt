/*
 * Defines the messages of a singing session's guest, invite and listener flow, and the payloads
 * they carry, as Gson-mapped classes. Each request type extends the sealed SingMessage with an
 * optional recipient, a sender and a payload whose type is fixed by the generic parameter.
 * Response payloads stand alone, with most fields declared in the class body behind private
 * setters. Outside code can only read those fields, so their values come from Gson filling them
 * reflectively while parsing.
 */
package com.lorsatro.sdk.sing.data

import com.google.gson.annotations.SerializedName

/**
 * T is declared out (covariant), so any subclass can be handled as SingMessage<Any>. Subclasses
 * override to, from and payload and pass them up here. Every subclass shown narrows from to a
 * non-null String, while to stays nullable.
 */
sealed class SingMessage<out T>(
    open val to: String?,
    open val from: String?,
    open val payload: T
) {

    /**
     * Holds only cmd, the one field shared by nearly every payload here. PublisherListPayload is
     * the exception.
     */
    class BasePayload(
        val cmd: String
    )

    /**
     * profileUrl is the only nullable field. The class is open, so it can be subclassed.
     */
    open class UserInfo(
        @SerializedName("id")
        val id: String,
        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("profile_url")
        val profileUrl: String?
    )

    data class AskGuestMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<AskGuestMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String,
            @SerializedName("userInfo")
            val userInfo: UserInfo
        )
    }

    data class CancelGuestMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<CancelGuestMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class RejectGuestMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<RejectGuestMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class OkGuestMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<OkGuestMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class OkGuestResponseMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<OkGuestResponseMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String,
            @SerializedName("statusCode")
            val statusCode: Int,
            @SerializedName("status")
            val status: String
        )
    }

    /**
     * Carries numeric codes on the same Int scale as statusCode. No lookup from an Int back to a
     * constant is defined here, so callers must compare against code themselves.
     */
    enum class OkGuestCode(val code: Int) {
        SUCCESS(200),
        MAX_PUB(501),
        NOT_FOUND(502)
    }

    /**
     * to defaults to null, so a kick can be built from from and payload alone. The payload's
     * target string names the subject instead.
     */
    data class KickGuestMessage(
        override val to: String? = null,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<KickGuestMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String,
            @SerializedName("target")
            val target: String
        )
    }

    data class InviteMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<InviteMessage.Payload>(to, from, payload) {
        /**
         * userInfo is a var here, unlike the val in AskGuestMessage, so it can be replaced after
         * construction.
         */
        data class Payload(
            val cmd: String,
            @SerializedName("userInfo")
            var userInfo: UserInfo
        )
    }

    data class InviteResponseMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<InviteResponseMessage.Payload>(to, from, payload) {
        /**
         * Only cmd is in the constructor, so equals, hashCode, toString and copy ignore status and
         * statusCode. Two responses with the same cmd compare equal, and copy() resets status to
         * null and statusCode to 0.
         */
        data class Payload(@SerializedName("cmd") val cmd: String) {
            /**
             * When the JSON lacks these keys, status stays null and statusCode stays 0. This holds
             * even if Gson builds the object without running the initializers, because those are
             * the JVM defaults.
             */
            @SerializedName("status")
            var status: String? = null
                private set

            @SerializedName("statusCode")
            var statusCode: Int = 0
                private set
        }
    }

    data class CancelInviteMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<CancelInviteMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class RejectInviteMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<RejectInviteMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class MuteGuestMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<MuteGuestMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class UnmuteGuestMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<UnmuteGuestMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class AddListenerMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<AddListenerMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class GuestAskListMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<GuestAskListMessage.Payload>(to, from, payload) {
        /**
         * page and limit are mutable, so one instance can be adjusted before it is sent again.
         */
        data class Payload(
            val cmd: String,
            @SerializedName("page")
            var page: Int,
            @SerializedName("limit")
            var limit: Int
        )
    }

    data class GuestAskListResponsePayload(
        val cmd: String
    ) {
        /**
         * Read from the JSON key list as plain strings. It stays null when the key is absent.
         */
        @SerializedName("list")
        var guestAskLists: List<String>? = null
            private set

        /**
         * The key here is total_cnt. GuestIngListResponsePayload instead accepts three spellings.
         */
        @SerializedName("total_cnt")
        var totalCnt: Int = 0
            private set
    }

    data class GuestIngListMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<GuestIngListMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class GuestIngListResponsePayload(
        val cmd: String
    ) {
        @SerializedName("list")
        var guestIngLists: List<GuestIngListData.GuestIngData>? = null
            private set

        /**
         * Any of totalCnt, tatal_cnt or total_cnt fills this field. If more than one appears in
         * the same object, the value parsed last is kept.
         */
        @SerializedName(value = "totalCnt", alternate = ["tatal_cnt", "total_cnt"])
        var totalCnt: Int = 0
            private set
    }

    data class InviteListMessage(
        override val to: String?,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<InviteListMessage.Payload>(to, from, payload) {
        data class Payload(
            val cmd: String
        )
    }

    data class InviteListResponsePayload(
        val cmd: String
    ) {
        /**
         * As with InviteResponseMessage.Payload, these body properties are left out of equals,
         * hashCode and copy. Only cmd is compared.
         */
        @SerializedName("list")
        var list: List<InviteListData.InviteData>? = null
            private set

        @SerializedName("status")
        var status: String? = null
            private set

        @SerializedName("statusCode")
        var statusCode: Int = 0
            private set
    }

    data class ChatMessage(
        override val to: String? = null,
        override val from: String,
        override val payload: Payload
    ) : SingMessage<ChatMessage.Payload>(to, from, payload) {
        /**
         * The Kotlin name userId is written to and read from the JSON key userTag, so renaming
         * either side breaks the mapping.
         */
        data class Payload(
            val cmd: String,
            @SerializedName("userTag")
            var userId: String,
            @SerializedName("msg")
            var msg: String
        )
    }

    /**
     * listeners is a single String, not a list. Any splitting or parsing of it happens elsewhere.
     */
    data class ListenerListPayload(
        val cmd: String,
        @SerializedName("listeners")
        var listeners: String
    )

    /**
     * isMute is a var, so the flag can be flipped on an existing instance.
     */
    data class IsMutePayload(
        val cmd: String,
        @SerializedName("isMute")
        var isMute: Boolean
    )

    /**
     * This is the only payload without a cmd field. Code that reads cmd from every payload will
     * not find one here.
     */
    data class PublisherListPayload(
        @SerializedName("detail")
        var detail: Boolean
    )
}
