/*
 * Callbacks the presenter uses to update the screen: loading state, progress, and prepended,
 * appended or replaced lives.
 */
package co.elvovik.discovery.contents

import co.elvovik.domain.models.LiveItem

interface DiscoveryView {
    fun showEmptyState()
    fun showProgressBar(show: Boolean)
    fun onLivesLoaded(items: List<LiveItem?>)
    fun onLiveUpdated(position: Int, item: LiveItem?)
    fun onLivesRefreshed(items: List<LiveItem?>)
    fun scrollToSecondPageDelayed()
}
