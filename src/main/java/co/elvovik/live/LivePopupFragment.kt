/*
 * Draws the popup that LivePopupPresenter drives when a live ends. The two companion show methods
 * pack the end reason, author, server status, the retry flag and, for the DJ, a DjLiveInfo into
 * the arguments. They add the fragment over android.R.id.content under a single tag, and that tag
 * also stops a second popup. onViewCreated hides the DJ and recommend sections, wires the buttons
 * and hands the arguments, with the activity's current live, to presenter.showPopup. The presenter
 * then fills or hides views through the RecommendView callbacks below, which are only valid
 * between onCreateView and onDestroyView, while the binding exists.
 */
package co.elvovik.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.LiveInteractor
import app.api.ServerConfig2
import app.databinding.LivePopupBinding
import app.events.EventBus
import app.interaction.PostSaver
import app.live.subscribe.LivePopupPresenter
import app.live.subscribe.RecommendView
import app.util.AppLogTracker
import app.util.ImageLoader
import app.util.formatLiveTime
import co.elvovik.R
import co.elvovik.adapter.LiveItemAdapter
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.DjLiveInfo
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.login.LoginManager
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import live.LiveDjProfileLoader
import rx.RxSchedulers
import toast.toast
import javax.inject.Inject

/**
 * The popup shown over a live when it ends for the listener (finished, blocked, left, play or
 * network error): the DJ's profile with a follow button and a message to the DJ's board, a few
 * recommended lives, and the buttons of the end mode. LivePopupPresenter decides what each mode
 * shows and does; this fragment draws it.
 */
class LivePopupFragment : LiveFragmentHiltBase(), RecommendView {

    /**
     * All of these go to the presenter's constructor; chatMgr and authManager are also used
     * directly here, in showMessage.
     */
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var chatMgr: ChatManager
    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var followUsecase: FollowUsecase
    @Inject lateinit var liveDjInfo: LiveDjProfileLoader
    @Inject lateinit var liveUsecase: LiveInteractor
    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var sLogTracker: AppLogTracker
    @Inject lateinit var savePost: PostSaver
    @Inject lateinit var spoonServerRepo: ServerConfig2

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, which is why isLoading reads the nullable field instead.
     */
    private var _binding: LivePopupBinding? = null
    private val binding get() = _binding!!

    /**
     * Built lazily on first use in onViewCreated, after injection has filled the fields above; it
     * gets this fragment as its RecommendView.
     */
    private val presenter by lazy {
        LivePopupPresenter(
            this, authManager, sLogTracker, spoonServerRepo, liveUsecase, followUsecase, savePost,
            rxEventBus, rxSchedulers, liveDjInfo, chatMgr, disposable,
        )
    }

    /**
     * Read from the arguments on each access; a missing value, or one that is not a LiveEndReason,
     * falls back to SUBSCRIBE_FINISH.
     */
    private val mode: LiveEndReason
        get() = arguments?.getSerializable(KEY_MODE) as? LiveEndReason ?: LiveEndReason.SUBSCRIBE_FINISH

    /**
     * Set by the presenter through setItemClickListener; while it is null a board message goes to
     * presenter.setPopupTitle instead.
     */
    private var onItemClick: ((String?) -> Unit)? = null

    /** True once the popup's views exist, so the presenter may fill them. */
    override val isLoading: Boolean
        get() = _binding != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LivePopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so taps on the popup do not fall through to the live
        // screen under it.
        binding.root.isClickable = true
        binding.recommendRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.djInfoLayout.isGone = true
        binding.recommendLayout.isGone = true
        // The retry button shows unless the arguments carry false; an absent key or absent
        // arguments count as true.
        binding.okButton.isVisible = arguments?.getBoolean(KEY_SHOW_RETRY, true) ?: true
        // The buttons are wired before the presenter runs, so a later call from it to
        // initRecommendListener(false) can clear them again.
        initRecommendListener()

