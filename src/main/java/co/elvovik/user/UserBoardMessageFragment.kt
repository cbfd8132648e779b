/*
 * Shows the message thread under one fan comment on a user's board and lets the viewer reply,
 * edit, delete, or hide it. The fragment reads the comment, the board owner id and a live-popup
 * flag from its arguments. It builds a presenter from them and serves as the View the presenter
 * calls back to redraw rows, show or hide the reply bar, and show loading or toasts. The view
 * binding exists only from onCreateView to onDestroyView. init() in onCreateView creates the
 * presenter, which onActivityCreated and the menu callbacks then use.
 */
package co.elvovik.user

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.elvovik.BaseListFragment
import co.elvovik.AppContextProvider as ImageLoader
import co.elvovik.R
import co.elvovik.adapter.BoardMessageAdapter
import co.elvovik.board.BoardMessageItem
import co.elvovik.databinding.FragmentUserBoardMessageBinding
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.KeywordInputDialog as InputDialog
import co.elvovik.dialog.OptionMenuDialog
import app.events.Event as RxEvent
import app.events.EventBus as RxEventBus
import co.elvovik.login.LoginManager
import co.elvovik.model.FanComment
import co.elvovik.model.UpdateMessageEvent
import co.elvovik.user.presenter.UserBoardMessageContract
import co.elvovik.user.presenter.UserBoardMessagePresenter
import co.elvovik.util.ActivityUtils
import co.elvovik.util.LoadingIndicator
import app.util.ToastUtil
import co.elvovik.view.SwipeRefreshBaseFragment as PagingRecyclerView

import com.jakewharton.rxbinding3.widget.textChanges

class UserBoardMessageFragment : BaseListFragment<BoardMessageItem>(), UserBoardMessageContract.View {

    /**
     * Assigned in init() during onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: UserBoardMessageContract.Presenter

    /**
     * Cleared in onDestroyView so the fragment holds no views after its view is destroyed.
     */
    private var boardMessageBinding: FragmentUserBoardMessageBinding? = null

    /**
     * Bound to every row by the adapter; position is that row's index in presenter.listItem,
     * captured for whichever option the user picks.
     */
    private val optionMenuListener: (position: Int) -> Unit = { position ->
        // 1: delete, 4: edit
        val menus: Set<Int> = setOf(1, 4)
        context?.let {
            val optionMenuDialog = OptionMenuDialog(it, menus) { menuId ->
                if (activity != null) {
                    when (menuId) {
                        // A row delete asks for confirmation first; presenter.deleteMessage runs
                        // only if the user presses OK.
                        1 -> deleteMessage { presenter.deleteMessage(position) }
                        4 -> showModifyDialog(position)
                    }
                }
            }
            optionMenuDialog.show()
        }
    }

    /**
     * Shared by single-row delete and the delete-all menu action; does nothing when the fragment
     * is not active, and runs the callback before dismissing.
     */
    fun deleteMessage(okCallback: Function0<Unit>) {
        if (!this.isActive) {
            return
        }
        val confirmDialog = ConfirmDialog2(requireActivity(), getString(R.string.common_delete), getString(R.string.popup_delete_contents_q))

        confirmDialog.setOnOkListener {
            okCallback.invoke()
            confirmDialog.dismiss()
        }
        confirmDialog.setOnCancelListener { confirmDialog.dismiss() }
        confirmDialog.show()
    }

    /**
     * Throws on access outside the view's lifetime, because the backing field is null then.
     */
    private val binding: FragmentUserBoardMessageBinding
        get() = boardMessageBinding!!

    private fun init() {
        // Falls back to -1 when the argument or the whole bundle is missing.
        val ownerId = arguments?.getInt("board_owner_id", -1) ?: -1
        val comment = arguments?.getParcelable<FanComment>("fan_comment") ?: FanComment()

        // The presenter gets the fragment's own disposable container, so its subscriptions share
        // that container's lifetime.
        presenter = UserBoardMessagePresenter(this, authManager, spoonApiService, RxEventBus, rxSchedulers, disposable, ownerId, comment)

        // The adapter is handed presenter.listItem itself, so the presenter changes the list and
        // this fragment only sends notify calls; tapping an author opens their profile, passing
        // isLivePopup.
        adapter = BoardMessageAdapter(requireActivity(), ImageLoader.with(requireActivity()), presenter.listItem) { author ->
            UserMgr.startProfileWithPopup(activity, author, isLivePopup)
        }.apply {
            setOnOptionMenuListener(optionMenuListener)
        }

        recyclerView.adapter = adapter
    }

