/*
 * Lists integer messages in a RecyclerView, where rows 0, 1 and 2 are placeholder or native-ad
 * layouts and every other row is a clickable message. getItemViewType uses the position itself as
 * the type for those three rows, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder binds only message rows. A click on a message passes its displayed text to
 * onClickMessage.
 */
package co.elvovik.profile.voice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.ItemMessageBinding
import app.binding.shared.ItemNativeAdLayoutBinding
import app.binding.shared.ItemNativeAdPlaceholderBinding
import app.binding.shared.NativeAdPlaceholderBinding as ProfileDraft

class VoiceMessageAdapter(
    private val messages: List<Int>,
    private val onClickMessage: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = messages.size

    /**
     * Placeholder rows fail the safe cast and are skipped, so the first three entries in messages
     * are never shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MessageViewHolder)?.bindMessage(messages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Placeholder -> PlainViewHolder(
                ProfileDraft.inflate(inflater, parent, false).root
            )
            PlaceholderAlt -> PlainViewHolder(
                ItemNativeAdPlaceholderBinding.inflate(inflater, parent, false).root
            )
            AdPlaceholder -> PlainViewHolder(
                ItemNativeAdLayoutBinding.inflate(inflater, parent, false).root
            )
            else -> MessageViewHolder(
                ItemMessageBinding.inflate(inflater, parent, false),
                onClickMessage,
            )
        }
    }

    /**
     * Position 1 gives type 1 (PlaceholderAlt); position 5 gives -1, which falls to the message
     * branch.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == Placeholder || position == PlaceholderAlt || position == AdPlaceholder) position else -1

    class MessageViewHolder(
        private val binding: ItemMessageBinding,
        private val onClickMessage: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindMessage(message: Int) {
            binding.setMessage(message)
            // The listener is set again on every bind because holders are recycled across rows.
            binding.messageText.setOnClickListener { onMessageClick(binding, it) }
        }

        /**
         * Passes the text currently shown, not the bound integer.
         */
        private fun onMessageClick(binding: ItemMessageBinding, view: View?) {
            onClickMessage(binding.messageText.text.toString())
        }
    }

    class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val Placeholder = 0
        private const val PlaceholderAlt = 1
        private const val AdPlaceholder = 2
    }
}
