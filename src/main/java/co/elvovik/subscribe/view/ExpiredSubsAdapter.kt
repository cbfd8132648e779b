/*
 * Shows up to four subscription users in the same row layout as the other subscription adapters. A
 * tap opens the profile, and a long press on any entry asks to remove it. Unlike
 * DeletableSubsAdapter, confirming leaves the list alone and only calls removeAction with the user
 * id, so the row stays until removeByUserId is called for that id. getItems2 exposes the whole
 * backing list, including entries beyond the four that are displayed.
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
 * removeAction gets the userId of a confirmed removal. It is not called for a cancelled dialog.
 */
class ExpiredSubsAdapter(private val activity: FragmentActivity, val removeAction: (Int) -> Unit) :
    BindingAdapter<RespSubscriptionUser, SubscriptionUserBinding>(R.layout.item_my_subscription, 50) {

    companion object {
        /**
         * There is no expired check here, so every visible row can be offered for removal.
         * Returning true consumes the long press.
         */
        private fun showRemoveDialog(adapter: ExpiredSubsAdapter, expiredItem: RespSubscriptionUser, view: View): Boolean {

            val dialog = ConfirmDialog(
                adapter.activity,
                adapter.activity.getString(R.string.common_delete),
                adapter.activity.getString(R.string.common_delete_q),

            )
            dialog.setOnConfirmListener {
                adapter.removeAction(expiredItem.userId)
                dialog.dismiss()
            }
            dialog.show()
            return true
        }

        private fun openProfile(adapter: ExpiredSubsAdapter, expiredItem: RespSubscriptionUser, v: View) {
            UserMgr.startProfile(
                adapter.activity,
                Author.getInstance(expiredItem.userId),
                from = "profile",
            )
        }
    }

    // Shows at most four items
    override fun getItemCount(): Int {
        // With 7 items the adapter reports 4, so items 4 to 6 are never bound. With 2 items it
        // reports 2.
        return super.getItemCount().coerceAtMost(4)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SubscriptionUserBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val pos = position
        val items = items
        val expiredItem = items[pos]

        holder.binding.subscriptionUser = expiredItem

        holder.binding.txtDate.visibility = View.VISIBLE
        holder.binding.root.setOnLongClickListener { view -> showRemoveDialog(this, expiredItem, view) }
        holder.binding.root.setOnClickListener { view -> openProfile(this, expiredItem, view) }
    }

    /**
     * Unlike getItemCount, this list is not capped at four.
     */
    fun getItems2(): List<RespSubscriptionUser?> {
        return items
    }

    fun removeByUserId(userId: Int) {
        // Only the first row with a matching userId is removed, and any later duplicates stay.
        val position = items.indexOfFirst { it.userId == userId }

        removeItemAt(position)
    }
}
