/*
 * Declares a toolbar interface, not Lifecycle-bound, that takes live items, a progress flag, a
 * title and a subtitle.
 */
package app.live.view2

import co.elvovik.domain.models.LiveItem

interface LiveItemsToolbarView {
    fun setItems(items: List<LiveItem>)
    fun showProgress(progress: Boolean)
    fun setSubtitle(subtitle: String)
    fun setTitle(title: String)
}
