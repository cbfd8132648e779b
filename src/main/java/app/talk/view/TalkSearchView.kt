/*
 * Lifecycle-bound view; showTalks accepts a TalkItem list or null.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem
import core.coroutine.Lifecycle

interface TalkSearchView : Lifecycle {
    fun showTalks(talks: List<TalkItem>?)
}
