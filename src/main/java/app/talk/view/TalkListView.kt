/*
 * Extends Lifecycle with showLoading, resume, pause and refresh calls.
 */
package app.talk.view

import core.coroutine.Lifecycle

interface TalkListView : Lifecycle {
    fun showLoading()
    fun resume()
    fun pause()
    fun refresh()
}
