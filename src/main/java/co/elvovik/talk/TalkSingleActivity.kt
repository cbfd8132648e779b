/*
 * Shows one talk post in a screen that hosts a TalkFragment, with a toolbar, author info, share,
 * edit, delete and report actions. onCreate reads the talk and its optional list from the intent,
 * binds the header, wires the player and adds the fragment. Edits and deletes go through SpoonApi
 * on RxJava; the results are posted on the shared EventBus, and this screen also listens there to
 * close itself. In the Korea region, screenshots stay blocked with FLAG_SECURE until storage read
 * permission is granted; after that a ScreenshotDetector runs between onStart and onStop. Report
 * choices come from the view model and are shown through a Compose dialog.
 */
package co.elvovik.talk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope

import co.elvovik.R
import co.elvovik.TalkPlayManager
import co.elvovik.core.model.http.ReqTalk
import co.elvovik.domain.models.TalkItem
import co.elvovik.domain.models.UserItem
import co.elvovik.login.LoginManager
import co.elvovik.login.ActionType
import co.elvovik.model.UpdateTalkEvent
import co.elvovik.model.VoiceReplyItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.server.SpoonServerService
import co.elvovik.user.UserMgr

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import api.SpoonApi
import account.manager.AuthManager
import backpress.BackPressHandler
import app.databinding.ActivityTalkSingleBinding
import app.dialog.ConfirmDialog
import app.dialog.KeywordInputDialog
import app.events.Event
import app.events.EventBus
import event.Event as OneTimeEvent
import app.local.CountryManager
import app.local.Region
import permission.PermissionUtils
import report.ReportMenu
import app.dialog3.ReportMenuDialog
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import share.ShareContent
import share.share
import app.talk2.TalkTab
import app.talk2.TalkVoiceCache
import toast.ContextResourceUtils
import app.util.PermissionRequester
import co.elvovik.util.ResourceUtils
import app.util.ScreenshotDetector
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.unwrapResponse as handleApiError
import app.util.onErrorThrowCompletable as handleCompletableError

@AndroidEntryPoint
class TalkSingleActivity : TalkSingleHiltActivity() {

    private val screenshotDetector by lazy {
        ScreenshotDetector(
            contentResolver,
            rxSchedulers,
            disposable
        ) { ContextResourceUtils.showToast(this, R.string.common_screenshot_copyright_guid) }
    }

