/*
 * Gets a non-null TalkItem list to show, or is told to clear.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem

interface TalkListSink {
    fun showTalks(talks: List<TalkItem>)
    fun clear()
}
