/*
 * Shows a cast's reply list and a reply input as a full-screen fragment, built from the arguments
 * that open() puts in the bundle. The fragment wires views to a lazily built presenter, which
 * loads, posts and deletes replies and reports back through the CastReplyCallback methods, and to
 * a view model for toasts, the description text and the report popup. A reply's options menu leads
 * to reply mode (editingReply set, mention label shown), a delete confirmation or the report
 * dialog. The binding exists only between onCreateView and onDestroyView, so callbacks that can
 * arrive later check _binding or isActive first.
 */
package cast.reply

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import account.manager.AuthManager
import app.events.EventBus
import co.elvovik.R
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.login.LoginManager
import co.elvovik.model.ReplyItem
import co.elvovik.model.TextReplyItem
import ui.LimitedLineText
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CastReplyBinding
import app.databinding.ReplyInputBinding
import app.profile.DescriptionFragment
import app.dialog.ConfirmDialog
import app.dialog.ModeSelectDialog
import event.Event
import io.ink as DescriptionBackground
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import report.ReportMenu
import app.dialog3.ReportMenuDialog
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import app.util.SupportUtils
import theme.AppTheme
import toast.showToast
import co.elvovik.cast.reply.CastReplyViewModel
import co.elvovik.ActiveMenuFragment as BaseFragment

/**
 * Reply list of a cast.
 */
@AndroidEntryPoint
class CastReplyFragment : Hilt_CastReplyFragment(), CastReplyCallback {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built on first access with this fragment as its callback, so every later use shares one
     * presenter and its disposables until unsubscribe() in onDestroyView.
     */
    private val presenterLazy = lazy { CastReplyPresenterImpl(this, rxEventBus, spoonServerRepo, rxSchedulers, disposable) }

    private val viewModelLazy = viewModels<CastReplyViewModel>()

    private val loginManager = LoginManager

