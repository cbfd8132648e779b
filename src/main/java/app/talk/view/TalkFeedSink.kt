/*
 * Takes a non-null TalkItem list to show, or clears it.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem

interface TalkFeedSink {
    fun showTalks(talks: List<TalkItem>)
    fun clear()
}
