/*
 * Declares the calls the listener list fragment makes on its presenter: setup, reload and refresh
 * loads, row and empty-state taps, unfollow and teardown.
 */
package app.live.listeners

import co.elvovik.core.model.live.Listener
import co.elvovik.domain.models.LiveItem

interface ListenerListPresenter {
  fun start(liveItem: LiveItem?, isDj: Boolean)
  fun reload(liveItem: LiveItem?)
  fun refresh(liveItem: LiveItem?)
  fun onEmptyAction()
  fun onClickProfile(position: Int)
  fun onClickFan(user: Listener)
  fun unfollow(user: Listener)
  fun unsubscribe()
}
