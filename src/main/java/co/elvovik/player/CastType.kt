/*
 * Lists the cast kinds, each tied to a string resource; three kinds share the cast label.
 */
package co.elvovik.player

import co.elvovik.R

enum class CastType(val typeId: Int) {
    NONE(R.string.common_cast),
    CAST(R.string.common_cast),
    TALK_VOICE_REPLY(R.string.common_talk),
    LIVE(R.string.common_live),
    SIGNATURE_CAST(R.string.common_cast) // 시그니처 캐스트
}
