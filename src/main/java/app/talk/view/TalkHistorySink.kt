/*
 * Receives a non-null TalkItem list for display, or a clear request.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem

interface TalkHistorySink {
    fun showTalks(talks: List<TalkItem>)
    fun clear()
}
