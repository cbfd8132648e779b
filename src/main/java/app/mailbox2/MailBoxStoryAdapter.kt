/*
 * Binds a mutable list of mailbox stories to cards that each have a publish toggle and an options
 * menu. Each bind picks the toggle label and the card style from the story's publish state. It
 * also wires callbacks supplied by the owner: onChangePublic for the toggle, and deleteStory and
 * onClickReport from the options dialog. The adapter only reads stories, so whoever edits the list
 * must notify the adapter.
 */
package app.mailbox2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMailBoxStoryBinding
import app.dialog.ModeSelectDialog
import co.elvovik.R
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.view.common.view.SpoonImageView

class MailBoxStoryAdapter(
    val stories: MutableList<MailBoxStory>,
    private val onChangePublic: (MailBoxStory) -> Unit,
    private val deleteStory: (MailBoxStory) -> Unit,
    private val onClickReport: (MailBoxStory) -> Unit
) : RecyclerView.Adapter<MailBoxStoryAdapter.MailBoxStoryViewHolder>() {
    /**
     * This is the same list object as stories, so any edit to it shows at the next bind.
     */
    private val items: List<MailBoxStory> get() = stories

    override fun getItemCount() = items.size

    class MailBoxStoryViewHolder(binding: ItemMailBoxStoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val userImage: SpoonImageView = binding.ivUserImage
        val userName: TextView = binding.tvUserName
        val storyText: TextView = binding.tvStory
        val openText: TextView = binding.tvOpen
        val moreButton: ImageView = binding.ivMore
        val cardView: CardView = binding.cardview
    }

    override fun onBindViewHolder(holder: MailBoxStoryViewHolder, position: Int) {
        val item = items[position]
        with(holder) {
            // isPublish is checked before isPublished, so a story where both hold gets the
            // set_private label. A story where neither holds gets the publish label.
            openText.text = if (item.isPublish()) {
                openText.context.getString(R.string.live_mailbox_set_private)
            } else if (item.isPublished()) {
                openText.context.getString(R.string.live_mailbox_set_republish)
            } else {
                openText.context.getString(R.string.live_mailbox_set_publish)
            }
            openText.setOnClickListener {
                onChangePublic(item)
            }
            storyText.text = item.message
            userName.text = if (item.isAnonymous) {
                userName.context.getString(R.string.live_mailbox_anonymous)
            } else {
                item.nickname
            }
            userImage.setLoadUrl(item.profileUrl)
            // Both branches set the padding, the background and the enabled state, because a
            // recycled holder keeps whatever the previous story set.
            if (item.isPublish()) {
                val context = cardView.context
                val resources = context.resources
                val padding = resources.getDimensionPixelSize(R.dimen.base_list_line_1dp)
                cardView.setContentPadding(padding, padding, padding, padding)
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray80))
                // The button is disabled so the options menu cannot be opened for a story whose
                // isPublish is true.
                moreButton.isEnabled = false
            } else {
                cardView.setContentPadding(0, 0, 0, 0)
                cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, android.R.color.transparent))
                moreButton.isEnabled = true
                moreButton.setOnClickListener { view ->
                    showOptionsDialog(view.context, item)
                }
            }
        }
    }

    private fun showOptionsDialog(context: Context, item: MailBoxStory) {
        // Dialog modes: 1 deletes the story, 3 reports it
        val modeList = setOf(1, 3)
        // Values other than 1 and 3 are ignored.
        val modeSelectDialog = ModeSelectDialog(context, modeList) { value ->
            when (value) {
                3 -> onClickReport(item)
                1 -> deleteStory(item)
            }
        }
        modeSelectDialog.show()
    }

    /**
     * The view is inflated against parent without attaching, so the RecyclerView attaches it and
     * the root's XML layout params are kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailBoxStoryViewHolder =
        MailBoxStoryViewHolder(ItemMailBoxStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
