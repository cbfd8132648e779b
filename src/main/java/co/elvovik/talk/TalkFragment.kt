/*
 * Shows one talk in detail: its text and background image, plus a bottom sheet that holds a list
 * of voice replies and a bar for recording a voice reply. Lifecycle callbacks drive the lazily
 * built TalkViewPresenter, which calls back into the VoiceReplyListView overrides here. A separate
 * TalkViewModel supplies toast messages, reported-reply events and the report popup, which a
 * ComposeView renders. onViewCreated reads the arguments written by newInstance to bind the talk,
 * optionally expand the sheet and preselect a reply. The chosen reply lives in selectedVoiceItem
 * and is pushed to the recording bar as its target user.
 */
package co.elvovik.talk

import analytics.AnalyticsProvider
import analytics.AnalyticsManager as TrackingManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import account.manager.AuthManager
import app.events.EventBus
import clicks.isClickTooFast
import clicks.setThrottledClick as setClickListener
import co.elvovik.AppContextProvider as ImageRequests
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.domain.models.TalkItem
import co.elvovik.login.LoginManager
import co.elvovik.model.VoiceReplyItem
import co.elvovik.server.S3Uploader
import co.elvovik.server.SpoonServerService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.FragmentTalkDetailBinding
import app.dialog.ConfirmDialog
import app.dialog.ModeSelectDialog
import event.Event
import app.format.NumberFormatter
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import permission.PermissionUtils as PermissionChecks
import talk.TalkViewPresenter
import talk.TalkViewPresenter as TalkViewPresenterImpl
import talk.VoiceReplyListView
import report.ReportMenu
import app.dialog3.ReportMenuDialog
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import app.talk2.TalkVoiceInfo as ReplyPage
import app.talk2.TalkTab
import toast.showToastText as showText
import toast.showToastRes
import app.util.ImageLoader
import app.util.SupportUtils
import app.util.getDimensionSize
import app.util.scheduleAction

class TalkFragment : TalkFragmentBase(), VoiceReplyListView {
    @Inject
    lateinit var spoonServerService: SpoonServerService

    @Inject
    lateinit var authManager: AuthManager

    private var _binding: FragmentTalkDetailBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroyView, and this getter throws
     * outside that window, so the view callbacks below check isActive or the activity state before
     * touching views.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    @Inject
    lateinit var s3Uploader: S3Uploader

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * The reply the user chose to answer, or null for none; position and the recording bar's
     * target hint are both derived from it.
     */
    private var selectedVoiceItem: VoiceReplyItem? = null
    /**
     * Kept in step by bottomSheetCallback and also flipped directly by the title tap in
     * setupViews.
     */
    private var isSheetExpanded = false
    /**
     * Saved in onSaveInstanceState; when a restored state holds true, onViewCreated reopens the
     * sheet through showSheet.
     */
    private var showFirstItem = false

    private val voiceRecordLayout
        get() = binding.incSendVoiceReply

