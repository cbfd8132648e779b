/*
 * Receives RespSubscriptionUser lists to set or append, plus loading, error and empty states.
 */
package app.subscription.list

import co.elvovik.core.model.http.RespSubscriptionUser

interface SubscriptionListSink {
    fun setSubscribers(subscribers: List<RespSubscriptionUser>)
    fun hideLoading()
    fun showLoading()
    fun appendSubscribers(subscribers: List<RespSubscriptionUser>)
    fun showError()
    fun showEmpty()
}