    /**
     * True only in the Korea region when read storage permission is already held; it decides
     * whether onStart and onStop drive the detector.
     */
    private val requiredStoragePermission: Boolean
        get() = local.country == Region.KOREA && PermissionUtils.hasPermissions(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    /**
     * Read from the intent on every access and false when the extra is absent; when true, a
     * successful edit returns a result and closes the screen.
     */
    private val isEditMode: Boolean
        get() = intent.getBooleanExtra(KEY_EDIT_MODE, false)

    /**
     * Reads the lateinit talkItem, so it must not be used before initFromIntent has run.
     */
    private val isOwnTalk: Boolean
        get() = LoginManager.isMe(talkItem.userId)

    /**
     * Logged-in users open the author's profile tagged with the talk origin; others get a login
     * request for the profile action.
     */
    private fun openProfile() {
        when (authManager.isLoggedIn()) {
            true -> UserMgr.startProfile(
                activity = this,
                user = talkItem.author,
                from = KEY_ORIGIN_TALK
            )
            false -> LoginManager.requestLogin(this, ActionType.USER_PROFILE)
        }
    }

    private val viewModel: TalkViewModel by viewModels()

    /**
     * Filled from a dimension resource in initFromIntent.
     */
    private var profileImageSize: Int = 0

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var server: SpoonServerService

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var local: CountryManager

    /**
     * A getter, so getMedia is called again on each access.
     */
    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.getMedia()

    private lateinit var binding: ActivityTalkSingleBinding

    /**
     * Guards updateTalk so a second submit while a request is in flight is dropped;
     * doAfterTerminate clears it on success and on error.
     */
    private var isUpdatingTalk = false

    /**
     * The optional talk list passed in the intent; when present and the position is in range, the
     * talk is taken from it.
     */
    private var talkStore: TalkTab? = null

    private lateinit var talkItem: TalkItem

    /**
     * Order matters here: talkItem must be set by initFromIntent before initView, the fragment and
     * the edit dialog read it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        if (this.local.country == Region.KOREA &&
            PermissionUtils.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).not()
        ) {
            // Block screenshots until the storage permission is granted
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Outside Korea this passes an empty list to the requester.
        requestReadExternalStoragePermission()
        binding = ActivityTalkSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SupportUtils.setStatusBarColor2(this)

        val activityToolbar = binding.toolbar
        initDisabledHomeToolbar(activityToolbar)
        activityToolbar.overflowIcon = ResourceUtils.getDrawable(R.drawable.action_menu_overfolow_white)

        val voiceItem: VoiceReplyItem? = intent.getParcelableExtra(KEY_VOICE_ITEM)
        val isOpenTalkOrComment = intent.getBooleanExtra(IS_OPEN_TALK_COMMENT, false)
        val position = intent.getIntExtra(POSITION, -1)
        val barPosition = intent.getIntExtra(BAR_POSITION, -1)
        initFromIntent(position)
        initView()
        // Without a voice reply to open, any cached talk voice data is dropped.
        if (voiceItem == null) {
            TalkVoiceCache.clearAll()
        }
        // Only on first creation; after recreation the fragment manager restores the fragment
        // under the same tag, so adding it again would stack a duplicate.
        if (bundle == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.container,
                    TalkFragment.newInstance(talkItem, talkStore, isOpenTalkOrComment, voiceItem, barPosition),
                    CONTENT_FRAGMENT_TAG
                )
                .commitAllowingStateLoss()
        }

        if (isEditMode) {
            showEditDialog()
        }

        setupReportMenu()

        // Toasts are collected only while started, so a message is not shown while the screen is
        // in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect {
                it.show(this@TalkSingleActivity)
            }
        }
        viewModel.onContentsReported.observe(this) {
            onContentsReported(it)
        }
        viewModel.shareEvent.observe(this) {
            onShareRequested(it)
        }
    }

    /**
     * All items are inflated here; onPrepareOptionsMenu removes the ones the current user may not
     * use.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_detail_story, menu)
        return true
    }

    /**
     * While the back press handler is active, back posts an event carrying the talk instead of
     * leaving the screen.
     */
    override fun onBackPressed() {
        if (BackPressHandler.isActive()) {
            rxEventBus.post(Event(53, talkItem))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The event's content is consumed once, so a re-delivered or null event does not close the
     * screen twice.
     */
    private fun onContentsReported(event: OneTimeEvent<TalkItem?>) {
        event.getContentIfNotHandled() ?: return
        notifyTalkDeletedAndFinish()
    }

    private fun onShareRequested(event: OneTimeEvent<String?>) {
        val url = event.getContentIfNotHandled() ?: return
        share(ShareContent.Talk(talkItem.title, talkItem.userName), url)
    }

    /**
     * Updates for other talks are ignored. Both the delete and the available status close this
     * screen, and an update status does nothing here. The delete event this screen posts itself
     * also arrives through this path.
     */
    private fun onTalkUpdated(updateTalkEvent: UpdateTalkEvent) {
        if (updateTalkEvent.item.id != talkItem.id) return
        when (updateTalkEvent.status) {
            STATUS_DELETE -> finish()
            STATUS_AVAILABLE -> finish()
        }
    }

    /**
     * Playback is paused first, then listeners holding the list learn of the deletion before the
     * screen closes.
     */
    private fun notifyTalkDeletedAndFinish() {
        PlayServiceBinder.getService()?.pause()
        rxEventBus.post(Event(UPDATE_TALK, UpdateTalkEvent(STATUS_DELETE, talkStore, talkItem)))
        finish()
    }

    /**
     * The shared disposable is cleared before super, which stops the bus subscription, API calls
     * and the screenshot detector.
     */
    override fun onDestroy() {
        TalkPlayManager.getInstance().release()
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> showEditDialog()
            R.id.action_delete -> showDeleteDialog()
            R.id.action_report -> onReportClicked()
        }
        // The superclass result is always returned, so selected items can still reach other
        // handlers.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logged-out users get the login dialog; authors cannot report their own talk; otherwise
     * playback pauses and the view model loads the report choices.
     */
    private fun onReportClicked() {
        if (!authManager.isLoggedIn()) {
            LoginManager.showLoginDialog(this)
        } else {
            if (isOwnTalk) return
            PlayServiceBinder.getService()?.pause()
            viewModel.onClickReport()
        }
    }

    override fun onPause() {
        TalkPlayManager.getInstance().pause()
        super.onPause()
    }

    /**
     * Resulting menus: the author keeps edit and delete, staff viewing someone else's talk keep
     * delete and report, other logged-in users and logged-out users keep only report.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (authManager.isLoggedIn()) {
            if (isOwnTalk) {
                menu.removeItem(R.id.action_report)
            } else {
                val isStaff = authManager.me()?.isStaff ?: false
                if (isStaff) {
                    menu.removeItem(R.id.action_edit)
                } else {
                    menu.removeItem(R.id.action_delete)
                    menu.removeItem(R.id.action_edit)
                }
            }
        } else {
            menu.removeItem(R.id.action_delete)
            menu.removeItem(R.id.action_edit)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Only results carrying the storage request code are handled here; all others go to the
     * superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_READ_STORAGE -> {
                // The grant result is found by the permission's index, because the result array is
                // ordered like the permissions array.
                if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    val grantIndex =
                        permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)

                    // Once granted, screenshots are allowed again and detection starts
                    // immediately, without waiting for the next onStart.
                    if (grantResults[grantIndex] == PackageManager.PERMISSION_GRANTED) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        screenshotDetector.start()
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TalkPlayManager.getInstance().resume()
    }

    /**
     * Detection is tied to the started state; it is stopped again in onStop under the same
     * condition.
     */
    override fun onStart() {
        super.onStart()
        if (requiredStoragePermission) {
            screenshotDetector.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (requiredStoragePermission) {
            screenshotDetector.stop()
        }
    }

    /**
     * Falls back to an empty TalkItem when the extra is missing. With a list of 5 items, position
     * 2 selects items[2], while position 5 or -1 keeps the talk from the extra.
     */
    fun initFromIntent(position: Int) {
        profileImageSize = resources.getDimensionPixelSize(R.dimen.live_profile_image_size)
        talkItem = intent.getParcelableExtra(TALK_ITEM) ?: TalkItem()
        talkStore = intent.getSerializableExtra(TALK_STORE) as TalkTab?
        AnalyticsManager.trackScreen("Open Talk Detail View")

        talkStore?.let {
            if (position != -1 && position < it.store.items.size) {
                talkItem = it.store.items[position]
            }
        }
        // The bus subscription is made here, so it exists once per onCreate and lives until
        // onDestroy clears the disposable.
        observeRxEvents()
        // When the screen is opened for sharing, it logs the pop-up location and requests the
        // share link at once with the logged-in user's id, unlike the toolbar button, which passes
        // the talk's user id.
        if (intent.getBooleanExtra(KEY_IS_SHARE_ACTIVE, false)) {
            AnalyticsManager.logEvent(
                EVENT_SHARE,
                mapOf(KEY_SHARE_LOCATION to LOCATION_POP_UP),
                AnalyticsProvider.AMPLITUDE
            )
            viewModel.shareTalk(talkItem.id, authManager.getUserId())
        }
    }

    /**
     * Subscribes with no error handler, and the subscription is added to the shared disposable.
     */
    private fun observeRxEvents() {
        disposable.add(rxEventBus.toObservable().subscribe { onRxEvent(it) })
    }

    /**
     * Only UPDATE_TALK is handled, and its payload is cast to UpdateTalkEvent without a check.
     */
    private fun onRxEvent(it: Event) {
        when (it.eventType) {
            UPDATE_TALK -> onTalkUpdated(it.eventObj as UpdateTalkEvent)
        }
    }

    /**
     * Binds the header from talkItem and attaches the player to the same talk, then wires the
     * author row and the share button.
     */
    fun initView() {
        bindTalk(talkItem)
        TalkPlayManager.getInstance().bind(this, server, talkItem)

        binding.clUserInfo.setOnClickListener(::onProfileClick)
        binding.ivShare.setOnClickListener(::onShareClick)
    }

    private fun onProfileClick(view: View) {
        openProfile()
    }

    private fun onShareClick(view: View) {
        AnalyticsManager.logEvent(
            EVENT_SHARE,
            mapOf(KEY_SHARE_LOCATION to LOCATION_TOP_BAR),
            AnalyticsProvider.AMPLITUDE
        )
        viewModel.shareTalk(talkItem.id, talkItem.userId)
    }

    /**
     * Only the title changes; the body is sent back from the item, with a null text sent as an
     * empty string.
     */
    private fun updateTalk(item: TalkItem?, title: String) {
        if (isUpdatingTalk || item == null) {
            return
        }
        isUpdatingTalk = true
        spoonApiService.updateTalk(
            item.id,
            ReqTalk(
                title = title,
                text = item.text ?: ""
            )
        )
            .handleApiError()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { isUpdatingTalk = false }
            .subscribe(
                { onUpdateSucceeded(title, it) },
                { onUpdateFailed(it) }
            )
            .addTo(disposable)
    }

    /**
     * Skipped once the screen is finishing. Otherwise it updates every cached list, shows or hides
     * the title to match, and tells listeners. In edit mode it returns the updated talk to the
     * caller and closes.
     */
    private fun onUpdateSucceeded(title: String, item: TalkItem) {
        if (isFinished().not()) {
            TalkTab.updateAll(item)
            binding.tvTitle.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
            binding.tvTitle.text = title
            rxEventBus.post(Event(UPDATE_TALK, UpdateTalkEvent(STATUS_UPDATE, null, item)))
            if (isEditMode) {
                setResult(Activity.RESULT_OK, Intent().putExtra(TALK, item))
                finish()
            }
        }
    }

    private fun onUpdateFailed(e: Throwable) {
        ContextResourceUtils.showToast(this, R.string.result_failed)
    }

    private fun requestReadExternalStoragePermission() {
        val permissions = mutableListOf<String>()
        if (local.country == Region.KOREA) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionRequester.requestPermissions(this, permissions)
    }

    /**
     * Does nothing for a null talk or an inactive screen. A blank title hides the view; a
     * non-blank one only sets the text and leaves the current visibility as it is.
     */
    private fun bindTalk(talk: TalkItem?) {
        talk?.let {
            if (isActive) {
                binding.tvTitle.let { tv ->
                    if (it.title.isBlank()) {
                        tv.visibility = View.GONE
                    } else {
                        tv.text = talk.title
                    }
                }
                binding.userName.text = talk.author?.nickname
                binding.ivProfile.setLoadUrl(talk.author?.profileUrl)
            }
        }
    }

    /**
     * Stops playback and prefills the dialog with the title as displayed, so a blank title starts
     * empty. Submitting sends the typed title through updateTalk.
     */
    private fun showEditDialog() {
        PlayServiceBinder.getService()?.stopPlaying()
        val content = binding.tvTitle.text?.toString() ?: ""
        KeywordInputDialog(this, content).apply {
            setDescriptionText(R.string.common_title)
            setHintText(R.string.cast_add_input_guide_title)
            setAutoFocus(true)
            setConfirmText(R.string.common_ok)
            setOnSubmitListener { updateTalk(item = talkItem, title = it) }
            show()
        }
    }

    /**
     * Only the author can delete; for anyone else the menu action does nothing.
     */
    private fun showDeleteDialog() {
        if (isOwnTalk.not()) return
        PlayServiceBinder.getService()?.pause()
        val title = getString(R.string.common_delete)
        val message = getString(R.string.popup_delete_contents_q)
        val dialog = ConfirmDialog(this, title, message)
        dialog.setOnConfirmClick {
            spoonApiService.deleteTalk(talkItem.id)
                .handleCompletableError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doOnComplete {
                    notifyTalkDeletedAndFinish()
                }
                .subscribe(
                    {
                        val user: UserItem = LoginManager.getMe()
                        user.castCount = user.castCount - 1
                        ContextResourceUtils.showToast(this, R.string.result_deleted)
                    },
                    { ContextResourceUtils.showToast(this, R.string.result_failed) }
                )
                .addTo(disposable)
            // The dialog closes as soon as confirm is tapped, without waiting for the request to
            // finish.
            dialog.dismiss()
        }
        dialog.setOnCancelClick { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The dialog composes only while the view model holds a non-empty menu list; hiding the popup
     * clears it and removes the dialog. The content is disposed with the view tree's lifecycle.
     */
    private fun setupReportMenu() {
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                viewModel.reportMenus?.let { menuList ->
                    if (menuList.isEmpty()) return@setContent
                    ReportMenuDialog(
                        items = menuList.map { stringResource(id = it.titleRes) },
                        onDismiss = { viewModel.hideReportPopup() },
                        onConfirm = { index ->
                            val option = menuList[index]
                            when (option) {
                                ReportMenu.ETC -> SupportUtils.openCustomerSupport(this@TalkSingleActivity)
                                ReportMenu.ILLEGAL_FILMING -> ToastUtil.openWebPage(
                                    this@TalkSingleActivity,
                                    this@TalkSingleActivity.getString(option.titleRes),
                                    "https://docs.google.com/forms/d/e/FORM_ID/viewform"
                                )
                                else -> viewModel.report(talkItem, option)
                            }
                            viewModel.hideReportPopup()
                        }
                    )
                }
            }
        }
    }

    /**
     * Intent extra keys, analytics names and bus codes; UPDATE_TALK and the status values are
     * compared with the event type and UpdateTalkEvent status.
     */
    companion object {

        private const val KEY_EDIT_MODE = "key_edit_mode"
        private const val KEY_VOICE_ITEM = "voice_item"
        private const val IS_OPEN_TALK_COMMENT = "is_open_talk_comment"
        private const val POSITION = "position"
        private const val BAR_POSITION = "bar_position"
        private const val TALK_ITEM = "spoon_talk_item"
        private const val TALK_STORE = "spoon_talk"
        private const val TALK = "TALK"
        private const val CONTENT_FRAGMENT_TAG = "story_detail"
        private const val KEY_IS_SHARE_ACTIVE = "key_is_share_active"
        private const val KEY_ORIGIN_TALK = "talk"
        private const val EVENT_SHARE = "Share"
        private const val KEY_SHARE_LOCATION = "Location"
        private const val LOCATION_POP_UP = "Pop Up"
        private const val LOCATION_TOP_BAR = "Top Bar"
        private const val UPDATE_TALK = 8
        private const val STATUS_UPDATE = 1
        private const val STATUS_DELETE = 2
        private const val STATUS_AVAILABLE = 5
        private const val REQUEST_CODE_READ_STORAGE = 542
    }
}