    /**
     * Throws if read before onCreateView or after onDestroyView; code that may run outside that
     * window checks _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var replyBinding: ReplyInputBinding

    private var _binding: CastReplyBinding? = null

    private val presenter get() = presenterLazy.value

    private val viewModel get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CastReplyBinding.inflate(inflater, container, false)
        replyBinding = binding.incBottomSendReply
        return binding.root.apply {
            // Returning true consumes every touch on the root, so touches do not fall through to
            // views under this fragment, which open() adds on top of android.R.id.content.
            setOnTouchListener { _, _ -> true }
        }
    }

    override fun onDestroyView() {
        // Posts a result under the key "CastReplyFragment" each time the view is torn down, with
        // key_resume_cast set to true for whichever listener is registered for it.
        setFragmentResult("CastReplyFragment", bundleOf("key_resume_cast" to true))
        binding.replyText.reload()
        presenter.unsubscribe()
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is not kept alive; updateEmptyState
        // relies on this null to skip late calls.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            presenter.castItem = arguments?.getParcelable<CastItem>("cast_item") ?: CastItem()
            // A missing or wrongly typed "spoon_cast" value reaches setCastModel as null, while a
            // missing "cast_item" becomes an empty CastItem().
            presenter.setCastModel(args.getSerializable("spoon_cast") as? CastListType)
        }

        bindCast(presenter.castItem)

        setupReportDialog()

        // Collects only while the view lifecycle is at least STARTED, so toasts are not shown
        // while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect {
                it.show(requireContext())
            }
        }
        viewModel.onContentsReported.observe(viewLifecycleOwner) {
            handleContentsReported(it)
        }

        binding.composeDesc.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeDesc.setContent {
            val description = viewModel.getDescStateFlow().collectAsState().value

            // Null or blank descriptions compose nothing, so the box takes no space.
            if (!description.isNullOrBlank()) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(DescriptionBackground.copy(alpha = 0.85f), RoundedCornerShape(5.dp))
                    .clickable {
                        val castDescriptionTitle = getString(R.string.cast_description_title)
                        // The full, untruncated description opens in its own fragment, because the
                        // inline text below stops at three lines.
                        DescriptionFragment.show(DescriptionFragment.newInstance(castDescriptionTitle, description), requireContext())
                    }
                    .padding(8.dp)) {
                    LimitedLineText(
                        text = description,
                        color = AppTheme.colors.text,
                        maxLines = 3,
                        ellipsis = "..." + stringResource(R.string.common_more)
                    )
                }
            }
        }
    }

    private fun bindCast(item: CastItem?) {
        binding.title.text = item?.title ?: ""

        with(replyBinding.etSendTextReplyMessage) {
            // Sets the button state for whatever text the field already holds before any change is
            // typed.
            updateSendButton(text.toString())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trims every character up to a space, which covers control characters as well
                    // as spaces, before deciding whether sending is allowed.
                    s?.toString()?.trim { it <= ' ' }?.let {
                        updateSendButton(it)
                    }
                }
            })
            setOnKeyListener { v, keyCode, event ->
                handleBackspace(v, keyCode, event)
            }
        }

        with(binding.replyText) {
            // Cancels any pending work on the reply view before the presenter attaches to it
            // again.
            if (hasPending()) {
                cancelPending(null)
            }
            presenter.showIn(this)
            setOptionMenuListener(optionMenuListener)
            visibility = View.VISIBLE
            // Every list update refreshes the empty placeholder with the new items.
            onUpdate = { updateEmptyState(it) }
        }

        with(replyBinding) {
            etSendTextReplyMessage.requestFocus()
            btnSendTextReply.setOnClickListener(::onSendClicked)
        }
    }

    private fun handleBackspace(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Backspace in an empty field while replying leaves reply mode; the check does not look at
        // the key action. Returning true consumes the key, and any other key returns false and is
        // handled as usual.
        if (keyCode == KeyEvent.KEYCODE_DEL && presenter.editingReply != null &&
            replyBinding.etSendTextReplyMessage.text.toString().isEmpty()
        ) {
            clearInput()
            return true
        }
        return false
    }

    // Menu modes: 0 reply, 1 delete, 3 report
    private var optionMenuListener: (Int) -> Unit = listener@{ position: Int ->
        val reply = binding.replyText.getReply(position)
        // Sticker replies get no menu. For text replies the set starts as {0, 3} for someone
        // else's reply and {0, 1} for one's own.
        if (reply.getSticker() == null) {
            val set = mutableSetOf(0, if (isStaffAuthor(reply)) 1 else 3)
            authManager.getUserItem()?.let {
                // Staff viewers can delete any reply they are offered: another user's reply gives
                // {0, 1, 3}.
                if (it.isStaff) {
                    set.add(1)
                }
            }
            when {
                // Order matters because the own-reply check runs first. One's own reply drops
                // "reply" and leaves {1}.
                loginManager.isSameUser(reply.author) -> {
                    set.remove(0)
                }
                // Another user's staff-written reply shows no menu at all, even to staff.
                reply.author.isStaff -> {
                    return@listener
                }
            }
            showReplyMenu(set, reply)
        }
    }

    private fun clearInput() {
        replyBinding.etSendTextReplyMessage.run {
            text.clear()
            setText(null)
            // Re-reads the field after it is cleared, which disables the send button.
            updateSendButton(text.toString())
        }
        presenter.cancelEdit()
    }

    private fun onSendClicked(v: View) {
        sendReply()
    }

    private fun sendReply() {
        // Logged-out users are sent to login and nothing is posted or cleared.
        if (!authManager.isLoggedIn()) {
            LoginManager.openLoginActivity(activity)
            return
        }
        val inputText = replyBinding.etSendTextReplyMessage.text.toString().trim { it <= ' ' }
        if (inputText.isNotBlank()) {
            // The target id is the author of the reply being answered, or -1 when not in reply
            // mode.
            presenter.postReply(inputText, presenter.editingReply?.author?.id ?: -1)
        }
    }

    override fun showMessage(reply: TextReplyItem, position: Int) {
        // Shows a toast chosen from position, then drops the reply from the list and refreshes the
        // empty state.
        showToast(position)
        with(binding) {
            replyText.removeReply(reply)
            updateEmptyState(replyText.replyItems)
        }
    }

    override fun onReplySaved(item: TextReplyItem?) {
        // Skips all view work when isActive is false.
        if (!isActive) return

        item?.let {
            binding.replyText.onItemLongClick(it)
            // Only a non-null saved item triggers the update event. The input is reset and the
            // keyboard hidden either way.
            presenter.postUpdateEvent()
        }

        updateEmptyState(binding.replyText.replyItems)

        clearInput()
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(replyBinding.etSendTextReplyMessage.windowToken, 0)
    }

    private fun handleContentsReported(event: Event<*>) {
        (event.peekContent() as? TextReplyItem)?.let {
            binding.replyText.removeReply(it)
            updateEmptyState(binding.replyText.replyItems)
        }
    }

    private fun showReplyMenu(set: MutableSet<Int>, reply: TextReplyItem) {
        // Needs an attached activity to build the dialog; if the fragment is detached nothing is
        // shown.
        val activity = activity ?: return
        // The selected code is one of the mode values built in optionMenuListener; any other value
        // is ignored.
        ModeSelectDialog(activity, set) { which: Int ->
            when (which) {
                0 -> {
                    replyTo(reply)
                }
                1 -> {
                    showDeleteDialog(reply)
                }
                3 -> {
                    viewModel.showReportPopup(reply)
                }
                else -> Unit
            }
        }.show()
    }

    private fun showDeleteDialog(reply: TextReplyItem?) {
        reply ?: return
        activity?.let { ctx ->
            with(ConfirmDialog(ctx, getString(R.string.common_delete), getString(R.string.popup_delete_contents_q))) {
                // Deletion runs only on confirm; cancel just closes the dialog.
                setOnConfirmClick {
                    presenter.deleteReply(reply)
                    dismiss()
                }
                setOnCancelClick {
                    dismiss()
                }
                show()
            }
        }
    }

    override fun onReplyCancelled(item: TextReplyItem?) {
        replyBinding.run {
            if (item == null) {
                etSendTextReplyMessage.setHint(R.string.cast_input_text_guide)
                tvMentionUser.text = ""
                tvMentionUser.visibility = View.GONE
            } else {
                etSendTextReplyMessage.hint = ""
                tvMentionUser.text = String.format("@%s", item.userName)
                tvMentionUser.visibility = View.VISIBLE
            }
        }
    }

    private fun <T : ReplyItem> updateEmptyState(list: List<T>) {
        // Can be reached from reply-view updates and presenter callbacks after the view is gone,
        // hence the guard.
        if (_binding == null) return
        with(binding) {
            llCastEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun updateSendButton(input: String) {
        // Enabled only when the text has a non-whitespace character: "  " disables, " a " enables.
        replyBinding.btnSendTextReply.isEnabled = !input.isBlank()
    }

    private fun setupReportDialog() {
        with(binding.composeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Composes the dialog only while the view model holds a popup, a pair of the reply
                // and its menus; hideReportPopup clears it so the dialog disappears on
                // recomposition.
                val (reply, menus) = viewModel.getReportPopup() ?: return@setContent
                ReportMenuDialog(
                    items = menus.map { stringResource(it.titleRes) },
                    onDismiss = viewModel::hideReportPopup,
                    onConfirm = { index ->
                        val menu = menus[index]
                        when (menu) {
                            // ETC opens customer support instead of filing a report. The popup is
                            // hidden after either path.
                            ReportMenu.ETC -> {
                                SupportUtils.openCustomerSupport(requireContext())
                            }
                            else -> {
                                viewModel.report(reply, menu)
                            }
                        }
                        viewModel.hideReportPopup()
                    }
                )
            }
        }
    }

    /**
     * Replies to a specific reply.
     *
     * @param item A reply to be replied to.
     */
    fun replyTo(item: TextReplyItem?) {
        // Ignores null replies and calls made while the fragment is not active.
        if (item == null || !isActive) return

        // Setting editingReply sends the next post to this author and lets backspace in an empty
        // field cancel reply mode.
        presenter.editingReply = item
        onReplyCancelled(item)

        replyBinding.run {
            etSendTextReplyMessage.requestFocus()

            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        }
    }

