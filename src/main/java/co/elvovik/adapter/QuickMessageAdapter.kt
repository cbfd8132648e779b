/*
 * Renders a list of quick messages in a RecyclerView, where each row shows either the message
 * title or, for an item whose title is empty, a plus entry. Taps are passed back to the host
 * through the two constructor callbacks: a titled row sends its content, and the plus entry asks
 * for a new quick message. The whole list is replaced through setQuickMessages, which redraws
 * every row.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.core.model.live.ItemQuickMessage
import app.databinding.ItemMessagePlusBinding

class QuickMessageAdapter(private val onClickSend: (String) -> Unit,
                          private val onClickNewQuickMessage: () -> Unit,
                          quickMessages: List<ItemQuickMessage> = emptyList()) : RecyclerView.Adapter<QuickMessageAdapter.QuickMessageViewHolder>() {

    /**
     * Kept as a var so setQuickMessages can swap it; it starts as the constructor list, which is
     * empty by default.
     */
    private var quickMessages: List<ItemQuickMessage> = quickMessages

    override fun onBindViewHolder(holder: QuickMessageViewHolder, position: Int) {
        val item = quickMessages[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickMessageViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.quick_message_live_view, parent, false)
        return QuickMessageViewHolder(ItemMessagePlusBinding.bind(view))
    }

    fun setQuickMessages(list: List<ItemQuickMessage>) {
        // Compares the lists with equals, so passing an equal list skips the redraw; any other
        // list triggers notifyDataSetChanged, which rebinds every row instead of animating single
        // changes.
        if (quickMessages == list) return
        quickMessages = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return quickMessages.size
    }

    inner class QuickMessageViewHolder(bind: ItemMessagePlusBinding) : RecyclerView.ViewHolder(bind.root) {
        private val messageView: TextView = bind.messageText
        private val plusView: TextView = bind.plusText

        fun bind(message: ItemQuickMessage) {
            // An empty title marks the add-new entry; both views have their visibility set so a
            // recycled holder never keeps the view from its previous state.
            if (message.title.isEmpty()) {
                messageView.visibility = View.GONE
                plusView.visibility = View.VISIBLE

                plusView.text = " + "
            } else {
                plusView.visibility = View.GONE
                messageView.visibility = View.VISIBLE

                messageView.text = message.title
            }

            // Listeners are set again on every bind, replacing those from the holder's previous
            // item, so the message click acts on the current item.
            plusView.setOnClickListener { onPlusClick(it) }
            messageView.setOnClickListener { onMessageClick(message, it) }
        }

        private fun onPlusClick(view: View) {
            onClickNewQuickMessage()
        }

        private fun onMessageClick(item: ItemQuickMessage, view: View) {
            // A titled item with empty content does nothing when tapped.
            if (item.content.isNotEmpty()) {
                onClickSend(item.content)
            }
        }
    }
}
