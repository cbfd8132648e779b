package co.elvovik.live

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import account.manager.AuthManager
import agreement.BottomSheetBase
import co.elvovik.R
import co.elvovik.chat.ChatManager
import co.elvovik.domain.models.LiveItem
import co.elvovik.login.ActionType
import co.elvovik.login.LoginManager
import co.elvovik.store.GiftPopupHelper
import co.elvovik.store.itemstore.ItemStoreActivity
import com.lorsatro.sdk.sori.status.SoriState
import com.lorsatro.sdk.sori.utils.SoriSimpleData
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameLayoutBinding
import app.dialog.CloseableFragment
import app.chat.effect.ChatEffectViewModel
import toast.showToast
import app.local.CountryManager
import app.local.Region
import app.mailbox2.LiveMailBoxFragment
import app.mailbox2.LiveMailBoxListFragment
import app.mailbox3.MailBoxStoryFragment
import permission.PermissionUtils as PermissionHelper
import rx.RxSchedulers
import app.util.PermissionRequester
import app.util.ScreenshotDetector
import app.util.ViewHeightAdjuster
import live.vote.LiveCreateVoteFragment
import javax.inject.Inject

@AndroidEntryPoint
class LiveActivity : LiveHiltActivity() {

    private lateinit var binding: FrameLayoutBinding
    private val viewModel by viewModels<ChatEffectViewModel>()
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var rxSchedulers: RxSchedulers
    /**
     * The same composite disposable is passed to the ScreenshotDetector, so its subscriptions are
     * tracked here.
     */
    @Inject lateinit var disposable: io.reactivex.disposables.CompositeDisposable
    @Inject lateinit var local: CountryManager
    @Inject lateinit var chatMgr: ChatManager

    /**
     * Lazy, so the detector is built only on its first start() call, which happens only when
     * storage permission is held.
     */
    private val permissionHelper by lazy {
        ScreenshotDetector(
            contentResolver,
            rxSchedulers,
            disposable
        ) {
            showToast(R.string.common_screenshot_copyright_guid)
        }
    }

