/*
 * Read-only variant of the subscription list. Each bound row shows its user, and a tap opens that
 * user's profile. There is no long-press action, and the date view's visibility is left as the
 * layout sets it.
 */
package co.elvovik.subscribe.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import ui.base.BindingAdapter
import ui.base.BindingViewHolder
import co.elvovik.R
import co.elvovik.core.model.http.RespSubscriptionUser
import co.elvovik.domain.models.Author
import co.elvovik.user.UserMgr
import app.databinding.SubscriptionUserBinding

class SimpleSubsAdapter(private val activity: FragmentActivity) :
    BindingAdapter<RespSubscriptionUser, SubscriptionUserBinding>(R.layout.item_my_subscription, 50) {

    companion object {
        private fun openProfile(adapter: SimpleSubsAdapter, subsItem: RespSubscriptionUser, v: View) {

            // The profile is opened from the adapter's activity, with "profile" as the origin, in
            // the same way as the other two subscription adapters.
            UserMgr.startProfile(
                adapter.activity,
                Author.getInstance(subsItem.userId),
                from = "profile",
            )
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SubscriptionUserBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val pos = position
        val items = items
        val subsItem = items[pos]

        holder.binding.subscriptionUser = subsItem

        // The listener is replaced on each bind so that a recycled row opens the profile of its
        // current item.
        holder.binding.root.setOnClickListener { view -> openProfile(this, subsItem, view) }
    }
}
