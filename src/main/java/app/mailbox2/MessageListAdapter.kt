/*
 * Shows a list of Int message values and reports taps as text. Each Int is set on the item
 * binding. On tap, the holder reads the TextView's current text, so the callback gets the rendered
 * string, not the Int.
 */
package app.mailbox2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.ItemMessageBinding

class MessageListAdapter(
    private val messages: List<Int>,
    private val onClickMessage: (String) -> Unit
) : RecyclerView.Adapter<MessageListAdapter.MessageViewHolder>() {

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(messages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // The view is inflated with no parent, so the root's XML width and height are not applied
        // and the layout manager's defaults are used.
        val binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context))

        return MessageViewHolder(binding, onClickMessage)
    }

    class MessageViewHolder(private val binding: ItemMessageBinding, private val onClickMessage: (String) -> Unit) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(message: Int) {
            binding.setMessage(message)
            binding.tvMessage.setOnClickListener {
                onClickMessage(binding.tvMessage.text.toString())
            }
        }
    }

    override fun getItemCount(): Int = messages.size
}
