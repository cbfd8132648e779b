/*
 * Binds each BoardMessageItem into the shared PostCommentViewBinding row, with the author's avatar
 * loaded through the given Glide RequestManager. The reply button is hidden for every message. A
 * long press is consumed only when the row's position is valid and the message belongs to the
 * current user. In that case the position goes to the listener set by setOnOptionMenuListener.
 */
package co.elvovik.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.PostCommentViewBinding
import app.util.DimenUtils.loadImage
import co.elvovik.board.BoardMessageItem
import co.elvovik.domain.models.Author
import co.elvovik.login.LoginManager
import com.bumptech.glide.RequestManager
import extensions.dp

/**
 * The messages of one fan board comment, newest first. The avatar opens the author
 * ([onProfileSelected]); a long press on one's own message asks for its options
 * (setOnOptionMenuListener gets the position).
 */
class BoardMessageAdapter(
    private val activity: Activity,
    private val glide: RequestManager,
    private val items: List<BoardMessageItem>,
    private val onProfileSelected: (Author) -> Unit
) : RecyclerView.Adapter<BoardMessageAdapter.MessageViewHolder>() {

    /**
     * Stays null until it is set, and a qualifying long press is still consumed while it is null.
     */
    private var optionMenuListener: ((Int) -> Unit)? = null

    fun setOnOptionMenuListener(listener: (Int) -> Unit) {
        optionMenuListener = listener
    }

    class MessageViewHolder(val binding: PostCommentViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(PostCommentViewBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * An item without a message returns before any view or listener is touched.
         */
        val message = items[position].board ?: return
        val author = message.author

        loadImage(glide, author?.profileUrl, dp(24)).into(binding.ivAvatar)
        binding.tvNickname.text = message.userName
        binding.tvContents.text = message.contents
        binding.tvDate.text = message.passTime
        /**
         * Reply counts belong to BoardAdapter's comment rows, so message rows hide the button.
         */
        binding.btnReply.visibility = View.GONE
        binding.ivSubscriberBadge.visibility = if (author?.isSubscribed == true) View.VISIBLE else View.GONE

        binding.ivAvatar.setOnClickListener { author?.let(onProfileSelected) }
        binding.root.setOnLongClickListener {
            // The position is read at press time, so rows that were inserted or removed after
            // binding are taken into account.
            val adapterPosition = holder.bindingAdapterPosition
            // Returning false leaves the press unconsumed for other handlers.
            if (adapterPosition == RecyclerView.NO_POSITION || !LoginManager.isCurrentUser(message.userId)) {
                return@setOnLongClickListener false
            }
            optionMenuListener?.invoke(adapterPosition)
            true
        }
    }

    override fun getItemCount(): Int = items.size
}
