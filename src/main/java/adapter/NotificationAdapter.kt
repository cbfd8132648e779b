package adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListNotificationItemBinding
import clicks.onClickThrottled
import app.util.ImageLoader
import app.util.getDimensionSize
import co.elvovik.R
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.model.NotificationItem
import co.elvovik.settings.NotificationType
import com.bumptech.glide.Glide

// The names this adapter uses for the binding's views.
private val ListNotificationItemBinding.root get() = rootView
private val ListNotificationItemBinding.ivUserIcon get() = userIcon
private val ListNotificationItemBinding.ivUserImage get() = userImage

/**
 * readNoticeListener fires only for unread items (status 0); notificationActionListener fires on
 * every row click.
 */
class NotificationAdapter(
    private val readNoticeListener: (Int, NotificationItem) -> Unit,
    private val notificationActionListener: (NotificationItem) -> Unit,
    private val startProfileListener: (ShortUserProfile) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    private val items = mutableListOf<NotificationItem>()

    class NotificationViewHolder(
        private val binding: ListNotificationItemBinding,
        private val profileListener: (ShortUserProfile) -> Unit,
        private val moveSpoonListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        // Staff senders have their name replaced by the manager label; everyone else keeps their
        // own name in bold.
        private fun buildMessage(ctx: Context, notificationItem: NotificationItem): CharSequence? {
            return if (notificationItem.fromUser?.isStaff == true) {
                buildManagerMessage(ctx, notificationItem)
            } else {
                buildMessageWithNickname(ctx, notificationItem)
            }
        }

        private fun buildMessageWithNickname(ctx: Context, notificationItem: NotificationItem): SpannableStringBuilder? {
            val message = notificationItem.getMessage(ctx)

            if (message.isNullOrBlank()) {
                return null
            }

            val spannableString = SpannableStringBuilder(message)

            // 스푼관리자 알림이면 NickName 가져오기
            val nickname =
                if (isSpoonManagerNotice(notificationItem.notification))
                    // NOTI_16 takes the sender's nickname; other types use userName.
                    notificationItem.fromUser?.nickname ?: ""
                else notificationItem.userName ?: ""

            val nicknameIndexOfMessage = message.indexOf(nickname)
            if (nicknameIndexOfMessage == -1) {
                return spannableString
            }

            // Bold is skipped when the nickname reaches the end of the message, e.g. "hi Tom" with
            // "Tom": 3 + 3 = 6, the full length.
            if (spannableString.length <=
                nickname.length+nicknameIndexOfMessage) {
                return spannableString
            }

            // Bold
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                nicknameIndexOfMessage,
                nicknameIndexOfMessage + nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannableString
        }

        // 메시지의 userName 을 스푼관리자 문구로 치환
        private fun buildManagerMessage(ctx: Context,
                                        notificationItem: NotificationItem): SpannableStringBuilder {
            val managerNickname = ctx.getString(R.string.spoon_manager)
            // Every occurrence of userName is replaced, and the result is null when there is no
            // message.
            val message = notificationItem.getMessage(ctx)?.replace(
                notificationItem.userName ?: "", managerNickname
            )

            val spannableString = SpannableStringBuilder(message)
            // -1 when the message is null, so no span is applied.
            val nicknameIndexOfMessage = message?.indexOf(managerNickname) ?: - 1

            if (nicknameIndexOfMessage != -1) {
                // Bold
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    nicknameIndexOfMessage,
                    nicknameIndexOfMessage + managerNickname.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Color
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            ctx,
                            R.color.alive_orange
                        )
                    ),
                    nicknameIndexOfMessage,
                    nicknameIndexOfMessage + managerNickname.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

            }


            return spannableString
        }

        private fun isSpoonManagerNotice(notificationType: NotificationType?): Boolean {
            return notificationType == NotificationType.NOTI_16
        }

        private fun isSpoonTeamNotice(notificationType: NotificationType?): Boolean {
            return notificationType == NotificationType.NOTI_26 ||
                    notificationType == NotificationType.NOTI_27 ||
                    notificationType == NotificationType.NOTI_28
        }

        fun bind(position: Int, item: NotificationItem) {
            // context
            val context = binding.root.context

            binding.descText.text = buildMessage(context, item)

            // image icon
            if (isSpoonTeamNotice(item.notification)) {
                binding.ivUserIcon.visibility = View.VISIBLE
                binding.ivUserIcon.setImageResource(R.drawable.ic_notice)
                binding.ivUserImage.setImageResource(R.drawable.common_spoonteam_ic)
            } else if (item.fromUser?.isStaff == true) {
                binding.ivUserIcon.visibility = if (item.isMessage) View.VISIBLE else View.GONE
                binding.ivUserImage.setImageResource(R.drawable.common_spoonteam_ic)
                binding.ivUserImage.onClickThrottled {
                    // fromUser is non-null here because isStaff == true required it.
                    profileListener.invoke(item.fromUser)
                }
            } else {
                binding.ivUserIcon.visibility = if (item.isMessage) View.VISIBLE else View.GONE
                binding.ivUserIcon.setImageResource(R.drawable.menu_message_ic)
                ImageLoader.loadCircleDefault(
                    Glide.with(context),
                    binding.ivUserImage,
                    item.profileImageUrl,
                    context.getDimensionSize(R.dimen.spoon_cast_list_item_size)
                )

                binding.ivUserImage.onClickThrottled {
                    // onStartProfile
                    item.fromUser?.let {
                        profileListener.invoke(it)
                    }

                }
            }

            // subMessage
            val subMessageText = item.getSubMessage(context)

            // The sub message is shown in double quotes; a null or empty one clears the field.
            binding.subTitleText.text = if (subMessageText.isNullOrEmpty()) "" else "\"$subMessageText\""
            binding.timeText.text = item.passTime

            // background (read/unread)
            val backgroundColor = if (item.status == 1) {
                R.color.white
            } else {
                R.color.gray5
            }
            binding.root.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))

            binding.root.onClickThrottled {
                // isSelected reflects the status before this click; clickCategory then marks the
                // item read.
                it.isSelected = item.status == 1

                // Rows whose item has no id ignore clicks.
                if (item.id != null) {
                    moveSpoonListener.invoke(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        val binding = ListNotificationItemBinding.inflate(inflate, parent, false)
        // Holders report their bound position; clickCategory looks the item up in items by that
        // position.
        return NotificationViewHolder(binding, { profile: ShortUserProfile -> startProfileListener(profile) }, ::clickCategory)
    }

    fun appendItems(items: List<NotificationItem>) {
        // The old size is taken before addAll so the inserted range starts at the old end, e.g. 10
        // items plus 5 gives notifyItemRangeInserted(10, 5).
        val itemCount = this.items.size
        val newItemCount = items.size
        this.items.addAll(items)
        notifyItemRangeInserted(itemCount, newItemCount)
    }

    fun setItems(items: List<NotificationItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun clickCategory(position: Int) {
        val item = items[position]
        // The read callback fires once per unread item; the status is then set to 1 and the row
        // rebinds with the read background.
        if (item.status == 0) {
            readNoticeListener.invoke(position, item)
        }
        notificationActionListener.invoke(item)
        item.status = 1
        notifyItemChanged(position)
    }
}
