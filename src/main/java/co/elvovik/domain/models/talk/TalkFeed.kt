/*
 * Bundles a talk type with its talkers and talk items as one value.
 */
package co.elvovik.domain.models.talk

import androidx.annotation.Keep
import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.talk.TalkType
import co.elvovik.domain.models.TalkItem

@Keep
data class TalkFeed(
    val type: TalkType,
    val talkers: List<Talker>,
    val talks: List<TalkItem>
)
