/*
 * Lists subscription users with a data-binding adapter: a tap on a row opens that user's profile,
 * and a long press on an expired entry asks for confirmation before deleting it. Each bind stores
 * the item on the row binding, shows the date view and attaches both listeners. The companion
 * helpers take the adapter as a parameter so they can reach its activity. On confirm, the row is
 * removed from this adapter first, and then deleteAction is called with the user id so the owner
 * can act on it.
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
import app.dialog.ConfirmDialog

/**
 * deleteAction gets the userId of a confirmed deletion, and only after the row has been removed
 * from this adapter.
 */
class DeletableSubsAdapter(private val activity: FragmentActivity, val deleteAction: (Int) -> Unit) :
    BindingAdapter<RespSubscriptionUser, SubscriptionUserBinding>(R.layout.item_my_subscription, 50) {

    companion object {
        private fun showDeleteDialog(
            subsItem: RespSubscriptionUser,
            adapter: DeletableSubsAdapter,
            position: Int,
            view: View,
        ): Boolean {

            // Only expired subscriptions can be deleted
            if (subsItem.expired) {
                val dialog = ConfirmDialog(
                    adapter.activity,
                    adapter.activity.getString(R.string.common_delete),
                    adapter.activity.getString(R.string.common_delete_q),
                )

                dialog.setOnConfirmListener {
                    // The list is updated here without waiting for whatever deleteAction does with
                    // the id.
                    adapter.removeItemAt(position)
                    adapter.deleteAction(subsItem.userId)
                    dialog.dismiss()
                }

                dialog.show()
            }
            // True is returned whether or not a dialog opened, so a long press is always consumed
            // and no click follows it.
            return true
        }

        private fun openProfile(adapter: DeletableSubsAdapter, subsItem: RespSubscriptionUser, v: View) {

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

        // The date view is forced visible on every bind. SimpleSubsAdapter binds the same layout
        // without this line.
        holder.binding.txtDate.visibility = View.VISIBLE
        // Both listeners are replaced on each bind so that a recycled row acts on the item it now
        // shows.
        holder.binding.root.setOnLongClickListener { view -> showDeleteDialog(subsItem, this, position, view) }
        holder.binding.root.setOnClickListener { view -> openProfile(this, subsItem, view) }
    }
}
