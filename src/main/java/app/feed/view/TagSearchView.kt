/*
 * Tag search view, extending Lifecycle, that toggles enabled state and shows titles or results.
 */
package app.feed.view

import core.coroutine.Lifecycle

interface TagSearchView : Lifecycle {
    fun setEnabledState(enabled: Boolean)
    fun showResult(
        componentId: Int,
        term: String
    )
    fun showTitle(title: String)
}
