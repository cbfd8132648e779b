package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account.manager.AuthManager
import app.binding.shared.PostCommentViewBinding
import app.util.DimenUtils.loadImage
import co.elvovik.domain.models.Author
import co.elvovik.model.FanComment
import com.bumptech.glide.Glide
import extensions.dp

/**
 * The comments of the fan board of user [hostId], newest first. The avatar opens the author
 * ([onHeaderSelected]); the row opens the comment's messages ([onCommentSelected] gets the comment
 * and the board owner's id); a long press asks for the options of that row (setOnMoreOptionListener),
 * for signed-in users only.
 */
class BoardAdapter(
    private val authManager: AuthManager,
    private val recyclerView: RecyclerView,
    private val listItems: List<BoardItem>,
    private val hostId: Int,
    private val onHeaderSelected: (Author) -> Unit,
    private val onCommentSelected: (FanComment, Int) -> Unit
) : RecyclerView.Adapter<BoardAdapter.BoardViewHolder>() {

    private var moreOptionListener: ((Int) -> Unit)? = null

    fun setOnMoreOptionListener(listener: (Int) -> Unit) {
        moreOptionListener = listener
    }

    class BoardViewHolder(val binding: PostCommentViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardViewHolder {
        val holder = BoardViewHolder(PostCommentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnLongClickListener { view ->
            val position = recyclerView.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || !authManager.isLoggedIn()) return@setOnLongClickListener false
            moreOptionListener?.invoke(position)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: BoardViewHolder, position: Int) {
        val binding = holder.binding
        val comment = listItems[position].comment ?: return
        val author = comment.author

        loadImage(Glide.with(binding.root), author?.profileUrl, dp(24)).into(binding.ivAvatar)
        binding.tvNickname.text = comment.userName
        binding.tvContents.text = comment.contents
        binding.tvDate.text = comment.passTime
        // The number of messages in the thread; the row is dimmed while the comment is private.
        binding.btnReply.text = comment.messageCount.toString()
        binding.root.alpha = if (comment.isBlind) 0.5f else 1f
        binding.ivSubscriberBadge.visibility = if (author?.isSubscribed == true) View.VISIBLE else View.GONE

        binding.ivAvatar.setOnClickListener { author?.let(onHeaderSelected) }
        binding.root.setOnClickListener { onCommentSelected(comment, hostId) }
        binding.btnReply.setOnClickListener { onCommentSelected(comment, hostId) }
    }

    override fun getItemCount(): Int = listItems.size
}
