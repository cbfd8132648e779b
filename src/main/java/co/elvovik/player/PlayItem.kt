/*
 * Wraps each kind of playable content in one sealed type whose base fields (id, CastType, voice
 * URL, optional SpoonItem) are filled in by each subclass's constructor call from the model it
 * wraps. Code such as PlayEvent reads only those shared fields, while other callers can branch on
 * the concrete subclass.
 */
package co.elvovik.player

import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.model.SpoonItem
import co.elvovik.model.VoiceReplyItem

/**
 * playItemId keeps its default of -1 only in VoiceProfilePlayItem, the one subclass that does not
 * pass an id.
 */
sealed class PlayItem(
    val playItemId: Int = -1,
    val type: CastType,
    val voiceUrl: String,
    val spoonItem: SpoonItem? = null
) {
    /**
     * A null voiceUrl on the cast becomes an empty string, and isSignature alone chooses
     * SIGNATURE_CAST over CAST.
     */
    data class CastPlayItem(
        val castItem: CastItem,
        val spoonCast: CastListType? = null,
        val position: Int = 0,
        val isSignature: Boolean = false,
    ) : PlayItem(
        castItem.id,
        if (isSignature) {
            CastType.SIGNATURE_CAST
        } else {
            CastType.CAST
        },
        castItem.voiceUrl ?: "",
        castItem
    ) {
        val index: Int
            get() {
                // With no spoonCast the index is 0.
                return spoonCast?.getPosition(castItem) ?: 0
            }

        val isLast: Boolean
            get() {
                // True when there is no list or the list is empty, so next is treated as
                // unavailable; in a list of 5 items, index 4 is last.
                return spoonCast == null || spoonCast.isEmpty() || index == spoonCast.items.size - 1
            }
    }

    data class LivePlayItem(val liveItem: LiveItem) : PlayItem(
        liveItem.id,
        CastType.LIVE,
        liveItem.playUrl,
        liveItem
    ) {
        val isSinging: Boolean = liveItem.isSing()
    }

    data class TalkReplyPlayItem(
        val talkItem: TalkItem,
        val voiceReply: VoiceReplyItem,
        val position: Int = 0,
    ) : PlayItem(
        talkItem.id,
        CastType.TALK_VOICE_REPLY,
        voiceUrl = voiceReply.voiceUrl ?: "",
        spoonItem = talkItem
    )

    data class VoiceProfilePlayItem(val url: String) : PlayItem(type = CastType.NONE, voiceUrl = url)
}
