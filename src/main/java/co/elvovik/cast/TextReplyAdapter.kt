/*
 * Lists text replies to a cast, each with the author's name, avatar, time and contents. When a
 * reply targets a user, the contents are prefixed with a bold, larger "@nickname". Long-pressing a
 * row opens login if the user is not logged in; otherwise it reports the row's adapter position
 * through the listener set by setItemLongClickListener. Tapping an avatar opens that author's
 * profile.
 */
package co.elvovik.cast

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import account.manager.AuthManager
import co.elvovik.AppContextProvider
import co.elvovik.SpoonApplication
import co.elvovik.domain.models.Author
import co.elvovik.login.LoginManager
import co.elvovik.model.TextReplyItem
import co.elvovik.model.UserProfile
import co.elvovik.user.UserMgr
import com.bumptech.glide.RequestManager
import app.databinding.CardReplyCastItemBinding
import share.findActivity as unwrap
import app.util.ImageLoader
import app.util.SupportUtils
import app.util.getDimensionSize

class TextReplyAdapter(
    private val replyItems: List<TextReplyItem>,
    private val recyclerView: RecyclerView,
    private val authManager: AuthManager = SpoonApplication.getAuthManager()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the most recently inflated row and is read here just for its context, which the
     * lazy values below capture once.
     */
    private lateinit var binding: CardReplyCastItemBinding
    private var itemLongClickAction: ((Int) -> Unit)? = null

    private val context: Context get() = binding.root.context
    /**
     * These lazy values first resolve during binding, after onCreateViewHolder has assigned
     * binding; reading them before any row is created would throw, since binding would still be
     * uninitialized.
     */
    private val glide: RequestManager by lazy { AppContextProvider.with(context) }
    private val defaultColor: Int by lazy {
        ContextCompat.getColor(context, co.elvovik.R.color.eternal_white)
    }
    private val profileSize: Int by lazy {
        context.getDimensionSize(co.elvovik.R.dimen.cast_list_profile_size)
    }
    private val subheadTextSize: Int by lazy {
        context.getDimensionSize(co.elvovik.R.dimen.base_text_subhead)
    }

    override fun getItemCount() = replyItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        binding = CardReplyCastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnLongClickListener(::onItemLongClick)
        return ReplyViewHolder(binding)
    }

    fun setItemLongClickListener(action: ((position: Int) -> Unit)?) {
        this.itemLongClickAction = action
    }

    /**
     * Always returns true, so the long press is consumed whether or not the user is logged in.
     */
    private fun onItemLongClick(v: View): Boolean {
        when {
            authManager.isLoggedIn().not() -> LoginManager.openLoginActivityForResult(context.unwrap())
            else -> {
                val position = recyclerView.getChildAdapterPosition(v)
                // A view that is detached or mid-layout has no adapter position; the press is
                // still consumed, but nothing is reported.
                if (position == RecyclerView.NO_POSITION) return true
                itemLongClickAction?.invoke(position)
            }
        }

        return true
    }

    private fun onProfileClick(author: Author, view: View) {
        UserMgr.startProfile(
            activity = context.unwrap() as? FragmentActivity,
            user = Author.getInstance(author.id),
            location = "cast"
        )
    }

    private fun bindReplyText(holder: ReplyViewHolder, wUser: UserProfile, replyItem: TextReplyItem) {
        // In an Arabic locale the mention ends with a newline so the contents start on their own
        // line; that newline is part of toUserName and so falls inside both spans.
        val toUserName = when {
            SupportUtils.helpers.isArabicLocale(context) -> "@${wUser.nickname}\n"
            else -> "@${wUser.nickname}"
        }

        // Example: nickname "kim" and contents "hi" give "@kim hi", and both spans cover indices 0
        // to 4, which is "@kim" without the following space.
        holder.commentView.text = SpannableStringBuilder(
            "$toUserName ${replyItem.contents}"
        ).apply {
            // span style bold
            setSpan(StyleSpan(Typeface.BOLD), 0, toUserName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // subhead
            setSpan(
                AbsoluteSizeSpan(subheadTextSize),
                0, toUserName.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ReplyViewHolder
        // A position past the end of the list leaves the row as it was.
        if (replyItems.size <= position) return

        val replyItem = replyItems[position]
        // Without a target user, the plain contents are shown with no mention.
        replyItem.toUser?.let { toUser ->
            bindReplyText(holder, toUser, replyItem)
        } ?: kotlin.run {
            holder.commentView.text = replyItem.contents
        }

        val authorUser = replyItem.author
        // Staff authors get a fixed title and team icon instead of their own name and avatar.
        if (authorUser.isStaff) {
            holder.titleView.setText(co.elvovik.R.string.spoon_manager)
            holder.profileImageView.setImageResource(co.elvovik.R.drawable.common_spoonteam_ic)
        } else {
            holder.titleView.setTextColor(defaultColor)
            holder.titleView.text = replyItem.userName
            ImageLoader.DEFAULT.loadCircleDefault(
                glide, holder.profileImageView, authorUser.profileUrl, profileSize
            )
        }
        // The listener is set on every bind, so a recycled row opens the profile of the author it
        // now shows.
        holder.profileImageView.setOnClickListener { onProfileClick(authorUser, it) }

        holder.timeView.text = replyItem.passTime
    }

    /**
     * Looks the row's views up once per holder, so binding does not search the layout again.
     */
    class ReplyViewHolder(binding: CardReplyCastItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.title
        val commentView: TextView = binding.comment
        val profileImageView: ImageView = binding.profileImage
        val timeView: TextView = binding.time
    }
}
