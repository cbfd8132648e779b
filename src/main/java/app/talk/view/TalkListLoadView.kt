/*
 * Extends Lifecycle; its showTalks takes a TalkItem list that may be null.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem
import core.coroutine.Lifecycle

interface TalkListLoadView : Lifecycle {
    fun showTalks(talks: List<TalkItem>?)
}
