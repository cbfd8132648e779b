/*
 * Contract to show one MySubscription, remove an entry by position, and toggle loading.
 */
package app.subscription.list

import co.elvovik.core.model.subscription.MySubscription

interface SubscriptionDetailView {

    fun showSubscription(subscription: MySubscription)

    fun removeSubscription(position: Int)

    fun hideLoading()

    fun showLoading()
}