    /**
     * Lazy, so construction waits until first use, by which time the injected lateinit fields it
     * reads must be set; its first use in the lifecycle is create() in onCreateView.
     */
    private val viewModel: TalkViewPresenter by lazy {
        TalkViewPresenterImpl(this, rxEventBus, spoonServerRepo, s3Uploader, rxSchedulers, disposable)
    }
    /**
     * One shared instance, so onDestroyView can remove exactly the callback that expandSheetPeek
     * added; only STATE_COLLAPSED counts as collapsed, and every other state, dragging and
     * settling included, marks the sheet expanded and hides the arrow.
     */
    private val bottomSheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.ivArrow.visibility = View.VISIBLE
                    isSheetExpanded = false
                } else {
                    binding.ivArrow.visibility = View.INVISIBLE
                    isSheetExpanded = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
    }

    /**
     * The androidx-scoped TalkViewModel, separate from the presenter held in viewModel; it owns
     * the report popup state and the toast flow.
     */
    private val viewModels: TalkViewModel by viewModels()

    /**
     * Created once so the same listener is attached to the recording bar each time
     * setupRecordCancel runs for a talk that allows comments.
     */
    private val onClickListener = View.OnClickListener { view -> onSendVoiceReplyClick(view) }

    /**
     * Looked up from the current binding on every access, so it is usable only while the view
     * exists.
     */
    private val bottomSheetBehavior
        get() = BottomSheetBehavior.from(binding.clBottomSheet)

    /**
     * Builds the option codes for the reply at the given list position. For another user's reply
     * seen by a staff member the set is {0, 3, 1}; for one's own reply by a non-staff user it is
     * {0, 1}, and then 0 is removed when the author id equals the profile draft id, leaving {1}. A
     * set keeps 1 from appearing twice when an owner is also staff.
     */
    private var onOptionMenuSelected: (Int) -> Unit = { position ->
        val voiceReplyItem = binding.replyVoice.getReply(position)
        val menuActions = mutableSetOf<Int>().apply {
            add(0)
            add(if (viewModel.isOwnReply(voiceReplyItem)) 1 else 3)
        }

        val user = authManager.getUserItem()
        user?.let {
            if (user.isStaff) {
                menuActions.add(1)
            }
        }

        if (voiceReplyItem.author.id == LoginManager.getProfileDraft().id) {
            menuActions.remove(0)
        }
        context?.run {
            // With no context, because the fragment is detached, no dialog is shown.
            ModeSelectDialog(
                this,
                menuActions, listMenuClickHandler(voiceReplyItem)
            ).show()
        }
    }

    // 0: reply to the item, 1: delete, 3: report
    private fun listMenuClickHandler(voiceReplyItem: VoiceReplyItem): (Int) -> Unit = {
        when (it) {
            // Any code other than 0, 1 or 3 falls to the else branch and throws
            // IllegalArgumentException.
            0 -> {
                setSelectedVoiceItem(voiceReplyItem)
            }
            1 -> {
                showDeleteConfirm(voiceReplyItem)
            }
            3 -> {
                viewModels.showReplyReportPopup(voiceReplyItem)
            }
            else -> throw IllegalArgumentException("ListMenuOptions IllegalArgument")
        }

    }

    private fun onSendVoiceReplyClick(view: View) {
        // Presses on the send button that come within 500 ms of the previous one, keyed by its
        // view id, are ignored.
        if (isClickTooFast(R.id.cv_send_voice_reply, 500L)) {
            return
        }

        if (authManager.isLoggedIn) {
            // A press while recording ends the recording: when hasMore is true the recording is
            // reset with the minimum-time toast, otherwise the author refresh is delayed by 700
            // ms.
            if (viewModel.isRecording()) {
                if (viewModel.hasMore()) {
                    resetRecording()
                    viewModel.showError()
                } else {
                    viewModel.showError()
                    scheduleAction(700L) {
                        notifyAuthorChanged()
                    }
                }
            } else {
                // When not recording, both the permission check and addReply with the list's
                // latest reply are delayed by 500 ms.
                scheduleAction(500L) {
                    requestRecordPermissions()
                    viewModel.addReply(binding.replyVoice.latestReply)
                }
            }
        } else {
            // Logged-out users are sent to the login screen instead of recording.
            LoginManager.openLoginActivity(activity)
        }
    }

    private fun finishVoiceRecording(talk: TalkItem) {
        viewModel.showEmptyState()
        viewModel.showError()
        clearSelectedItem()
        showTalkReport(talk)
    }

    /**
     * Clearing the selection also refreshes the target hint, so the bar stops naming the previous
     * author.
     */
    private fun clearSelectedItem() {
        selectedVoiceItem = null
        updateTargetUser()
    }

    private fun showDeleteConfirm(voiceReplyItem: VoiceReplyItem) {
        // requireActivity below throws if the fragment is not attached.
        if (isActive.not()) return

        val dialog = ConfirmDialog(
            requireActivity(),
            getString(R.string.common_delete),
            getString(R.string.common_delete_q)
        )
        dialog.setOnConfirmListener {
            viewModel.playReply(voiceReplyItem)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The argument is in milliseconds: 125000 gives min 2 and sec 5, shown as "2:05".
     * Locale.ENGLISH keeps the zero-padded seconds in ASCII digits whatever the device locale.
     */
    override fun showReplyCount(timerSec: Long) {
        if (isActive.not()) return

        val min = timerSec / 1000 / 60
        val sec = timerSec / 1000 % 60
        voiceRecordLayout.setRecordingTime("$min:${"%02d".format(Locale.ENGLISH, sec)}")
    }

    private fun resetRecording() {
        scheduleAction(100L) {
            viewModel.showEmptyState()
        }

        // The empty state is set 100 ms later, while the options menu and the toast update at
        // once.
        refreshTalkState()
        // The number in the toast is getReplyId() divided by 1000 with integer division, so 3500
        // gives 3.
        showText(
            String.format(
                getString(R.string.result_recording_minimum_time),
                viewModel.getReplyId() / 1000
            )
        )
    }

    fun setSelectedVoiceItem(voiceMention: VoiceReplyItem) {
        selectedVoiceItem = voiceMention
        updateTargetUser()
    }

    private fun setupViews(view: View) {
        // The flag is flipped at once instead of waiting for bottomSheetCallback, which later sets
        // it again from the settled state.
        binding.vTitleBackground.setClickListener {
            bottomSheetBehavior.state =
                if (isSheetExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            isSheetExpanded = !isSheetExpanded
        }

        expandSheetPeek(view)
    }

    /**
     * Prepares the recording bar for a talk: the send listener is attached only when isCanComment
     * is true, and the bar ends showing a 0:00 timer.
     */
    private fun setupRecordCancel(talkItem: TalkItem) {
        val layout = voiceRecordLayout.apply {
            resetState()
            setCommentsEnabled(talkItem.isCanComment)
            if (talkItem.isCanComment) {
                setOnClickListener(onClickListener)
            }
        }

        /* 음성등록 취소 */
        voiceRecordLayout.ivRecordCancel.setOnClickListener {
            // The cancel button acts only while isReplyEnabled is true; afterwards comments are
            // re-enabled whatever isCanComment was.
            if (viewModel.isReplyEnabled()) {
                finishVoiceRecording(talkItem)
                layout.setCommentsEnabled(true)
            }
        }
        layout.showRecording()

        showReplyCount(0L)
    }

    private fun loadImage(imgUrl: String?) {
        ImageLoader.load(ImageRequests.with(this), binding.ivBackground, imgUrl)
    }

    private fun refreshReplyState() {
        // The empty placeholder follows isPlayingReply from the presenter; the bar is reset and
        // the options menu refreshed after it.
        binding.llEmpty.visibility =
            if (viewModel.isPlayingReply()) View.VISIBLE else View.INVISIBLE
        voiceRecordLayout.resetState()
        refreshTalkState()
    }

    private fun onVoiceItemChanged(event: Event<VoiceReplyItem>) {
        // Only a reply returned by getContentIfNotHandled is removed from the list; a null result
        // does nothing.
        event.getContentIfNotHandled()?.let {
            binding.replyVoice.removeReply(it)
        }
    }

    /**
     * Audio recording and storage reading are checked together: with both granted the presenter's
     * onReplyListEnd runs; otherwise a rationale dialog or the system prompt appears, and the
     * system answer arrives in onRequestPermissionsResult under the same request code.
     */
    private fun requestRecordPermissions() {
        if (isActive.not()) return

        activity?.let {
            if (PermissionChecks.isGranted(
                    it,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .not()
            ) {
                if (PermissionChecks.shouldShowRationale(
                        it,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showPermissionDialog(it)
                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), PERMISSION_REQUEST_RECORD_AUDIO_AND_READ_STORAGE
                    )
                }
            } else {
                viewModel.onReplyListEnd()
            }
        }
    }

    private fun notifyAuthorChanged() {
        // With no selected reply, or no author on it, -1 is passed.
        viewModel.scrollToReply(
            selectedVoiceItem?.author?.id ?: -1
        )
    }

    private fun showPermissionDialog(activity: FragmentActivity) {
        val dialog = ConfirmDialog(
            activity,
            getString(R.string.request_permission_record_write_title),
            String.format(
                getString(R.string.request_permission_record_commnet),
                getString(R.string.request_permission_record_write_title)
            )
        )
        // Confirming asks for the same two permissions with the same request code as the direct
        // path in requestRecordPermissions.
        dialog.setOnConfirmListener {
            requestPermissions(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), PERMISSION_REQUEST_RECORD_AUDIO_AND_READ_STORAGE
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sets the normal peek height and registers the shared callback that tracks arrow visibility
     * and isSheetExpanded.
     */
    private fun expandSheetPeek(view: View) {
        bottomSheetBehavior.peekHeight = getDimensionSize(
            view.context,
            R.dimen.talk_peek_height
        )
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Raises the peek height to the sending size and scrolls the list to the top.
     * setBottomSheetCallback replaces the callbacks already registered, so the arrow stops
     * updating until the sheet reaches STATE_EXPANDED, where the normal peek height and the shared
     * callback are restored.
     */
    private fun showSheet() {
        context?.let {
            bottomSheetBehavior.peekHeight = getDimensionSize(
                it,
                R.dimen.talk_peek_height_send
            )
        }
        binding.replyVoice.scrollToTop(true)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    expandSheetPeek(bottomSheet)
                    isSheetExpanded = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Expanded and scrolled down shows the upload toast; expanded otherwise scrolls the list to
     * the top; collapsed marks showFirstItem so a recreated fragment can reopen the sheet, then
     * opens it.
     */
    private fun refreshSheetState() {
        val replyList = binding.replyVoice
        if (isSheetExpanded) {
            if (replyList.isScrolledDown) {
                showToastRes(R.string.result_recording_upload)
            } else {
                binding.replyVoice.scrollToTop()
            }
        } else {
            showFirstItem = true
            showSheet()
        }
    }

    private fun updateTargetUser() {
        // Skipped while the activity finishes, because the recording bar is reached through the
        // binding.
        if (SupportUtils.isActivityFinishing(activity)) {
            return
        }

        voiceRecordLayout.apply {
            // voiceItem returns selectedVoiceItem, so a null selection clears the target user.
            targetUser = this@TalkFragment.voiceItem?.author
            updateTargetHint()
        }
    }

    override fun showTalkDetail(talk: TalkItem) {
        // Composited talks keep whatever text the view already holds; a null text otherwise
        // becomes an empty string.
        if (talk.isComposited.not()) {
            binding.tvText.text = talk.text ?: ""
        }
        loadImage(talk.imageUrl)
        binding.apply {
            replyVoice.apply {
                bindTalk(talk)
                // The safe cast yields null when the argument is missing or of another type.
                setSpoonTalk(arguments?.getSerializable("spoon_talk") as? TalkTab)
                onSelectedOptionMenu = onOptionMenuSelected
            }
        }
        showTalkShare(talk)
        setupRecordCancel(talk)
    }

    override fun showTalkReport(talk: TalkItem) {
        voiceRecordLayout.showRecording()
        showReplyCount(0L)
    }

    override fun showTalkLike(talk: TalkItem) {
        if (talk.isComposited.not()) {
            binding.tvText.text = talk.text ?: ""
        }
        showTalkShare(talk)
    }

    override fun showTalkShare(talk: TalkItem) {
        // The count is formatted with digit group separators and appended in parentheses after the
        // reply label.
        binding.tvBsTitle.text =
            getString(R.string.talk_reply) + "(${NumberFormatter.formatWithSeparators(talk.voiceCommentCount)})"
    }

    override fun showLoading() {
        refreshReplyState()
        showToastRes(R.string.result_failed)
    }

    override fun showEmptyList() {
        showToastRes(R.string.result_failed)
    }

    override fun showVoiceReplies(replies: List<VoiceReplyItem>) {
        // An empty list leaves both the view and the presenter untouched; otherwise whatever
        // addNewReplies returns is passed back to the presenter.
        if (replies.isEmpty()) {
            return
        }
        viewModel.onVoiceRepliesInserted(binding.replyVoice.addNewReplies(replies))
    }

    override fun showVoiceReply(reply: VoiceReplyItem?, page: ReplyPage?, position: Int) {
        // A page opens only when it has items. Otherwise an empty list loads its first page.
        if (page != null && page.voiceItems.isEmpty().not()) {
            binding.replyVoice.setReplies(page, reply, position)
        } else if (binding.replyVoice.isRepliesEmpty) {
            binding.replyVoice.loadNextReplies(null)
        }
    }

    override fun showRecordingFailed() {
        if (isActive.not()) return

        clearSelectedItem()
        // The bar is re-enabled and reset 100 ms later, after the selection has already been
        // cleared.
        scheduleAction(100L) {
            voiceRecordLayout.apply {
                setCommentsEnabled(true)
                showRecording()
            }
        }
        viewModel.clearReplies()
    }

    override fun showReplyDeleted(reply: VoiceReplyItem) {
        if (isActive.not()) return

        binding.replyVoice.apply {
            TrackingManager.trackVoiceReply("talkvoice_create", reply)
            addReply(reply)
            refreshReplyState()
        }
        refreshSheetState()
    }

    override fun showToast(text: String?) {
        if (text.isNullOrEmpty() || isActive.not()) return

        val voiceRecordLayout = voiceRecordLayout
        if (voiceRecordLayout.isSending.not()) {
            voiceRecordLayout.showSendingGuide()
        }
    }

    /**
     * The selected reply's author id, or -1 when nothing is selected; notifyAuthorChanged passes
     * the same value to scrollToReply.
     */
    override val position: Int get() = selectedVoiceItem?.author?.id ?: -1

    val voiceItem: VoiceReplyItem? get() = selectedVoiceItem

    override fun onReplyPlayed(position: Int, duration: Long) {
        if (isActive.not()) return

        // toInt keeps only the low 32 bits of the duration.
        voiceRecordLayout.setRecordProgress(position, duration.toInt())
    }

    /**
     * Removes the reply from the list and recomputes the empty placeholder; the deletion toast
     * appears only when the flag is true.
     */
    override fun setReplyPlaying(showDeletedToast: Boolean, reply: VoiceReplyItem) {
        if (isActive.not()) return

        binding.apply {
            replyVoice.removeReply(reply)
            llEmpty.visibility =
                if (viewModel.isPlayingReply()) View.VISIBLE else View.INVISIBLE
        }
        if (showDeletedToast) {
            showToastRes(R.string.result_deleted)
        }
    }

    override fun refreshTalkState() {
        if (isActive.not()) return

        activity?.invalidateOptionsMenu()
    }

    override fun goBack() {
        if (isActive.not()) return

        voiceRecordLayout.resetState()
    }

    override fun showUrl(url: String?) {
        binding.replyVoice.updateStatusIcon(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the invalidateOptionsMenu call in refreshTalkState reaches this fragment's
        // menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTalkDetailBinding.inflate(inflater, container, false)
        // create runs right after inflation, before bind is called in onViewCreated.
        viewModel.create()
        return binding.root
    }

    override fun onDestroyView() {
        // The callback is removed first because bottomSheetBehavior reads the binding, which is
        // cleared last, after super.onDestroyView.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        viewModel.destroy()
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_RECORD_AUDIO_AND_READ_STORAGE -> {
                // The platform passes permissions and grantResults at equal length; a cancelled
                // request gives empty arrays, and the loop then does nothing.
                for (i in permissions.indices) {
                    val permission = permissions[i]
                    val grantResult = grantResults[i]

                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        // A denial with no rationale to show opens RequestPermissionActivity with
                        // permission code 2 and returns, so the remaining permissions are not
                        // checked.
                        val showRationale = shouldShowRequestPermissionRationale(permission)
                        if (showRationale.not()) {
                            val intent = Intent(activity, RequestPermissionActivity::class.java)
                            intent.putExtra("permission", 2)
                            startActivityForResult(intent, 0)
                            return
                        }
                        if (Manifest.permission.RECORD_AUDIO == permission) {
                            // no further handling
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.dismissDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("spoon_id", viewModel.getReplyCount())
        // Read back in onViewCreated to decide whether to reopen the sheet after recreation.
        outState.putBoolean("show_first_item", showFirstItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the presenter is bound to the talk and tab before a reply is preselected,
        // and the sheet state may be set before setupViews registers the shared callback.
        viewModel.bind(
            arguments?.getParcelable("spoon_talk_item"),
            arguments?.getSerializable("spoon_talk") as TalkTab?
        )
        if (arguments?.getBoolean("is_open_talk_comment", false) == true) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val item = arguments?.getParcelable<VoiceReplyItem>("voice_item")
        viewModel.selectVoiceReply(item, arguments?.getInt("bar_position", 0) ?: 0)
        setupViews(view)
        // Only a fresh creation asks the presenter to refresh; a restored one instead reopens the
        // sheet when show_first_item was saved, clearing the flag first.
        if (savedInstanceState == null) {
            viewModel.refresh()
        } else if (savedInstanceState.getBoolean("show_first_item", false)) {
            showFirstItem = false
            showSheet()
        }
        TrackingManager.trackEvent("talk_entry", null, AnalyticsProvider.AMPLITUDE)
        setupReportDialog()

        // launchWhenStarted collects only while the view lifecycle is at least started, and the
        // collection ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModels.toastMessage.collect { toastMessage ->
                toastMessage.show(requireContext())
            }
        }

        // Observed with viewLifecycleOwner, so reported-reply events stop arriving once the view
        // is destroyed.
        viewModels.repliesReported.observe(viewLifecycleOwner) {
            onVoiceItemChanged(it)
        }
    }

    private fun setupReportDialog() {
        binding.composeView.apply {
            // The composition is disposed together with the view tree's lifecycle rather than the
            // fragment's.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Nothing is drawn while replyPopup is null; otherwise it splits into the reply and
            // its list of ReportMenu entries.
            setContent {
                (viewModels.replyPopup ?: return@setContent).let { (reply, report) ->
                    val reportMenu = report.map {
                        stringResource(id = it.titleRes)
                    }
                    ReportMenuDialog(
                        reportMenu,
                        viewModels::hideReportPopup,
                    ) {
                        // The tapped index selects the entry from the same list used for the
                        // titles; ETC opens customer support, any other entry reports the reply,
                        // and the popup is hidden in both cases.
                        val reportReplyMenu = report[it]
                        when (reportReplyMenu) {
                            ReportMenu.ETC -> {
                                SupportUtils.openCustomerSupport(requireContext())
                            }

                            else -> {
                                viewModel.hideProgress()
                                viewModels.reportReply(reply, reportReplyMenu)
                            }
                        }
                        viewModels.hideReportPopup()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The request code shared by both permission request paths and matched in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_RECORD_AUDIO_AND_READ_STORAGE = 33

        /**
         * Builds the argument bundle whose keys onViewCreated and showTalkDetail read back; a null
         * tab or voiceItem is stored as null and read back as null.
         */
        fun newInstance(
            talkItem: TalkItem,
            tab: TalkTab?,
            isOpenTalk: Boolean,
            voiceItem: VoiceReplyItem?,
            position: Int
        ): TalkFragment {
            val talkFragment = TalkFragment()
            with(
                Bundle().apply {
                    putParcelable("spoon_talk_item", talkItem)
                    putSerializable("spoon_talk", tab)
                    putBoolean("is_open_talk_comment", isOpenTalk)
                    putParcelable("voice_item", voiceItem)
                    putInt("bar_position", position)
                }
            ) {
                talkFragment.arguments = this
            }
            return talkFragment
        }
    }
}
