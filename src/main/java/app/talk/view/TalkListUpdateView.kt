/*
 * setItems defaults to null; appendItems adds to the current TalkItem list, alongside refreshing
 * state and moveTop.
 */
package app.talk.view

import co.elvovik.domain.models.TalkItem

interface TalkListUpdateView {
    fun setItems(items: List<TalkItem>? = null)
    fun appendItems(items: List<TalkItem>)
    fun setRefreshing(isRefreshing: Boolean)
    fun moveTop()
}
