/*
 * Lists the screen operations a presenter calls back on, implemented by ListenerListFragment. The
 * visibility setters default to true, so showProgressBar() shows the bar; setInformationVisible
 * has no default.
 */
package app.live.listeners

import co.elvovik.core.model.live.Listener

interface ListenerListView {
  fun showEmptyMessage(visible: Boolean = true)
  fun setHeaderText(textRes: Int, colorRes: Int)
  fun setEmptyActionText(textRes: Int)
  fun showShareButton(visible: Boolean = true)
  fun setTotalCount(count: String, stringRes: Int)
  fun setInformationVisible(visible: Boolean)
  fun showRefreshButton(visible: Boolean = true)
  fun showProgressBar(visible: Boolean = true)
  fun showListeners(listeners: List<Listener>)
  fun showUnfollowDialog(user: Listener)
  fun showAdBanner()
  fun showToast(stringRes: Int, vararg args: String)
  fun dismiss()
}
