/*
 * Shows a swipeable pager of cast items and keeps a playlist presenter, a view model, a playlist
 * bottom sheet and the header (author name, avatar, follow labels, menu) in step with the page on
 * screen. The intent's list is handed to the presenter, and the pager adapter reads its count and
 * items from the presenter. Page changes go back to the presenter and the bottom sheet, and the
 * presenter calls back through the PlaylistView methods to refresh the pager and header. Report,
 * block and edit results arrive as view-model events and are fed back through
 * presenter.insertCast. For Region.KOREA the window stays FLAG_SECURE until storage permission is
 * granted, and the screenshot detector then runs between onStart and onStop.
 */
package co.elvovik.cast

import account.manager.AuthManager
import account.manager.FollowUsecase
import analytics.AnalyticsManager
import android.Manifest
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.castsingle.CastLoader
import app.castsingle.CastPlayerView
import app.castsingle.PlaylistView
import app.castsingle.CastPlaylistPresenterImpl
import co.elvovik.R
import co.elvovik.cast.addedit.EditCastActivity
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.login.LoginManager as LoginNavigator
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.ui.base.UiEvent
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityCastBinding
import app.dialog.MessageDialog2 as MessageDialog
import app.dialog.ConfirmDialog as TitleDialog
import app.events.Event
import app.events.EventBus
import toast.toast
import toast.toastText
import app.util.DimenUtils
import app.util.loadImage
import io.reactivex.disposables.CompositeDisposable
import event.Event as SingleEvent
import app.local.CountryManager
import app.local.Region
import permission.hasPermission
import cast.bottomsheet.CastPlaylistBottomSheet
import report.ReportMenu as ReportOption
import app.dialog3.ReportMenu
import app.api.ServerConfig2
import rx.RxSchedulers
import app.util.PermissionRequester
import app.util.ScreenshotDetector
import app.util.SupportUtils
import util.WebLauncher
import javax.inject.Inject

@AndroidEntryPoint
class CastActivity : CastActivityHiltBase(), ViewPager.OnPageChangeListener, PlaylistView {

    /**
     * Region source that decides the secure window, the extra storage permission request and
     * whether screenshot detection runs.
     */
    @Inject
    lateinit var local: CountryManager
    @Inject
    lateinit var rxEventBus: EventBus
    @Inject
    lateinit var server: CastLoader
    @Inject
    lateinit var spoonServerRepo: ServerConfig2
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var authManager: AuthManager
    /**
     * Shared by the presenter and the screenshot detector, so both register their subscriptions in
     * the same container.
     */
    @Inject
    lateinit var disposable: CompositeDisposable
    @Inject
    lateinit var followUsecase: FollowUsecase

    /**
     * Built on first access, which happens in onCreate after super.onCreate has injected the
     * lateinit fields it reads; the activity itself is passed as the view receiving callbacks.
     */
    private val presenterLazy: Lazy<CastPlaylistPresenterImpl> = lazy {
        CastPlaylistPresenterImpl(
            this,
            rxEventBus,
            server,
            spoonServerRepo,
            rxSchedulers,
            authManager,
            disposable,
            followUsecase,
        )
    }
    private val viewModelLazy: Lazy<CastViewModel> = viewModels()
    private val storageHelperLazy = lazy { ScreenshotDetector(contentResolver, rxSchedulers, disposable) { toast(R.string.common_screenshot_copyright_guid) } }

    private lateinit var binding: ActivityCastBinding

