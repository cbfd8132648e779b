/*
 * Bundles an integer status, an optional talk tab and a talk item.
 */
package co.elvovik.model

import co.elvovik.domain.models.TalkItem
import app.talk2.TalkTab as SpoonTalk

class UpdateTalkVoiceEvent(
    val status: Int,
    val talk: SpoonTalk?,
    val item: TalkItem
)
