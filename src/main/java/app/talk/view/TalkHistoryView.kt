/*
 * Lifecycle-bound; showTalks here also accepts a null list of TalkItem.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem
import core.coroutine.Lifecycle

interface TalkHistoryView : Lifecycle {
    fun showTalks(talks: List<TalkItem>?)
}
