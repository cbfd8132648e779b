/*
 * Shows purchasable items as RecyclerView rows and hands the tapped item to actionPurchase.
 * onCreateViewHolder gives every holder the same callback. onBindViewHolder then fills the holder
 * from purchaseList at the bound position. The list is public and mutable, so the adapter must be
 * notified after changes before the rows match it.
 */
package co.elvovik.store.ui.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearPurchaseItemBinding
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.store.model.PurchaseItem

/**
 * Purchase Adapter
 *
 */
class PurchaseAdapter(
    val purchaseList: MutableList<PurchaseItem> = ArrayList(),
    private val actionPurchase: (PurchaseItem) -> Unit
) : RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        val item = purchaseList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params are built from it.
        val binding = LinearPurchaseItemBinding.inflate(inflater, parent, false)
        return PurchaseViewHolder(binding, actionPurchase)
    }

    override fun getItemCount(): Int {
        return purchaseList.size
    }

    /**
     * [RecyclerView.ViewHolder]
     * @param binding [LinearPurchaseItemBinding]
     * @param actionPurchase [Function1]
     */
    class PurchaseViewHolder(
        private val binding: LinearPurchaseItemBinding,
        private val actionPurchase: (PurchaseItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(purchaseItem: PurchaseItem) {
            // The title is the item's title name, a space, then the common_spoon string, read
            // through the application context rather than the row's context.
            binding.titleText.text = "${purchaseItem.getTitleName()} ${SpoonApplication.appContext.getString(R.string.common_spoon)}"
            binding.payText.text = purchaseItem.getPrice()

            with(binding.iconImage) {
                purchaseItem.getImgRes()?.let {
                    setImageResource(it)
                }
            }

            // Replaces the listener from any earlier bind, so a recycled row reports the item it
            // now shows.
            itemView.setOnClickListener {
                actionPurchase.invoke(purchaseItem)
            }

            when {
                // Both branches set the title color and the badge visibility because a recycled
                // row can still carry the styling of the item it showed before. Without the else
                // branch, a plain item could keep an orange title and a visible badge.
                purchaseItem.isHotItem() -> {
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            co.elvovik.R.color.renewal_alive_orange100
                        )
                    )
                    binding.badgeHotText.visibility = View.VISIBLE
                }
                else -> {
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            co.elvovik.R.color.renewal_gray80
                        )
                    )
                    binding.badgeHotText.visibility = View.GONE
                }
            }
        }
    }
}
