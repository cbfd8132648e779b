/*
 * Shows a full-screen overlay list of staff messages, made of five fixed resource strings followed
 * by custom entries stored through StaffMessageDao, and passes the chosen text to a listener.
 * newInstance adds the fragment over android.R.id.content. onViewCreated then loads rows from the
 * DAO on the computation scheduler, and onMessagesLoaded builds the adapter and wires the buttons
 * on the main thread. The insert, edit and delete dialogs start the DAO write in the background
 * and change messageItems and refresh the adapter straight away, without waiting for the write.
 * selectedMessage drives both row highlighting and whether Send is enabled.
 */
package co.elvovik.live

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import app.dao.StaffMessageDao
import app.databinding.StaffMessageBinding
import app.databinding.StaffMessageItemBinding
import app.dialog.ConfirmDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import rx.RxSchedulers
import javax.inject.Inject

@AndroidEntryPoint
class StaffMessageFragment : LiveChildFragmentHiltBase()
{
    companion object
    {
        // The KTX commit is not immediate, so the returned fragment has no view yet.
        // setSelectedListener can still be called on it before it appears.
        fun newInstance(activity:FragmentActivity):StaffMessageFragment
        {
            val fr = StaffMessageFragment()
            activity.supportFragmentManager.commit()
            {
                add(android.R.id.content, fr, "staff_message_fragment")
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                addToBackStack(null)
            }

            return fr
        }

    }

    /**
     * Called with the selected text when Send is pressed, just before closeOnBack.
     */
    interface OnStaffMessageSelectedListener
    {
        fun onSelected(message:String)
    }


    /**
     * message is a var so an edit can change the row in place. Equality is by value, so rows with
     * the same text and isCustom flag count as equal in indexOf, remove and the selection check.
     */
    data class StaffMessage(
        var message:String,
        val isCustom:Boolean = false
    )


    private var viewBinding: StaffMessageBinding? = null
    private lateinit var adapter: StaffMessageAdapter
    /**
     * Backing list for the adapter. onMessagesLoaded fills it, and insert, edit and delete later
     * change it in place.
     */
    private val messageItems = ArrayList<StaffMessage>()
    private var selectedListener:OnStaffMessageSelectedListener? = null

    /**
     * Set by selectMessage and cleared only when the selected row is deleted. It is not reset in
     * onDestroyView.
     */
    private var selectedMessage : StaffMessage? = null

    @Inject lateinit var staffMessageDao:StaffMessageDao
    @Inject lateinit var rxSchedulers:RxSchedulers
    /**
     * Cleared in onDestroyView, which disposes any pending load or write subscription.
     */
    @Inject lateinit var disposable:CompositeDisposable

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        viewBinding = StaffMessageBinding.inflate(inflater, container, false)

        binding.root.setOnTouchListener(::consumeTouch)  // 터치 막기