        val args = arguments
        // The last flag tells the presenter this is the DJ's own popup, since only the second show
        // method puts KEY_DJ_INFO into the arguments; the live item is null when the host is not a
        // LiveActivity.
        presenter.showPopup(
            (activity as? LiveActivity)?.liveItem,
            args?.getParcelable(KEY_AUTHOR),
            args?.getParcelable(KEY_DJ_INFO),
            args?.getParcelable(KEY_STATUS),
            args?.containsKey(KEY_DJ_INFO) == true,
            mode,
        )
    }

    override fun onDestroyView() {
        // The presenter is destroyed first, while the binding still exists, and only then is the
        // binding dropped.
        presenter.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun closeOnBack() {
        presenter.dismissPopup()
    }

    // --- RecommendView ---

    override fun initRecommendListener(enabled: Boolean) {
        with(binding) {
            // Disabling clears the listener of each of the six views that the enabled branch wires
            // below.
            if (!enabled) {
                listOf(closeButton, okButton, cancelButton, followingButton, boardButton, boardMessage.sendButton)
                    .forEach { it.setOnClickListener(null) }
                return
            }
            closeButton.setOnClickListener { presenter.dismissPopup() }
            okButton.setOnClickListener { presenter.onClickOk() }
            cancelButton.setOnClickListener { presenter.showJoinPopup() }
            followingButton.setOnClickListener { presenter.onPopupButton() }
            boardButton.setOnClickListener { presenter.hideJoinPopup() }
            boardMessage.sendButton.setOnClickListener {
                // A null text becomes empty and the message is trimmed, so blank or
                // whitespace-only input sends nothing.
                val message = boardMessage.replyInput.text?.toString().orEmpty().trim()
                if (message.isEmpty()) return@setOnClickListener
                // The presenter posts at once for a follower; otherwise the click first follows
                // the DJ through the listener it set.
                onItemClick?.invoke(message) ?: presenter.setPopupTitle(message)
            }
        }
    }

    override fun setItemClickListener(listener: ((String?) -> Unit)?) {
        onItemClick = listener
    }

    override fun updateLiveMode(liveMode: LiveEndReason) {
        binding.popupTitle.setText(liveMode.titleRes)
        // A commentRes of -1 marks a mode with no comment, and the title text already shown stays.
        if (liveMode.commentRes != -1) {
            binding.title.setText(liveMode.commentRes)
        }
    }

    override fun setLiveMode(serverStatus: LiveEndReason) {
        binding.popupTitle.setText(serverStatus.titleRes)
        // The DJ statistics block shows only for modes whose isPublic is true.
        binding.djInfoLayout.isVisible = serverStatus.isPublic
    }

    override fun showAuthor(author: Author?) {
        binding.recommendTitle.text = author?.nickname.orEmpty()
    }

    override fun showAuthorDialog(author: Author?) {
        // A null author leaves the profile section as it was.
        author ?: return
        with(binding) {
            profileLayout.isVisible = true
            profileName.text = author.nickname.orEmpty()
            ImageLoader.load(Glide.with(this@LivePopupFragment), profileImage, author.profileUrl, R.drawable.img_profile_empty_medium)
            // The follow button is hidden when the author is the logged-in user.
            followingButton.isVisible = author.id != LoginManager.getUserId()
        }
    }

    /** Shows whether the DJ is followed. */
    override fun setRefreshing(show: Boolean) {
        binding.followingButton.isSelected = show
    }

    override fun showDjInfo(liveIndex: Int, djInfo: DjLiveInfo?) {
        // The spinner stops even when djInfo is null and nothing else changes.
        showProgress(false)
        djInfo ?: return
        // The DJ's live has ended: the DJ screen ends its broadcast, timers and chat.
        (activity as? LiveActivity)?.getActiveDetailFragment()?.showLiveFinish()
        with(binding) {
            djInfoLayout.isVisible = true
            // The broadcast time is formatted from milliseconds, counts are shown as plain numbers
            // and the ranks as the strings they arrive as.
            broadcastTime.text = formatLiveTime(djInfo.broadcastTimeMS)
            lastListenerCount.text = djInfo.lastListenerCount.toString()
            cumulativeListenerCount.text = djInfo.cumulativeListenerCount.toString()
            likeCount.text = djInfo.likeCount.toString()
            addFanCount.text = djInfo.newFans.toString()
            spoonCount.text = djInfo.spoons.toString()
            topHighestRankCount.text = djInfo.highestRank
            topRankCurrentCount.text = djInfo.currentRank
        }
    }

    override fun buildRecommendList(items: MutableList<LiveItem?>?, liveLocation: String?): Unit? {
        // Null entries are dropped; a null or empty list hides the recommend area with its title
        // and returns null, while a filled list returns Unit, so the caller can tell the two cases
        // apart.
        val lives = items?.filterNotNull().orEmpty()
        if (lives.isEmpty()) {
            hideEmptyList()
            return null
        }
        binding.recommendLayout.isVisible = true
        binding.recommendRecycler.adapter = LiveItemAdapter(Glide.with(this), lives) { live ->
            live.mainTrackLocation = liveLocation
            val activity = activity ?: return@LiveItemAdapter
            activity.finish()
            LiveStarter.subscribeToLive(activity, live)
        }
        return Unit
    }

    override fun refreshList() {
        // Redraws every row of the adapter set in buildRecommendList; with no adapter it does
        // nothing.
        binding.recommendRecycler.adapter?.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        binding.recommendRecycler.scrollToPosition(0)
    }

    override fun showMoreButton() {
        binding.cancelButton.isVisible = true
    }

    override fun hideMoreButton() {
        binding.cancelButton.isGone = true
    }

    /**
     * okButton is only enabled or disabled here, while cancelButton is shown or hidden.
     */
    override fun setButtonsState(showDetailButton: Boolean, showListMoreButton: Boolean) {
        binding.okButton.isEnabled = showDetailButton
        binding.cancelButton.isVisible = showListMoreButton
    }

    override fun showEmptyList() {
        binding.recommendLayout.isGone = true
    }

    override fun hideEmptyList() {
        binding.recommendLayout.isGone = true
        binding.recommendTitleLayout.isGone = true
    }

    override fun showEmptyMessage() {
        binding.title.isVisible = true
    }

    override fun hideEmptyMessage() {
        binding.title.isGone = true
    }

    override fun showRetryButton() {
        binding.boardMessage.replyInput.text?.clear()
        binding.boardButton.isVisible = true
    }

    override fun hideRetryButton() {
        binding.okButton.isGone = true
    }

    override fun showProgress(show: Boolean) {
        binding.loadingProgress.isVisible = show
    }

    override fun setListVisible(visible: Boolean) {
        binding.recommendLayout.isVisible = visible
    }

    override fun showFollowResult(author: Author?, followResult: Int) {
        // A followResult of -1 opens the profile on its default tab; any other value opens the
        // board tab.
        UserMgr.startProfile(activity, author, tab = if (followResult != -1) "board" else null, location = "exit_popup")
    }

    override fun showToast(stringId: Int, vararg args: String) {
        // getString needs an attached fragment, so a toast that arrives after detaching is
        // dropped.
        if (!isAdded) return
        toast(getString(stringId, *args))
    }

    /** The presenter passes the chat reconnect reason to act on. */
    override fun showMessage(message: String?) {
        message ?: return
        // The reason goes to the chat manager with the current user id, and then the popup closes
        // itself.
        chatMgr.handleReconnect(message, authManager.getUserId())
        close()
    }

    override fun showLoginPopup() {
        LoginManager.showLogin(activity)
    }

    /** The listener leaves the live; the list of lives it came from shows again. */
    override fun showRecommendTab() {
        activity?.finish()
    }

    override fun hideRecommendTab() {
        binding.recommendLayout.isGone = true
    }

    override fun clearList() {
        // The list is emptied before the popup closes.
        binding.recommendRecycler.adapter = null
        close()
    }

    override fun finish() {
        activity?.finish()
    }

    companion object {
        /**
         * TAG names both the fragment and its back stack entry; isPopupShowing looks the popup up
         * by it.
         */
        private const val TAG = "live_popup"
        private const val KEY_MODE = "key_popup_mode"
        private const val KEY_AUTHOR = "key_author"
        private const val KEY_STATUS = "key_server_status"
        private const val KEY_SHOW_RETRY = "key_show_retry"
        private const val KEY_DJ_INFO = "key_dj_live_info"

        /**
         * Adds the popup over the whole activity, once; a popup already showing stays.
         */
        fun show(
            activity: FragmentActivity?,
            mode: LiveEndReason,
            author: Author? = null,
            status: ServerStatus? = null,
            isShowRetry: Boolean = true,
        ) {
            // Does nothing for a null or finishing activity, or when a fragment with TAG is
            // already attached.
            if (activity == null || activity.isFinishing || isPopupShowing(activity)) return
            val fragment = LivePopupFragment().apply {
                // author and status may be null, and onViewCreated then passes null on to the
                // presenter.
                arguments = bundleOf(
                    KEY_MODE to mode,
                    KEY_AUTHOR to author,
                    KEY_STATUS to status,
                    KEY_SHOW_RETRY to isShowRetry,
                )
            }
            // commitAllowingStateLoss lets the popup be added even after the activity has saved
            // its state, and the back stack entry lets Back remove it.
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss()
        }

        /**
         * The DJ's own popup when the live ends: the same popup with the summary of the live
         * (time, listeners, likes, new fans) that the DJ screen passes in.
         */
        fun show(
            activity: FragmentActivity?,
            mode: LiveEndReason,
            author: Author?,
            djLiveInfo: DjLiveInfo,
            status: ServerStatus? = null,
            isShowRetry: Boolean = true,
        ) {
            // Same guards as the listener's show, so the DJ also gets at most one popup.
            if (activity == null || activity.isFinishing || isPopupShowing(activity)) return
            val fragment = LivePopupFragment().apply {
                // Only the presence of KEY_DJ_INFO marks the DJ's popup in onViewCreated.
                arguments = bundleOf(
                    KEY_MODE to mode,
                    KEY_AUTHOR to author,
                    KEY_STATUS to status,
                    KEY_SHOW_RETRY to isShowRetry,
                    KEY_DJ_INFO to djLiveInfo,
                )
            }
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss()
        }

        /**
         * A null activity, or no fragment under TAG, gives false.
         */
        fun isPopupShowing(activity: FragmentActivity?): Boolean =
            activity?.supportFragmentManager?.findFragmentByTag(TAG) != null
    }
}