    /**
     * @param item A reply to be checked.
     * @return Whether the given [item] was written by the current user or not.
     */
    fun isStaffAuthor(item: ReplyItem?): Boolean =
        item?.author?.let { loginManager.isSameUser(it) } ?: false

    companion object {

        /**
         * Opens a cast-reply fragment.
         *
         * @param activity A [FragmentActivity] on which this fragment displays.
         * @param model A [CastListType] handed to the presenter.
         * @param castItem A [CastItem] to read its replies.
         */
        fun open(activity: FragmentActivity?, model: CastListType?, castItem: CastItem) {
            // A null or finishing activity opens nothing.
            if (activity == null || activity.isFinishing) return
            activity.supportFragmentManager.beginTransaction().apply {
                val f = CastReplyFragment().apply {
                    arguments = bundleOf(
                        "cast_item" to castItem,
                        "spoon_cast" to model
                    )
                }
                // Added over the activity content with the tag "reply_fragment" and put on the
                // back stack, so Back removes it and destroys its view.
                add(android.R.id.content, f, "reply_fragment")
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                addToBackStack(null)
                commit()
            }
        }
    }
}

// The binding's generated names for the reply input and the empty-list view.
private val CastReplyBinding.incBottomSendReply get() = inputReply
private val CastReplyBinding.llCastEmpty get() = emptyLayout