    private val presenter: CastPlayerView get() = presenterLazy.value
    private val viewModel: CastViewModel get() = viewModelLazy.value
    private val storageHelper: ScreenshotDetector get() = storageHelperLazy.value
    /**
     * True only when the region is Korea and storage permission is held; start and stop of the
     * detector both check it, so the detector runs only once that permission exists.
     */
    private val isKoreaStoragePermitted get(): Boolean {
        return local.country == Region.KOREA &&
            hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * A restored bundle wins over the intent extra, and the screen is tracked only on a fresh
     * launch. For example, an intent with position 3 that is rotated while on page 5 restores to 5
     * without tracking again.
     */
    private fun getInitialPosition(savedInstanceState: Bundle?): Int {
        return if (savedInstanceState != null) {
            savedInstanceState.getInt("current_position", 0)
        } else {
            AnalyticsManager.trackScreen("Cast Detail View")
            intent.getIntExtra("position", 0)
        }
    }

    /**
     * The model must be loaded before setupViewPager so the adapter has a count. Playback starts
     * only on a fresh creation, because a restored instance returns before initPlay.
     */
    private fun initializeCast(savedInstanceState: Bundle?) {
        loadCastFromIntent()
        SupportUtils.requestPhonePermission(this)
        val position = getInitialPosition(savedInstanceState)
        setupViewPager(position)
        if (savedInstanceState != null) return
        val cast = intent.getParcelableExtra<CastItem?>("spoon_cast_item")
        presenter.initPlay(position, cast)
    }

    /**
     * A missing or empty list shows a toast, posts an event on the bus and finishes the activity
     * instead of building a model.
     */
    private fun loadCastFromIntent() {
        val listType = intent.getSerializableExtra("spoon_cast") as? CastListType
        if (listType != null && !listType.isEmpty()) {
            presenter.updateCastModel(listType, intent.getIntExtra("user_id", -1))
        } else {
            showToast(R.string.result_empty_contents)
            rxEventBus.post(Event(91, ""))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Secure window until storage permission is granted
        if (local.country == Region.KOREA &&
            !hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }

        requestPhonePermissions()

        // The binding is inflated before presenter.create and initializeCast, because
        // setupViewPager and the presenter callbacks write to its views.
        binding = ActivityCastBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.create()
        initializeCast(savedInstanceState)

        // Runs on every creation, restored or not, after initializeCast.
        if (presenter.isCastAt(0)) {
            presenter.stopPlayback()
        }

        setupReportMenuCompose()

        // launchWhenStarted suspends collection while the activity is below STARTED, so toasts are
        // only shown while it is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { it.show(this@CastActivity) }
        }
        viewModel.onContentsReported.observe(this) { onContentsReportedEvent(it) }
        viewModel.blocked.observe(this) { onCastUpdatedEvent(it) }
        viewModel.navigatePage.observe(this) { onNavigatePageEvent(it) }

        // Tied to this activity's lifecycle, so the bottom sheet's results are delivered only
        // while the activity is at least started.
        registerPlaylistResultListener()
    }

    /**
     * The user's own casts hide both labels (INVISIBLE keeps their layout space). Other authors
     * show exactly one label, and a null author counts as not following.
     */
    fun onAuthorFollowChanged(item: CastItem) {
        val userId = item.userId
        val myId = authManager.getUserId()

        if (userId == myId) {
            binding.tvFollowing.visibility = View.INVISIBLE
            binding.tvFollowUser.visibility = View.INVISIBLE
        } else {
            binding.tvFollowing.visibility = if (item.author?.isFollowing() == true) View.VISIBLE else View.GONE
            binding.tvFollowUser.visibility = if (item.author?.isFollowing() == true) View.GONE else View.VISIBLE
        }
    }

    /**
     * Ignores results for any cast other than the one on screen, so a late follow response cannot
     * repaint the header of a different page.
     */
    fun updateFollowState(cast: CastItem) {
        if (!isActive) return
        if (currentItem?.id == cast.id) {
            onAuthorFollowChanged(cast)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_detail_cast, menu)
        return true
    }

    /**
     * The presenter is torn down before the framework's own destroy work.
     */
    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * Each handled action consumes the click; unknown ids fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_block -> {
                showBlockDialog()
                true
            }

            R.id.action_delete -> {
                showDeleteDialog()
                true
            }

            R.id.action_edit -> {
                onEditClicked()
                true
            }

            R.id.action_report -> {
                onReportClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The presenter index is set first so that onPrepareOptionsMenu, triggered by
     * invalidateOptionsMenu, sees the new item. The bottom sheet is then asked to play the page.
     */
    override fun onPageSelected(position: Int) {
        if (!isActive) return
        presenter.selectIndex(position)
        invalidateOptionsMenu()
        playItem(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    /**
     * The menu is inflated in full and items are removed per case. When logged out, delete and
     * edit go. When presenter.isCurrentItem is true, report and block go, and edit too for live
     * casts. Otherwise staff lose only edit and everyone else loses delete and edit. With no
     * current item the full menu stays.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = currentItem
        if (item != null) {
            if (authManager.isLoggedIn()) {
                if (presenter.isCurrentItem(item)) {
                    menu.removeItem(R.id.action_report)
                    menu.removeItem(R.id.action_block)
                    if (item.isLiveCast) {
                        menu.removeItem(R.id.action_edit)
                    }
                } else {
                    val userItem = authManager.getUserItem()
                    if (userItem != null && userItem.isStaff) {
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
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * For code 542, FLAG_SECURE is cleared and the detector started only when this result grants
     * storage. A denial leaves the window secure, and other codes go to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 542) {
            if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                grantResults[permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)] == PackageManager.PERMISSION_GRANTED
            ) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                storageHelper.start()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    /**
     * Read back by getInitialPosition so a recreated activity returns to the same page.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("current_position", binding.viewPager.currentItem)
    }

    /**
     * Screenshot detection is bounded by the visible lifetime; start here pairs with stop in
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        if (isKoreaStoragePermitted) {
            storageHelper.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isKoreaStoragePermitted) {
            storageHelper.stop()
        }
    }

    /**
     * For request 4256, posts CastLauncher's stored position on the static EventBus, then clears
     * that launcher's cache.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4256 -> {
                EventBus.post(Event(41, CastLauncher.getInstance().position))
                CastLauncher.getInstance().clearCache()
            }
        }
    }

    override fun showToast(messageRes: Int) {
        toast(messageRes)
    }

    /**
     * The adapter answers POSITION_NONE, so this rebuilds every page from the presenter's current
     * list.
     */
    override fun refreshPager() {
        if (!isActive) return
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Null lists and inactive screens are ignored. A list that has become empty, for example after
     * its last cast is removed, closes the screen.
     */
    override fun onCastListChanged(castList: CastListType?) {
        if (isActive && castList != null) {
            refreshPager()
            if (castList.isEmpty()) {
                finish()
            }
        }
    }

    override fun onFollowed(userProfile: ShortUserProfile) {
        toastText(getString(R.string.result_follow).format(userProfile.nickname))
    }

    /**
     * The result is toasted either way; the cast is then handed back to the presenter with
     * insertCast type 2.
     */
    override fun onCastDeleted(isSuccess: Boolean, cast: CastItem) {
        if (isSuccess) {
            toast(R.string.result_deleted)
        } else {
            toast(R.string.result_failed)
        }
        presenter.insertCast(cast, 2)
    }

    /**
     * A first load refreshes the header. A reload instead resyncs the presenter's index to the
     * page the pager is showing.
     */
    override fun onCastListLoaded(cast: CastListType) {
        onCastListChanged(cast)
        onCastChanged(currentItem)
    }

    override fun onCastListReloaded(cast: CastListType) {
        onCastListChanged(cast)
        presenter.selectIndex(binding.viewPager.currentItem)
    }

    override fun showFollowing() {
        binding.tvFollowing.visibility = View.VISIBLE
        binding.tvFollowUser.visibility = View.INVISIBLE
    }

    override fun showFollowUser() {
        binding.tvFollowing.visibility = View.INVISIBLE
        binding.tvFollowUser.visibility = View.VISIBLE
    }

    /**
     * Looks up the bottom sheet by tag; if none is attached, nothing plays.
     */
    override fun playItem(position: Int, restart: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("CastFragment") as? CastPlaylistBottomSheet
        fragment?.playItem(position, restart)
    }

    /**
     * With a service whose repeat icon is main_cast_repeat_dark, moving to 0 installs a fresh
     * adapter so every page is rebuilt before the jump. With no service, or any other icon, only
     * the page changes.
     */
    override fun moveToPosition(position: Int) {
        if (!isActive) return
        val service: SpoonPlayService? = PlayServiceBinder.getService()
        val isRepeatMode = service != null && service.repeatIconRes == R.drawable.main_cast_repeat_dark
        if (isRepeatMode && position == 0) {
            binding.viewPager.adapter = CastPagerAdapter(supportFragmentManager, presenter)
        }
        binding.viewPager.currentItem = position
    }

    /**
     * ViewPager fires onPageSelected only when the page changes, so selecting page 0 on a fresh
     * pager fires nothing; the header for position 0 is therefore filled here.
     */
    fun setupViewPager(position: Int) {
        binding.toolbar.let { setSupportActionBar(it) }
        initDisabledHomeToolbar(binding.toolbar)
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_gray80_nor)
        with(binding.viewPager) {
            addOnPageChangeListener(this@CastActivity)
            adapter = CastPagerAdapter(supportFragmentManager, presenter)
            currentItem = position
        }
        // btnBack is the author header, so its click opens the author profile rather than
        // navigating back.
        binding.btnBack.setOnClickListener { openAuthorProfile() }
        if (position == 0) {
            val castAtZero = presenter.getCastAt(position)
            onCastChanged(castAtZero)
        }
    }

    /**
     * If the pager already shows nextItem, setting the page would fire no selection, so the
     * presenter moves itself. For example, on page 4 a result of 4 calls moveToIndex(4), while a
     * result of 6 changes the page and onPageSelected follows. A missing or non-Int value is
     * ignored.
     */
    private fun onPlaylistResult(bundle: Bundle) {
        val nextItem = bundle.get("key_next_item") as? Int ?: return
        if (binding.viewPager.currentItem == nextItem) {
            presenter.moveToIndex(nextItem)
        } else {
            setCurrentCast(nextItem)
        }
    }

    private fun registerPlaylistResultListener() {
        supportFragmentManager.setFragmentResultListener("CastPlaylistBottomSheet", this) { _, bundle ->
            onPlaylistResult(bundle)
        }
    }

    /**
     * Phone state is always requested; storage is added only for Korea, and the grant of storage
     * is handled in onRequestPermissionsResult.
     */
    private fun requestPhonePermissions() {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        if (local.country == Region.KOREA) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionRequester.requestPermissions(this, permissions)
    }

    /**
     * Playback stops before the report menu is shown; logged-out users are sent to login instead.
     */
    private fun onReportClicked() {
        if (authManager.isLoggedIn()) {
            presenter.stop()
            viewModel.onClickReport()
        } else {
            LoginNavigator.openLoginActivityForResult(this)
        }
    }

    private fun setupReportMenuCompose() {
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val options = viewModel.reportMenus
                if (!options.isNullOrEmpty()) {
                    val item = currentItem ?: return@setContent
                    ReportMenu(
                        reportMenus = options.map { stringResource(id = it.titleRes) },
                        onDismiss = viewModel::hideReportPopup,
                        onClick = { selectedIndex ->
                            when (val option = options[selectedIndex]) {
                                ReportOption.ETC -> SupportUtils.openCustomerSupport(this@CastActivity)
                                ReportOption.COPYRIGHT -> SupportUtils.sendEmail(this@CastActivity, item, "Cast")
                                ReportOption.ILLEGAL_FILMING -> WebLauncher.open(
                                    context = this@CastActivity,
                                    message = getString(option.titleRes),
                                    url = "https://forms.example/viewform",
                                )
                                else -> viewModel.report(item, option)
                            }
                            viewModel.hideReportPopup()
                        },
                    )
                }
            }
        }
    }

    /**
     * A reported cast goes back to the presenter with insertCast type 5; an already consumed event
     * is skipped.
     */
    private fun onContentsReportedEvent(event: SingleEvent<CastItem>) {
        val item = event.get() ?: return
        presenter.insertCast(item, 5)
    }

    /**
     * The current item is read again at confirm time, so the block applies to the page shown when
     * the user confirms.
     */
    private fun showBlockDialog() {
        if (authManager.isLoggedIn()) {
            val blockedName = getString(R.string.popup_block_q_cast, currentItem?.userName)
            MessageDialog(this, null, blockedName, true).apply {
                setButtonColors()
                setConfirmAction {
                    presenter.stop()
                    currentItem?.let(viewModel::block)
                    dismiss()
                }
                setCancelAction { dismiss() }
            }.show()
        } else {
            LoginNavigator.openLoginActivityForResult(this)
        }
    }

    /**
     * The item is captured before the dialog opens, and playback is stopped even if the user then
     * cancels.
     */
    private fun showDeleteDialog() {
        val item = currentItem ?: return
        presenter.stop()
        val title = getString(R.string.common_delete)
        val message = getString(R.string.popup_delete_contents_q)
        val dialog = TitleDialog(this, title, message)
        dialog.setOnConfirm {
            presenter.deleteCast(item)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun onEditClicked() {
        presenter.stop()
        currentItem?.let(viewModel::showEditCast)
    }

    /**
     * Only AddEditCast opens a screen; other UI events are ignored here.
     */
    private fun onNavigatePageEvent(event: SingleEvent<UiEvent>) {
        when (val value = event.get()) {
            is UiEvent.AddEditCast -> {
                val intent = Intent(this, EditCastActivity::class.java).putExtra("cast_item", value.cast)
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * A blocked cast goes back to the presenter with insertCast type 10.
     */
    private fun onCastUpdatedEvent(event: SingleEvent<CastItem>) {
        val item = event.get() ?: return
        presenter.insertCast(item, 10)
    }

    /**
     * Both click listeners are rebound on every change, so they always act on the latest item. The
     * header is disabled whenever presenter.containsCast(item) is true, which matches the check in
     * openAuthorProfile. The avatar is loaded at 52dp.
     */
    override fun onCastChanged(item: CastItem?) {
        if (item == null || !isActive) return
        binding.tvNickname.text = item.author?.nickname
        val glide = Glide.with(this)
        DimenUtils.loadImage(glide, item.profileImageUrl, DimenUtils.dpToPx(52)).into(binding.ivProfile)
        binding.btnBack.isEnabled = !presenter.containsCast(item)
        onAuthorFollowChanged(item)
        binding.tvFollowUser.setOnClickListener {
            presenter.follow(item) { LoginNavigator.openLoginActivity(this@CastActivity) }
        }
        binding.tvFollowing.setOnClickListener { showUnfollowDialog(item.userId, item.userName) }
    }

    private fun openAuthorProfile() {
        val item = currentItem ?: return
        if (!presenter.containsCast(item)) {
            UserMgr.startProfile(this, item.author, from = "cast")
        }
    }

    /**
     * Does nothing when there is no model or the model is empty.
     */
    override fun setCurrentCast(position: Int) {
        val castListType = presenter.currentCastModel ?: return
        if (castListType.isEmpty()) { return }
        if (position > 0 || position < castListType.items.size) {
            binding.viewPager.currentItem = position
        }
    }

    /**
     * Derived from the pager's page on each access; it is null when the presenter has no cast at
     * that index.
     */
    override val currentItem: CastItem? get() = presenter.getCastAt(binding.viewPager.currentItem)

    /**
     * The unfollow uses the user id captured when the header was bound. Logged-out users get the
     * login screen instead of the dialog.
     */
    private fun showUnfollowDialog(userId: Int, userName: String?) {
        if (authManager.isLoggedIn()) {
            val titleString = getString(R.string.popup_unfollow_q).format(userName)
            MessageDialog(this, null, titleString, true).apply {
                setButtonColors()
                setConfirmAction {
                    presenter.unfollow(userId)
                    dismiss()
                }
                setCancelAction { dismiss() }
            }.show()
        } else {
            LoginNavigator.openLoginActivity(this)
        }
    }

    /**
     * Reads the count and each item from the presenter at call time, so notifyDataSetChanged picks
     * up presenter changes with no copy kept here.
     */
    private class CastPagerAdapter constructor(
        fm: FragmentManager,
        private val presenter: CastPlayerView,
    ) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment = CastFragment.newInstance(
            position,
            presenter.getCastAt(position),
            presenter.currentCastModel,
        )

        override fun getCount(): Int = presenter.castCount

        // Pages are always recreated when the data set changes
        override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
    }

    companion object
}

// The binding's generated names for the header views this screen uses.
private val ActivityCastBinding.viewPager get() = spoonPager
private val ActivityCastBinding.btnBack get() = userInfoLayout
private val ActivityCastBinding.ivProfile get() = profileImage
private val ActivityCastBinding.tvNickname get() = userNameText
private val ActivityCastBinding.tvFollowUser get() = followUserText
private val ActivityCastBinding.tvFollowing get() = followingText
