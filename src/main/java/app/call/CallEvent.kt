/*
 * Defines the closed set of live-call events as a sealed hierarchy: signals with no payload are
 * objects, and events carrying an id, member, user info, mute flag, volume or guest list are data
 * classes. Because it is sealed, an exhaustive when expression over CallEvent must cover any case
 * added here. Data classes compare by their fields, objects by identity.
 */
package app.call

import co.elvovik.live.view.livecall.members.data.CUMember
import com.lorsatro.sdk.sing.data.GuestIngListData
import com.lorsatro.sdk.sing.data.SingMessage

/**
 * Every case except Empty and Reset overrides toString with a "[LiveCall]" prefix for logging; those
 * two keep the default object string.
 */
sealed class CallEvent {
    object Empty : CallEvent()

    /**
     * Its user id is an Int, while the other cases carry String ids.
     */
    data class SentInvite(
        val userId: Int,
    ) : CallEvent() {
        override fun toString() = "[LiveCall] OnSentInvite - $userId"
    }

    data class InvitationRejected(val user: CUMember) : CallEvent() {
        override fun toString() = "[LiveCall] InvitationRejected - $user"
    }

    data class ListenerJoined(val userId: String) : CallEvent() {
        override fun toString() = "[LiveCall] ListenerJoined - $userId"
    }

    data class Connected(
        val userId: String,
        val cachedUser: SingMessage.UserInfo?
    ) : CallEvent() {
        /**
         * When cachedUser is null the nickname prints as "null".
         */
        override fun toString() = "[LiveCall] Connected - $userId, ${cachedUser?.nickname}"
    }

    data class Cancel(
        val guestId: String
    ) : CallEvent() {
        override fun toString() = "[LiveCall] Cancel - $guestId"
    }

    data class InviteeLeft(val userId: String) : CallEvent() {
        override fun toString() = "[LiveCall] InviteeLeft - $userId"
    }

    object FullInvitee : CallEvent() {
        override fun toString() = "[LiveCall] FullInvitee"
    }

    object InvitedByDj : CallEvent() {
        override fun toString() = "[LiveCall] InvitedByDj"
    }

    data class Request2(val applicant: SingMessage.UserInfo) : CallEvent() {
        /**
         * The label reads "Request" even though the type is Request2.
         */
        override fun toString() = "[LiveCall] Request - ${applicant.id}, ${applicant.nickname}"
    }

    object OnRequested : CallEvent() {
        override fun toString() = "[LiveCall] OnRequested"
    }

    data class ListenerLeft(val userId: String) : CallEvent() {
        override fun toString() = "[LiveCall] Listener Left - $userId"
    }

    data class MuteState(
        val userId: String,
        val isMute: Boolean
    ) : CallEvent() {
        override fun toString() = "[LiveCall] MuteState - $userId: $isMute"
    }

    object MuteByDj : CallEvent() {
        override fun toString() = "[LiveCall] MuteByDj"
    }

    object DjAudioLevel : CallEvent() {
        override fun toString() = "[LiveCall] DjAudioLevel"
    }

    /**
     * Holds only the speaker's id, with no level value; DjAudioLevel holds nothing at all.
     */
    data class GuestAudioLevel(
        val userId: String
    ) :
        CallEvent() {
        override fun toString() = "[LiveCall] GuestAudioLevel - $userId"
    }

    data class RemoveFromSlot(val userId: String) : CallEvent() {
        override fun toString() = "[LiveCall] Remove from slot - $userId"
    }

    data class Volume(
        val userId: String,
        val volume: Int
    ) : CallEvent() {
        /**
         * The label reads "VolumeEvent".
         */
        override fun toString() = "[LiveCall] VolumeEvent - id: $userId volume: $volume"
    }

    data class GuestList(val guests: List<GuestIngListData.GuestIngData>) : CallEvent() {
        /**
         * Each guest becomes "id, nickname, profileUrl. mute" and those are joined with ", ". Two
         * guests give "[LiveCall] GuestList - 7, A, u1. false, 8, B, u2. true", and an empty list
         * leaves nothing after the dash.
         */
        override fun toString() =
            "[LiveCall] GuestList - ${
                guests.map { it.id + ", ${it.nickname}, ${it.profileUrl}. ${it.mute}" }
                    .joinToString()
            }"
    }

    object GuestFull : CallEvent() {
        override fun toString() = "[LiveCall] GuestFull"
    }

    object Reset : CallEvent()
    object ReconnectTimeout : CallEvent() {
        /**
         * The label is spelled "ReconnectTimeOut".
         */
        override fun toString() = "[LiveCall] ReconnectTimeOut"
    }

    /**
     * IceFailure, SingIceFailure and DtlsFailure share the "ConnectionFailure" prefix and differ
     * only in the suffix.
     */
    object IceFailure : CallEvent() {
        override fun toString() = "[LiveCall] ConnectionFailure ICE"
    }

    object SingIceFailure : CallEvent() {
        override fun toString() = "[LiveCall] ConnectionFailure Sing ICE"
    }

    object DtlsFailure : CallEvent() {
        override fun toString() = "[LiveCall] ConnectionFailure DTLS"
    }

    /**
     * RunningState and ConnectedState print as state RUNNING and CONNECTED respectively.
     */
    object RunningState : CallEvent() {
        override fun toString() = "[LiveCall] state: RUNNING"
    }

    object ConnectedState : CallEvent() {
        override fun toString() = "[LiveCall] state: CONNECTED"
    }
}
