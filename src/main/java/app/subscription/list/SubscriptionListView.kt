/*
 * View for subscriber lists; showSubscriberPage takes a count with the page, and initList takes an
 * Int that defaults to 0.
 */
package app.subscription.list

import co.elvovik.core.model.http.RespSubscriptionUser

interface SubscriptionListView {

    fun hideLoading()
    fun showLoading()
    fun showSubscribers(list: List<RespSubscriptionUser>)
    fun showSubscriberPage(list: List<RespSubscriptionUser>, count: Int)
    fun showError()
    fun initList(list: List<RespSubscriptionUser>, isItemRangeInserted: Int = 0)
}
