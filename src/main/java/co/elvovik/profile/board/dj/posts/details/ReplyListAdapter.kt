/*
 * Renders a fixed list of replies as PostCommentViewBinding rows and wires each row to callbacks
 * supplied by the host. The adapter hands its Glide manager and callbacks to every new holder, and
 * onBindViewHolder passes the reply at each position to bind. bind fills the badges, avatar,
 * nickname, mention-aware body text and relative date. Nickname and avatar taps report the reply's
 * userId, long presses report the reply, and the reply button reports it for replying.
 */
package co.elvovik.profile.board.dj.posts.details

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.PostCommentViewBinding
import app.util.formatTimeAgo
import app.util.parseIsoDateTimeMillis
import co.elvovik.core.model.feed.Reply
import com.bumptech.glide.RequestManager
import extensions.dp
import app.util.DimenUtils.loadImage

class ReplyListAdapter(
    private val glide: RequestManager,
    private val replies: List<Reply>,
    private val replyClickListener: (Reply) -> Unit,
    private val longClickListener: (Reply) -> Unit,
    private val navigateUserProfileListener: (Int) -> Unit,
    private val onUrlClick: (String) -> Unit
) : RecyclerView.Adapter<ReplyListAdapter.ReplyViewHolder>() {

    class ReplyViewHolder(
        private val glide: RequestManager,
        private val binding: PostCommentViewBinding,
        private val replyClickListener: (Reply) -> Unit,
        private val longClickListener: (Reply) -> Unit,
        private val navigateUserProfileListener: (Int) -> Unit,
        private val onUrlClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every listener is set again on each call because holders are recycled, so a reused row
         * reports the reply it currently shows and not the one it showed before.
         */
        fun bind(reply: Reply) {
            // Both branches are set explicitly because a recycled row keeps whatever visibility
            // its previous reply left; GONE also frees the badge's space.
            binding.ivSubscriberBadge.visibility = if (reply.isSubscriber) View.VISIBLE else View.GONE
            binding.ivVerifiedBadge.visibility = if (reply.isVerifiedUser) View.VISIBLE else View.GONE

            loadImage(glide, reply.userProfileUrl, dp(24)).into(binding.ivAvatar)

            binding.tvNickname.setText(reply.userNickname)
            binding.tvNickname.setOnClickListener { navigateUserProfileListener.invoke(reply.userId) }
            binding.ivAvatar.setOnClickListener { navigateUserProfileListener.invoke(reply.userId) }

            // Without LinkMovementMethod, clickable spans in the text would be drawn but would not
            // respond to taps.
            binding.tvContents.movementMethod = LinkMovementMethod.getInstance()
            // Mention and URL handling are delegated here, with the same profile and URL callbacks
            // the row header uses.
            val spannableString = buildMentionSpannable(
                binding.root.context,
                reply.contents,
                reply.mentionedUserList,
                navigateUserProfileListener,
                onUrlClick
            )
            binding.tvContents.text = spannableString

            // The ISO created string is parsed to epoch millis first, and that value is then shown
            // as a relative time.
            binding.tvDate.text = formatTimeAgo(reply.created.parseIsoDateTimeMillis())
            binding.root.setOnLongClickListener {
                longClickListener.invoke(reply)
                // Returning true marks the long press as consumed.
                true
            }

            // 본문을 길게 눌렀을 때도 롱클릭 리스너가 호출되도록 함
            binding.tvContents.setOnLongClickListener {
                longClickListener.invoke(reply)
                true
            }

            binding.btnReply.setOnClickListener {
                replyClickListener.invoke(reply)
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val binding = PostCommentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReplyViewHolder(
            glide = glide,
            binding = binding,
            replyClickListener = replyClickListener,
            longClickListener = longClickListener,
            navigateUserProfileListener = navigateUserProfileListener,
            onUrlClick = onUrlClick
        )
    }

    /**
     * RecyclerView only asks for positions below getItemCount, so the index stays within replies.
     */
    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        holder.bind(replies[position])
    }

    override fun getItemCount(): Int {
        return replies.size
    }
}