    private fun initInputMessage() {
        // Users the presenter does not authorize never see the reply bar.
        if (presenter.isAuthorizedToInput()) {
            binding.incBottomSendReply.btnSendTextReply.setOnClickListener {
                // Trimming everything up to ' ' also removes control characters, so "  hi \n" is
                // sent as "hi".
                val text = binding.incBottomSendReply.etSendTextReplyMessage.text.toString().trim { it <= ' ' }
                presenter.sendChatMessage(text)
            }
            binding.incBottomSendReply.etSendTextReplyMessage.apply {
                setHint(R.string.profile_board_input_guide)
                // The send button is enabled only while the trimmed text is non-empty, so a field
                // holding only spaces keeps it disabled.
                this.textChanges()
                    .subscribe { text ->
                        val newText = text.toString().trim { it <= ' ' }
                        updateTextSendBtn(newText)
                    }
                updateTextSendBtn(text.toString())
                // DEL on an already empty field clears the reply and consumes the key; any other
                // key returns false so normal handling goes on.
                setOnKeyListener { _, keyccode, _ ->
                    if (keyccode == KeyEvent.KEYCODE_DEL && binding.incBottomSendReply.etSendTextReplyMessage.text.toString().isEmpty()) {
                        clearTextReply()
                        true
                    } else false
                }
            }

        } else {
            binding.incBottomSendReply.root.visibility = View.GONE
        }
    }

    private fun initSwipeRecyclerView() {
        // The first colour is the primary one and the other three are the faded one.
        swipeRefreshLayout.setColorSchemeResources(R.color.progressbar_primary, R.color.progressbar_fade, R.color.progressbar_fade, R.color.progressbar_fade)

        initRecyclerView()

        setOnRefreshListener { refreshItem() }

        // Next pages are requested through this listener, which the scroll listener set up in
        // initRecyclerView fires.
        setOnLoadNextItemsListener(object : PagingRecyclerView.OnLoadNextItemsListener {
            override fun onLoadNextItems() {
                loadNextItem()
            }
        })
    }

    /**
     * Read from the arguments on each access; false when the flag or the bundle is absent.
     */
    private val isLivePopup: Boolean
        get() = arguments?.getBoolean("is_live", false) ?: false


    fun showModifyDialog(position: Int) {
        if (!this.isActive) {
            return
        }
        // If the presenter has no item at this position, no dialog opens.
        presenter.getItem(position)?.let {
            val inputDialog = InputDialog(requireActivity(), it.message)
            inputDialog.setTitleRes(R.string.profile_edit_jalnenia)
            inputDialog.setPositiveTextRes(R.string.common_edit)
            // The dialog can't be dismissed by tapping outside, input is capped at 250 characters,
            // and confirming sends the edited text for the same position.
            inputDialog.setClosable(false)
            inputDialog.setMaxLength(250)
            inputDialog.setOnConfirmListener { message -> presenter.modifyMessage(position, message) }
            inputDialog.show()
        }
    }

    private fun updateTextSendBtn(msg: String) {
        binding.incBottomSendReply.btnSendTextReply.isEnabled = msg.isNotEmpty()
    }

    /**
     * The layout is reversed, so position 0 sits at the bottom next to the input bar. The bus
     * event carries only the current comment's id inside a fresh FanComment.
     */
    override fun addFanMessage() {
        adapter.notifyDataSetChanged()
        recyclerView.smoothScrollToPosition(0)

        val data = FanComment().apply { id = presenter.comment.id }
        RxEventBus.post(RxEvent(34, UpdateMessageEvent(0, data)))
    }

