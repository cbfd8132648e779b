/*
 * Accepts a non-null TalkItem list to display, or clears the display.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem

interface TalkSearchSink {
    fun showTalks(talks: List<TalkItem>)
    fun clear()
}
