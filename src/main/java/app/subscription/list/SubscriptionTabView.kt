/*
 * Extends Lifecycle; statusLabel maps an Int status to a display string.
 */
package app.subscription.list

import core.coroutine.Lifecycle

interface SubscriptionTabView : Lifecycle {
    fun onSubscribed()

    fun statusLabel(status: Int): String

    fun selectTab(position: Int)
}