    /**
     * Clearing the text and then setting null both leave the field empty, so the send button ends
     * disabled.
     */
    override fun clearTextReply() {
        binding.incBottomSendReply.etSendTextReplyMessage.run {
            text.clear()
            setText(null)
            updateTextSendBtn(text.toString())
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun hideProgLoading() {
        LoadingIndicator.hide(binding.loadingView, View.INVISIBLE)
    }

    /**
     * With reverseLayout, position 0 is drawn at the bottom and higher positions go up. When
     * scrolling changes state and at most 8 items lie past the last fully visible one, the next
     * page is requested. For example, 30 items with position 22 last fully visible gives 8, which
     * triggers a load.
     */
    override fun initRecyclerView() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context).apply {
                setStackFromEnd(true)
                setReverseLayout(true)
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (nextItemsListener != null) {
                        // Fails at once with a NullPointerException if the RecyclerView has no
                        // LinearLayoutManager.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager")
                        val pastVisibleItems = layoutManager.findLastCompletelyVisibleItemPosition()
                        val adapter = recyclerView.adapter
                        if (adapter != null) {
                            if (adapter.itemCount - pastVisibleItems <= 8) {
                                nextItemsListener?.onLoadNextItems()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun inject() {
        applicationComponent.inject(this)
    }

    override fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    override fun loadNextItem() {
        presenter.loadNextItems()
    }

    override fun moveToFirst() {
        recyclerView.scrollToPosition(0)
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Pull-to-refresh is turned off even though a refresh listener is set. The profile load is
     * started before the reply bar is set up and the board items are loaded. invalidateOptionsMenu
     * makes the menu callbacks run again against the presenter's current state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setRefreshEnabled(false)

        binding.incBottomSendReply.root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.gray10))
        presenter.loadUserProfile()

        initInputMessage()
        presenter.loadBoardItems()
        activity?.invalidateOptionsMenu()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies are injected here, before onCreateView hands them to the presenter.
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is shown to the comment's author or to staff. Anyone else gets it only if the
        // commenter is not staff and the presenter reports the board as the viewer's; a null
        // author means no menu.
        if (presenter.isMyComment() || LoginManager.getCurrentUser().isStaff) {
            inflater.inflate(R.menu.menu_profile_message, menu)

        } else {
            val author = presenter.comment.author
            if (author != null && !author.isStaff) {
                if (presenter.isOwnerBoard()) {
                    inflater.inflate(R.menu.menu_profile_message, menu)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        boardMessageBinding = FragmentUserBoardMessageBinding.inflate(inflater, container, false)
        // The base class gets the swipe layout and recycler before initSwipeRecyclerView
        // configures them.
        onCreateView(binding.swipeLayout, binding.recyclerView)
        initSwipeRecyclerView()

        init()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boardMessageBinding = null
        // Presenter subscriptions are ended when the view goes away, after the binding is dropped.
        presenter.unsubscribe()
    }

    override fun onFanMessageModified(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Show/hide toggles the comment's blind state through the presenter; delete asks for
            // confirmation before deleting every message.
            R.id.action_show_hide -> {
                presenter.setBlindComment()
                return true
            }
            R.id.action_delete -> {
                deleteMessage { presenter.deleteAllMessage() }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The author and staff never get the show/hide item. On an owner's board its title reads
        // common_public when the comment is blind, else common_private.
        if (presenter.isMyComment() || LoginManager.getCurrentUser().isStaff) {
            menu.removeItem(R.id.action_show_hide)
        } else {
            if (presenter.isOwnerBoard()) {
                val item = menu.findItem(R.id.action_show_hide)
                item?.run {
                    setTitle(if (presenter.comment.isBlind) R.string.common_public else R.string.common_private)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity's title is set from the comment each time the fragment resumes.
        UserMgr.setBoardTitle(activity, presenter.comment)
    }

    override fun refreshItem() {
        presenter.refreshItem()
    }

    override fun setReplyVisibility(isGone: Boolean) {
        binding.incBottomSendReply.root.apply {
            visibility = if (isGone) View.GONE else View.VISIBLE
        }
    }

    override fun showProgLoading() {
        LoadingIndicator.show(binding.loadingView)
    }

    override fun showToast(stringId: Int) {
        ToastUtil.show(stringId)
    }

    override fun updateSpoonItems() {}

    companion object {

        const val TAG = "jalnenia_message"

        /**
         * Returns null when fm is null or no fragment carries TAG.
         */
        fun findFragment(fm: FragmentManager?): UserBoardMessageFragment? {
            return fm?.findFragmentByTag(TAG) as UserBoardMessageFragment?
        }

        /**
         * These keys must match the ones read in init() and isLivePopup.
         */
        fun newInstance(comment: FanComment, ownerId: Int, isLivePopup: Boolean): UserBoardMessageFragment {
            return UserBoardMessageFragment().apply {
                arguments = bundleOf(
                    "fan_comment" to comment,
                    "board_owner_id" to ownerId,
                    "is_live" to isLivePopup
                )
            }
        }

        /**
         * Nothing happens if the activity is finishing; otherwise it must be a
         * UserBoardProfileActivity, whose back stack is popped.
         */
        fun close(activity: Activity?) {
            if (ActivityUtils.isFinishing(activity)) {
                return
            }
            (activity as UserBoardProfileActivity).supportFragmentManager.popBackStack()
        }
    }
}