        return binding.root
    }

    /**
     * Claims every touch on the root that its children did not take. The list and buttons still
     * get their own touches first.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean
    {
        return true
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Disposing before nulling the binding stops a late onMessagesLoaded from touching a null
        // binding.
        disposable.clear()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }


    fun setSelectedListener(listener: OnStaffMessageSelectedListener)
    {
        selectedListener = listener
    }

    private fun initView()
    {
        // map runs loadStaffMessages on the computation scheduler, so its getString calls happen
        // off the main thread. Both the results and the errors come back on main.
        disposable += staffMessageDao.getAll().map(::loadStaffMessages)
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.main())
            .subscribe(::onMessagesLoaded, ::onInitError)
    }

    private fun loadStaffMessages(staffMsgList: List<app.live.model.StaffMessage>):List<StaffMessage>
    {
        // The fixed entries come first with isCustom false, so they never show edit or delete
        // buttons. Stored rows follow in the order the DAO returned them.
        val localItems = listOf(
            StaffMessage(getString(R.string.staff_message_1), false),
            StaffMessage(getString(R.string.staff_message_2), false),
            StaffMessage(getString(R.string.staff_message_3), false),
            StaffMessage(getString(R.string.staff_message_4), false),
            StaffMessage(getString(R.string.staff_message_5), false)
        )

        val dbItems = staffMsgList.map { StaffMessage(it.message, true) }


        return localItems.toMutableList().apply { addAll(dbItems) }
    }

    private fun onMessagesLoaded(result: List<StaffMessage>)
    {
        // adapter is lateinit and is only set here, so anything that calls notifyDataSetChanged
        // needs the first load to have finished.
        messageItems.addAll(result)
        adapter = StaffMessageAdapter()

        binding.recyclerMessage.apply {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            // The this@ label is needed because inside apply, adapter refers to the RecyclerView's
            // own property.
            adapter = this@StaffMessageFragment.adapter
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.gray80_a90))
        }

        scrollToMessage(selectedMessage)
        updateSendButton()

        // The buttons are wired only after the load, so taps made before the DAO answers do
        // nothing.
        binding.btnStaffAdd.setOnClickListener(::onAddClick)
        binding.btnSend.setOnClickListener(::onSendClick)
    }

    private fun onAddClick(view: View?) { showInsertDialog() }
    private fun onSendClick(view: View?) { sendSelectedMessage() }

    private fun onInitError(th: Throwable)
    {
        Log.e("[SPOON_DB]", "[db] initView - failed: ${th.message}", th)
    }

    private fun scrollToMessage(message: StaffMessage?)
    {
        if(message == null) return
        // indexOf matches by value and returns -1, the same as RecyclerView.NO_POSITION, when no
        // row matches.
        val position = messageItems.indexOf(message)
        if(position != RecyclerView.NO_POSITION)
        {
            binding.recyclerMessage.scrollToPosition(position)
        }
    }

    private fun sendSelectedMessage()
    {
        // Does nothing without a selection. Otherwise it hands over the text and then calls
        // closeOnBack.
        val message =selectedMessage ?: return

        selectedListener?.onSelected(message.message)
        closeOnBack()
    }

    fun showInsertDialog()
    {
        val input = EditText(activity)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val dp = input.resources.getDimensionPixelSize(R.dimen.base_margin_small)
        lp.setMargins(dp, 0, dp, 0)
        input.layoutParams = lp

        val dialog = AlertDialog.Builder(activity).apply()
        {
            setTitle("Insert Staff Message")
            setView(input)
            // OK inserts whatever was typed, including empty text, unlike the edit dialog, which
            // ignores empty input.
            setPositiveButton(R.string.common_ok) { _, _ -> onInsertConfirmed(input) }
            setNegativeButton(R.string.common_cancel) { di, _ -> di.cancel() }
        }

        dialog.show()
    }

    private fun onInsertConfirmed(input: EditText)
    {
        val message = input.text.toString()

        // The DAO insert runs in the background while the row is added to the list at once. A
        // failed insert is only logged and the row stays on screen.
        disposable += staffMessageDao.insert(app.live.model.StaffMessage(message = message))
            .subscribeOn(rxSchedulers.computation())
            .subscribe(::onInsertComplete, ::onInsertError)

        messageItems.add(StaffMessage(message, true))
        adapter.notifyDataSetChanged()
    }

    private fun onInsertComplete()
    {
    }

    private fun onInsertError(th: Throwable)
    {
        Log.e("[SPOON_DB]", "[db] onClickStaffAdd - failed: ${th.message}")
    }


    private fun showDeleteConfirm(message: StaffMessage)
    {
        val dialog = ConfirmDialog(
            requireActivity(),
            getString(R.string.common_delete),
            getString(R.string.popup_delete_contents_q)
        )
        dialog.setOnConfirm { onDeleteConfirmed(dialog, message)  }
        dialog.setOnCancel { dialog.dismiss() }
        dialog.show()
    }

    private fun onDeleteConfirmed(dialog: ConfirmDialog, message: StaffMessage)
    {
        // The delete is keyed on the message text, not on a row id, so the DAO call matches by
        // that string.
        disposable += staffMessageDao.delete(message.message)
            .subscribeOn(rxSchedulers.computation())
            .subscribe({}, { th -> Log.e("[SPOON_DB]", "[db] removeMessage - failed: ${th.message}", th) })

        messageItems.remove(message)
        // Clearing the selection here is what turns Send off again in updateSendButton.
        if(selectedMessage == message) selectedMessage = null
        updateSendButton()
        adapter.notifyDataSetChanged()
        dialog.dismiss()
    }

    private fun showEditDialog(message: StaffMessage)
    {
        val input = EditText(activity)
        input.setText(message.message)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val dp = input.resources.getDimensionPixelSize(R.dimen.base_margin_small)
        lp.setMargins(dp, 0, dp, 0)
        input.layoutParams = lp

        val dialog = AlertDialog.Builder(activity).apply()
        {
            setTitle("Edit Staff Message")
            setView(input)
            setPositiveButton(R.string.common_ok) { _, _ -> onEditConfirmed(input, message) }
            setNegativeButton(R.string.common_cancel) { di, _ -> di.cancel()  }
        }

        dialog.show()
    }

    private fun onEditConfirmed(input: EditText, message: StaffMessage)
    {
        val newMessage = input.text.toString()
        // Empty input is ignored: nothing is written and the dialog simply closes.
        if(newMessage.isNotEmpty())
        {
            // The old text is read as the update key before message.message is overwritten below.
            disposable += staffMessageDao.update(message.message, newMessage)
                .subscribeOn(rxSchedulers.computation())
                .subscribe(::onEditComplete, ::onEditError)

            // Changes the shared object in place. If this row is selected, selectedMessage is the
            // same object, so the selection follows the new text.
            message.message = newMessage
            adapter.notifyDataSetChanged()
        }
    }

    private fun onEditComplete()
    {
    }

    private fun onEditError(th: Throwable)
    {
        Log.e("[SPOON_DB]", "[db] editMessage - failed: ${th.message}")
    }

    private fun selectMessage(message: StaffMessage)
    {
        selectedMessage = message
        // Rebinds every row so the old selection loses its highlight and the new one gains it.
        adapter.notifyDataSetChanged()

        updateSendButton()
    }

    private fun updateSendButton()
    {
        binding.btnSend.isEnabled = selectedMessage != null
    }

    private fun onMessageClick(message: StaffMessage)
    {
        selectMessage(message)
    }

    private fun onMessageEditRequest(message: StaffMessage)
    {
        showEditDialog(message)
    }

    private fun onMessageDeleteRequest(message: StaffMessage)
    {
        showDeleteConfirm(message)
    }


    /**
     * It is an inner class so rows can read messageItems and selectedMessage and call the
     * fragment's click handlers directly.
     */
    inner class StaffMessageAdapter : RecyclerView.Adapter<StaffMessageAdapter.StaffMessageViewHolder>()
    {
        inner class StaffMessageViewHolder(private val binding: StaffMessageItemBinding)
            : RecyclerView.ViewHolder(binding.root)
        {
            fun bind(message: StaffMessage)
            {
                binding.tvComment.text = message.message
                binding.root.setOnClickListener { onMessageClick(message) }
                // Uses value equality, so any row equal to the selection is highlighted.
                binding.root.isSelected = message == selectedMessage

                if(message.isCustom)
                {
                    binding.ibEdit.visibility = View.VISIBLE
                    binding.ibEdit.setOnClickListener { onMessageEditRequest(message) }
                    binding.ibDelete.visibility = View.VISIBLE
                    binding.ibDelete.setOnClickListener { onMessageDeleteRequest(message) }
                }
                else
                {
                    // INVISIBLE keeps the buttons' layout space. Listeners from an earlier custom
                    // bind may remain on a recycled holder but cannot be tapped while hidden.
                    binding.ibDelete.visibility = View.INVISIBLE
                    binding.ibEdit.visibility = View.INVISIBLE
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMessageViewHolder
        {
            val binding = StaffMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StaffMessageViewHolder(binding)
        }

        override fun getItemCount(): Int
        {
            return messageItems.size
        }

        override fun onBindViewHolder(holder: StaffMessageViewHolder, position: Int)
        {
            val item = messageItems[position]
            holder.bind(item)
        }

    }

}
