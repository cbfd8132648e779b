/*
 * Immutable UI state for the talk feed, defaulting to empty lists with the Popular(0) filter
 * selected.
 */
package talk.feed

import co.elvovik.core.model.http.Talker
import co.elvovik.core.model.talk.TalkType
import co.elvovik.domain.models.TalkItem

data class TalkFeedState(
    val talkers: List<Talker> = listOf(),
    val filters: List<TalkType> = listOf(),
    val curFilter: TalkType = TalkType.Popular(0),
    val talks: List<TalkItem> = listOf(),
)
