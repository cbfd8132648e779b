/*
 * Binds subscribed users into item_my_subscription rows for the preview list on the subscription
 * screen, and opens a user's profile when a row is tapped. The visible row count is capped, but
 * getUsers returns every loaded item, so the detail screen receives the whole list.
 */
package co.elvovik.subscribe.view

import android.view.View
import ui.base.BindingAdapter
import ui.base.BindingViewHolder
import androidx.fragment.app.FragmentActivity
import co.elvovik.R
import co.elvovik.core.model.http.RespSubscriptionUser
import co.elvovik.domain.models.Author
import co.elvovik.user.UserMgr
import app.databinding.SubscriptionUserBinding as ItemMySubscriptionBinding

class SubscribersAdapter(private val activity: FragmentActivity) : BindingAdapter<RespSubscriptionUser, ItemMySubscriptionBinding>(
    R.layout.item_my_subscription,
    50
) {
    // Only a preview of at most four users is shown
    override fun getItemCount(): Int = super.getItemCount().coerceAtMost(4)

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMySubscriptionBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // position is always below the capped count, which never exceeds items.size, so the index
        // stays in range.
        val subsItem = items[position]
        holder.binding.subscriptionUser = subsItem
        // The date view is set visible on every bind.
        holder.binding.txtDate.visibility = View.VISIBLE
        // The listener captures this row's user, so the profile opened is the one bound at this
        // position, with from set to "profile".
        holder.binding.root.setOnClickListener {
            UserMgr.startProfile(activity, Author.getInstance(subsItem.userId), from = "profile")
        }
    }

    fun getUsers(): List<RespSubscriptionUser> = items
}