    /**
     * READ_PHONE_STATE is always required; READ_EXTERNAL_STORAGE is added only for KOREA. Because
     * the list is lazy, the country is read once and the list stays fixed after that.
     */
    private val permissionList by lazy<List<String>> {
        mutableListOf(Manifest.permission.READ_PHONE_STATE).apply {
            if (local.country == Region.KOREA) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Recomputed on each access, so onStart and onStop see the current grant state.
     */
    private val hasStoragePermission: Boolean
        get() = local.country == Region.KOREA && PermissionHelper.hasPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    /**
     * A missing extra counts as false, which selects the subscriber path.
     */
    private val isPublicLive: Boolean
        get() = intent.getBooleanExtra("live_public", false)

    lateinit var softInputAssist: ViewHeightAdjuster

    val isSoriRunning: Boolean
        get() = SoriSimpleData.getSoriState() == SoriState.Running

    /**
     * Gives -1 when the intent carries no live item.
     */
    val liveId: Int
        get() = liveItem?.id ?: -1

    /**
     * Read again from the intent on each access; it is not cached.
     */
    val liveItem: LiveItem?
        get() = intent.getParcelableExtra("live_item")

    /**
     * The subscriber fragment is checked first; null when neither tagged fragment is attached.
     */
    private val activeDetail: LiveFragment?
        get() {
            return getSubscribeDetailFragment() ?: getPublicDetailFragment()
        }

    private fun getPublicDetailFragment(): LiveCallFragment? =
        supportFragmentManager.findFragmentByTag("live_public_detail") as? LiveCallFragment

    private fun getSubscribeDetailFragment(): LiveSubscribeFragment? =
        supportFragmentManager.findFragmentByTag("live_subscribe_detail") as? LiveSubscribeFragment

    private fun startLive(savedInstanceState: Bundle? = null) {
        // On failure, the live notification is cancelled before the activity finishes.
        if (!setupLive(savedInstanceState)) {
            resetSessionState()
            finish()
        }
    }

    private fun setupLive(savedInstanceState: Bundle?): Boolean {
        // Only a missing live item makes setup fail; both branches below return true.
        val item = liveItem ?: return false
        viewModel.applyQuickMessages(item.liveStoreItems)
        // Reacts to ITEM_STORE actions only while the user is logged in, so an action that arrives
        // while logged out opens nothing.
        viewModel.code.observe(this) { actionType ->
            // Opens the item store once the login for it has finished
            if (actionType === ActionType.ITEM_STORE && authManager.isLoggedIn) {
                AnalyticsManager.trackEvent(
                    "store_entry",
                    mapOf("location" to "live_storage"),
                    AnalyticsProvider.AMPLITUDE
                )
                // Request code 20356 is matched again in onActivityResult once the store closes.
                startActivityForResult(
                    Intent(this, ItemStoreActivity::class.java),
                    20356
                )
            }
        }
        return if (isPublicLive) {
            // A null token becomes an empty channel key.
            chatMgr.setChannelKey(item.liveToken ?: "")
            viewModel.applyEffects(item.liveStoreItems)
            showPublicDetail(savedInstanceState, item)
            true
        } else {
            viewModel.applyEffectList(item.managerIds, item.liveStoreItems)
            showSubscribeDetail(savedInstanceState, item)
            true
        }
    }

    private fun showPublicDetail(savedInstanceState: Bundle?, liveItem: LiveItem) {
        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores it under the same tag, so adding it again would duplicate it.
        savedInstanceState ?: run {
            // Only the public broadcast is locked to portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            AnalyticsManager.trackScreen("Broadcast Live View")
            supportFragmentManager.beginTransaction().add(
                binding.flContainer.id,
                LiveCallFragment.newInstance(liveItem),
                "live_public_detail"
            ).commitAllowingStateLoss()
        }
    }

    private fun showSubscribeDetail(savedInstanceState: Bundle?, liveItem: LiveItem) {
        savedInstanceState ?: run {
            // The resume_live extra is handed to the fragment and defaults to false.
            val fromOutside = intent.getBooleanExtra("resume_live", false)
            AnalyticsManager
                .trackScreen("Live Detail View")
            supportFragmentManager.beginTransaction().add(
                binding.flContainer.id,
                LiveSubscribeFragment.newInstance(liveItem, fromOutside),
                "live_subscribe_detail"
            ).commitAllowingStateLoss()
        }
    }

    private fun findTopPopup(): CloseableFragment? {
        val fm = supportFragmentManager
        // An empty back stack returns null even if a tagged popup is attached.
        if (fm.backStackEntryCount <= 0) return null
        val popupTags = listOf(
            "sticker_fragment",
            "staff_message_fragment",
            "live_popup",
            "live_user_profile",
            "live_ranking_popup",
            "live_ranking_popup"
        ).asSequence()

        // The list order sets the priority: the first tag with an attached fragment wins. The
        // duplicate ranking tag does not change the result.
        return popupTags
            .filter { fm.findFragmentByTag(it) != null }
            .map { fm.findFragmentByTag(it) as CloseableFragment }
            .firstOrNull()
    }

    private fun closeSubscribeDetail() {
        // A pending call request is cancelled and the user is told before leaving, so the request
        // does not outlive the screen.
        if (getSubscribeDetailFragment()?.isCallRequested() == true) {
            getSubscribeDetailFragment()?.cancelMyCallRequest()
            showToast(R.string.live_call_request_reject)
            getSubscribeDetailFragment()?.let {
                it.leaveLive()
                finish()
            }
            return
        }
        val subscribeFragment = getSubscribeDetailFragment()
        if (subscribeFragment != null) {
            subscribeFragment.leaveLive()
            finish()
            return
        }
        // Reached only when no subscriber fragment is attached; a popup with SUBSCRIBE_OUT is
        // shown instead of finishing.
        LivePopupFragment.show(this, LiveEndReason.SUBSCRIBE_OUT)
    }

    private fun closeLiveScreen() {
        // An open bottom sheet takes the close request, so one press only dismisses it.
        if (BottomSheetBase.isShowing(this)) {
            BottomSheetBase.dismissExisting(this)
            return
        }
        if (isPublicLive) {
            // The public fragment handles its own ending; this method does not finish the activity
            // here.
            getPublicDetailFragment()?.endLive(LiveEndReason.PUBLIC_FINISH)
        } else {
            closeSubscribeDetail()
        }
    }

    /**
     * Does nothing when no public fragment is attached.
     */
    fun notifyPublicType(type: String) {
        getPublicDetailFragment()?.sendLiveType(type)
    }

    /**
     * Shared by a failed start and onDestroy, so the notification is cleared on both paths.
     */
    private fun resetSessionState() {
        LiveNotifier.cancelNotification(this)
    }

    fun getActiveDetailFragment(): LiveFragment? {
        return activeDetail
    }

    fun refreshDetailViews() {
        // Each call is null-safe, so only the fragment that is present gets refreshed.
        getPublicDetailFragment()?.refreshLayout()
        getSubscribeDetailFragment()?.refreshViews()
    }

    fun hidePublicDetail() {
        getPublicDetailFragment()?.setSoundEnabled2(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // This request belongs to the subscriber fragment, so the result is passed on
            // unchanged.
            requestCode == 5692 -> {
                getSubscribeDetailFragment()?.onActivityResult(requestCode, resultCode, data)
            }

            requestCode == 6523 -> {
                // Both RESULT_OK and a true certify_payment extra are needed; a cancel or a
                // missing extra is ignored.
                if (resultCode == RESULT_OK && data?.getBooleanExtra("certify_payment", false) == true) {
                    getSubscribeDetailFragment()?.onPaymentCertified()
                }
            }

            requestCode == 20356 -> {
                if (resultCode == RESULT_OK) {
                    // A successful store visit re-sends ITEM_STORE. A result code of 0, which is
                    // RESULT_CANCELED, sets the view model flag instead.
                    LoginManager.sendActionType(this, ActionType.ITEM_STORE)
                } else if (resultCode == 0) {
                    viewModel.setFlag(true)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back presses are handled in this order: sticker, top popup, live popup, vote, mailbox,
     * mailbox story, mailbox list, open options, and then closing the screen. The first match
     * consumes the press.
     */
    override fun onBackPressed() {
        // The return inside also leaves onBackPressed, so later checks are skipped.
        GiftPopupHelper.getStickerFragment(this)?.also {
            it.closeOnBack()
            return
        }
        findTopPopup()?.also {
            it.closeOnBack()
            return
        }
        val voteFragment = supportFragmentManager.findFragmentByTag("live_create_vote_fragment") as? LiveCreateVoteFragment
        val mailboxFragment = supportFragmentManager.findFragmentByTag("live_mail_box_fragment") as? LiveMailBoxFragment
        val mailboxStoryFragment = supportFragmentManager.findFragmentByTag("live_mail_box_story_fragment") as? MailBoxStoryFragment
        val mailboxListFragment = supportFragmentManager.findFragmentByTag("live_mail_box_list_fragment") as? LiveMailBoxListFragment
        val liveFragment = supportFragmentManager.findFragmentByTag("live_popup") as? LivePopupFragment
        // The live popup is also checked here, without the back stack condition that findTopPopup
        // applies.
        if (liveFragment != null && LivePopupFragment.isPopupShowing(this)) {
            liveFragment.closeOnBack()
            return
        }
        if (voteFragment != null && LiveCreateVoteFragment.isShowing(this)) {
            voteFragment.closeFragment()
            return
        }
        if (mailboxFragment != null && LiveMailBoxFragment.isMailBoxShowing(this)) {
            mailboxFragment.handleBackOrCancel()
        } else if (mailboxStoryFragment != null && MailBoxStoryFragment.canShow(this)) {
            mailboxStoryFragment.onCloseRequested()
        } else if (mailboxListFragment != null && LiveMailBoxListFragment.isShowing(this)) {
            mailboxListFragment.closeFragment()
        } else {
            // Open options are handled by closeOptionMenus instead of closing the screen.
            if (activeDetail?.isAnyOptionOpen() == true) {
                activeDetail?.closeOptionMenus()
            } else {
                closeLiveScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screenshots stay blocked until the storage permission is granted
        if (local.country == Region.KOREA &&
            PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                .not()
        ) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live)
        binding.setVariable(56, viewModel)
        // Every listed permission must be held. Otherwise the request is made, and startLive is
        // left to onRequestPermissionsResult.
        if (PermissionHelper.hasPermission(this, *permissionList.toTypedArray())) {
            startLive(savedInstanceState)
        } else {
            PermissionRequester.requestPermissions(this, permissionList)
        }
        // Assigned at the end of onCreate, before onResume registers it and onDestroy releases it.
        softInputAssist = ViewHeightAdjuster(this)
    }

    override fun onDestroy() {
        resetSessionState()
        // Uses the lateinit value set in onCreate.
        softInputAssist.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            closeLiveScreen()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the listener is active only while the
        // activity is in the foreground.
        softInputAssist.unregisterListener()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 542 is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            542 -> {
                if (PermissionHelper.hasPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    // The detector starts here directly, because onStart may already have run
                    // before the grant arrived.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    permissionHelper.start()
                }
                // Runs whether or not the permissions were granted. With no saved state passed in,
                // the detail fragment is always added.
                startLive()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        softInputAssist.registerListener()
    }

    override fun onStart() {
        super.onStart()
        // Start and stop use the same condition, so each start is matched by a stop.
        if (hasStoragePermission) {
            permissionHelper.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (hasStoragePermission) {
            permissionHelper.stop()
        }
    }

    companion object
}
