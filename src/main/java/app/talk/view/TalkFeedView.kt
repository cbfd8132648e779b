/*
 * Lifecycle-bound view whose showTalks accepts a nullable TalkItem list.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem
import core.coroutine.Lifecycle

interface TalkFeedView : Lifecycle {
    fun showTalks(talks: List<TalkItem>?)
}
