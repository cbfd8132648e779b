/*
 * Shows users as list rows, each with a register or unregister button. The row background and the
 * button's selected state mirror whether the user is a manager. Its three callbacks come from the
 * constructor and are handed to every holder, and the holder calls them with the user and its
 * current adapter position. The stored list changes only through updateItems, which replaces it
 * whole and sends range notifications worked out from the old and new counts.
 */
package co.elvovik.live.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemManagerSelectBinding
import app.util.ImageLoader
import app.util.getAppColor
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.domain.models.Author

internal class ManagerListAdapter(
    private val checkIsManager: (userId: Int) -> Boolean,
    private val deleteManager: (user: Author, position: Int) -> Unit,
    private val showAssignManagerDialog: (user: Author, position: Int) -> Unit
) : RecyclerView.Adapter<ManagerListAdapter.ManagerViewHolder>() {

    class ManagerViewHolder(
        private val binding: ItemManagerSelectBinding,
        private val checkIsManager: (userId: Int) -> Boolean,
        private val deleteManager: (user: Author, position: Int) -> Unit,
        private val showAssignManagerDialog: (user: Author, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The pixel size is read once per holder and reused for every image load.
         */
        private val imageSize = binding.root.resources.getDimensionPixelSize(R.dimen.spoon_list_profile_icon_size)

        private fun onItemClick(user: Author, clicked: View) {
            // bind sets the selected state from checkIsManager, so a selected button means the
            // user is already a manager and a tap removes them. Otherwise the assign dialog opens.
            // adapterPosition is read at tap time, so it reflects where the row is now.
            if (clicked.isSelected) {
                deleteManager(user, adapterPosition)
            } else {
                showAssignManagerDialog(user, adapterPosition)
            }
        }

        /**
         * Every view and the click listener are set again on each bind. This keeps a recycled
         * holder from showing or acting on an earlier user.
         */
        fun bind(user: Author) {
            val isManager = checkIsManager(user.id)

            binding.tvUserName.text = user.nickname
            binding.ivSubscriptionBadge.isVisible = user.isSubscriptionUser
            binding.layout.setBackgroundColor(getAppColor(if (isManager) R.color.gray5 else R.color.white))

            binding.btnManager.apply {
                isSelected = isManager
                setText(if (isManager) R.string.common_unregister else R.string.common_register)
                setOnClickListener { onItemClick(user, it) }
            }

            // The request manager is tied to the image view, and the profile image is loaded as a
            // circle at the holder's fixed size.
            AppContextProvider.with(binding.ivUserImage).also { requestManager ->
                ImageLoader.loadCircleDefault(
                    glide = requestManager,
                    targetView = binding.ivUserImage,
                    imagePath = user.profileUrl,
                    size = imageSize
                )
            }
        }

    }

    /**
     * Holds the rows on screen. Only updateItems changes it, and getItemCount reads it.
     */
    private val items: MutableList<Author> by lazy {
        ArrayList<Author>()
    }

    override fun onBindViewHolder(holder: ManagerListAdapter.ManagerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerListAdapter.ManagerViewHolder {
        val binding = ItemManagerSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ManagerViewHolder(
            binding = binding,
            checkIsManager = checkIsManager,
            deleteManager = deleteManager,
            showAssignManagerDialog = showAssignManagerDialog
        )
    }

    /**
     * The stored list is fully replaced. The rows both lists share are changed, and the rest are
     * inserted or removed: old 20 and new 35 changes rows 0 to 19 and inserts rows 20 to 34.
     */
    fun updateItems(newItems: List<Author>, oldCount: Int) {
        items.clear()
        items.addAll(newItems)
        // minOf bounds the changed range to the rows both lists have. For old 10 and new 4, rows 0
        // to 3 change and rows 4 to 9 are removed. Equal counts reach the removed branch with a
        // count of zero.
        notifyItemRangeChanged(0, minOf(oldCount, newItems.size))
        if (oldCount < newItems.size) notifyItemRangeInserted(oldCount, newItems.size - oldCount)
        else notifyItemRangeRemoved(newItems.size, oldCount - newItems.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
