package co.elvovik.model

import co.elvovik.domain.models.TalkItem
import co.elvovik.talk.model.SpoonTalk

/**
 * The talk may be null, but the item is always given.
 */
class UpdateTalkVoiceEvent(
    val status: Int,
    val talk: SpoonTalk?,
    val item: TalkItem
)
