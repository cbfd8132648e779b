/*
 * Shows one user's profile screen: header, badges, counters, notice, about-me, voice profile,
 * signature cast and a two-tab board. The app bar restyles itself as it collapses. The user comes
 * from the "user" argument, and onViewCreated hands it to a ProfilePresenter. The presenter calls
 * back through the LiveProfileView overrides here to fill views, open dialogs and start other
 * screens; setLoading is one of those callbacks and wires tabs, app bar, toolbar and most click
 * listeners, so those exist only after the presenter calls it. SignatureCastViewModel runs the
 * featured cast and its playback, ProfileViewModel runs reports, sharing and toasts, and results
 * return through request codes, an about-me launcher and fragment result listeners.
 */
package co.elvovik.home.profile.view

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import co.elvovik.R
import co.elvovik.StreamType
import co.elvovik.aboutme.AboutMeActivity
import co.elvovik.cast.CastSingleActivity
import co.elvovik.cast.model.CastListType as CastListCache
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.core.model.live.schedule.LiveSchedule
import co.elvovik.core.model.profile.Visitor
import co.elvovik.core.model.sns.SnsTypeItem
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.FanSponsor
import co.elvovik.domain.models.UserItem
import co.elvovik.login.LoginActivity
import co.elvovik.login.LoginManager
import co.elvovik.model.FanComment
import co.elvovik.profile.edit.ProfileEditActivity
import co.elvovik.profile.voice.AddVoiceProfileActivity
import co.elvovik.settings.AppSettings as CommonSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.ExchangeWebActivity
import co.elvovik.store.StoreManager
import co.elvovik.store.model.EntryPoint
import co.elvovik.ui.base.UiEvent
import co.elvovik.user.Profile
import co.elvovik.user.ProfileActivity
import co.elvovik.user.ProfilePictureActivity
import co.elvovik.user.UserNoticeEditActivity
import co.elvovik.user.notice.UserNoticeActivity
import co.elvovik.user.schedule.ScheduleActivity
import co.elvovik.user.sns.SnsEditActivity
import co.elvovik.user.userlist.UserListTabMenu
import co.elvovik.view.common.view.TabActivity
import co.elvovik.view.common.view.loadProfileImage as setDefaultImageUrl
import co.elvovik.view.profile.signaturecast.SignatureCastViewModel
import co.elvovik.webview.external.ExternalWebViewActivity
import co.elvovik.webview.internal.message.DirectMessageWebViewActivity
import com.elvovik.ui.widget.badge.BadgeType
import com.elvovik.ui.widget.badge.createBadgeView
import com.elvovik.ui.widget.badge.containsChoiceBadge
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.events.EventBus
import app.events.Event as RxEvent
import app.cast.GetCasts
import app.domain.cast.GetCastStorageUseCase
import clicks.isThrottled
import clicks.setOnThrottledClickListener
import live.view.LiveProfileView
import live.view.LiveScheduleView
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.ShareManager
import account.manager.ServerUrls as UrlManager
import account.manager.UserRelationRepository
import app.local.CountryManager
import app.local.Region
import app.databinding.ProfileBinding
import extensions.isRtl
import app.dialog.ConfirmDialog
import app.dialog.ModeSelectDialog
import app.dialog.ConfirmDialog as TitleConfirmDialog
import event.Event
import ext.ProgressHelper
import app.util.SupportUtils
import app.util.getAppColor as colorOf
import app.util.createIntent
import app.util.getAppDrawable as drawableOf
import app.util.setImageUrl as loadDefaultImageUrl
import app.util.setImageUrl2 as loadImageUrl
import app.format.formatCount
import storagedetail.CastStorageDetailFragment
import popup.MessageDialog
import profile.presenter.ProfilePresenter
import app.dialog3.ReportMenuDialog
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import cast.storage.MyCastStorageFragment
import cast.storage.CastStorageFragment as UserInfoFragment
import share.ShareContent
import share.ShareUtils.share
import cast.signature.ui.CastSignatureFragment
import app.userlist.sponsor.SnsLinksUseCase as LikeFeedUseCase
import theme.AppTheme as SpoonTheme
import theme.appColors as spoonColors
import toast.toast
import ui.base.ToolTipFragment
import app.interaction.VisitorLoader
import voiceprofile.VoiceProfileRefresher
import voiceprofile.VoiceProfileRemover

/** The layout's views by their layout ids, as the binding holds them. */
private val ProfileBinding.bgSpoon get() = cardView
/**
 * Each alias returns the binding field on its right, so every use of the left name below reads or
 * changes that field.
 */
private val ProfileBinding.clCastStorage get() = layoutInfo
private val ProfileBinding.grpSignatureCast get() = groupMain
private val ProfileBinding.grpSns get() = groupSecondary
private val ProfileBinding.grpVoiceProfile get() = groupTertiary
private val ProfileBinding.ivAwardBadge get() = imageRank
private val ProfileBinding.ivAwardBorder get() = imageVerified
private val ProfileBinding.ivCoverImage get() = imageLevel
private val ProfileBinding.ivProfile get() = imageEdit
private val ProfileBinding.ivShare get() = imageFollow
private val ProfileBinding.ivVerifiedBadge get() = imageMore
private val ProfileBinding.llBadge get() = linearLayoutTop
private val ProfileBinding.llReceiveSpoon get() = linearLayoutBottom
private val ProfileBinding.pbLoading get() = progressBar
private val ProfileBinding.textLevelValue get() = textLevel
private val ProfileBinding.textNickname get() = textSpoons
private val ProfileBinding.tvSubscription get() = textSubtitle
private val ProfileBinding.vOnAirClickContainer get() = viewShadow
private val ProfileBinding.vProfileMenu get() = profileMenu

/**
 * Gives a LiveProfileView an isMyProfile reading whose value is whatever isFollowing() returns.
 */
private val LiveProfileView.isMyProfile get() = isFollowing()

@AndroidEntryPoint
class ProfileFragment : ProfileHiltFragment(), LiveScheduleView, AppBarLayout.OnOffsetChangedListener {
    // Set in onCreateView; any member that touches it before then would throw.
    private lateinit var binding: ProfileBinding

    // Hilt fills these fields when the fragment attaches, which is before onCreateView first reads
    // presenter, so all of them are ready when the lazy presenter is built.
    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var local: CountryManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    @Inject
    lateinit var userUsecase: UserRelationRepository

    @Inject
    lateinit var followUsecase: FollowUsecase

    @Inject
    lateinit var deleteVoiceProfile: VoiceProfileRemover

    @Inject
    lateinit var likeVoiceProfile: VoiceProfileRefresher

    @Inject
    lateinit var snsUseCase: LikeFeedUseCase

    @Inject
    lateinit var getVisitors: VisitorLoader

    @Inject
    lateinit var serverCommonSettings: CommonSettings

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var spoonSettings: SettingsPrefs

    @Inject
    lateinit var spoonUsecase: ShareManager

    @Inject
    lateinit var getCastStorage: GetCastStorageUseCase

    @Inject
    lateinit var getCasts: GetCasts

    // Built on first read, which is presenter.create() in onCreateView; it captures this fragment
    // as its view and the value isVisitorVisible has at that moment.
    private val presenter: LiveProfileView by lazy {
        ProfilePresenter(
            this,
            rxEventBus,
            local,
            authManager,
            spoonServerRepo,
            userUsecase,
            followUsecase,
            deleteVoiceProfile,
            likeVoiceProfile,
            snsUseCase,
            getVisitors,
            serverCommonSettings,
            urlManager,
            rxSchedulers,
            disposable,
            isVisitorVisible,
            getCastStorage,
            getCasts
        )
    }

    // Scoped to this fragment, so the signature cast state outlives a recreated view while the
    // fragment stays.
    private val signatureViewModel by viewModels<SignatureCastViewModel>()

    private val profileViewModel by viewModels<ProfileViewModel>()

    // Read once and then cached; any country other than Region.JAPAN gives true.
    private val isNotJapan by lazy { local.country != Region.JAPAN }

    // Feeds both the presenter and fanView's visitor counter, so in Japan both hide visitors.
    private val isVisitorVisible: Boolean get() = isNotJapan

    // Read from the hosting activity's intent, not the fragment arguments; null when there is no
    // activity or no extra, and then no tab is forced and setupAppBar expands the bar.
    private val startSpoonType: StreamType?
        get() = activity?.intent?.getSerializableExtra("start_spoon_type") as StreamType?

    private val user: Author get() = checkNotNull(arguments?.getParcelable<Author>("user"))

    // The user getter re-reads the "user" argument on every call and throws through checkNotNull
    // when it is missing; since onCreateView replaces that argument for the owner, this id check
    // and every later read see the replaced user.
    private val isMyProfile: Boolean get() = user.id == authManager.getUserId()

    // Only newInstance can set this flag; show passes the default false, so showMyProfileTooltip
    // stays silent for fragments opened through show.
    private val isFromHome: Boolean get() = arguments?.getBoolean("is_from_home") ?: false

    // Rebuilt from empty by each bindBadges call; the add helpers append in call order, and the
    // last entry picks the tint.
    private val badges = mutableListOf<BadgeType>()

    // The tooltip this tab opened over the activity; it goes with the tab.
    private var tooltip: ToolTipFragment? = null

    // Registered while the fragment is constructed, since result launchers must be registered
    // before the fragment is created. Only an OK result whose data carries "extra_about_me"
    // rebinds the about-me view; a cancel, null data or missing extra leaves it as it was.
    private val aboutMeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val data = activityResult.data
            if (activityResult.resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_about_me")) {
                val aboutMe = data.getStringExtra("extra_about_me")
                bindAboutMe(isMyProfile, aboutMe)
            }
        }

    companion object {
        /**
         * Stores the user and the home flag in arguments so both survive recreation; the getters
         * above read them back from there.
         */
        fun newInstance(user: Author, isFromHome: Boolean = false): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putParcelable("user", user)
            args.putBoolean("is_from_home", isFromHome)
            fragment.arguments = args
            return fragment
        }

        /**
         * Adds the fragment over the given container under the tag "ProfileFragment" and puts the
         * transaction on the back stack, so Back or dismiss pops it; the four animators are enter,
         * exit, pop-enter and pop-exit in that order.
         */
        fun show(activity: FragmentActivity, layout: Int, user: Author): ProfileFragment {
            val fragment = newInstance(user)
            activity.supportFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.object_slide_up,
                R.animator.object_slide_down,
                R.animator.object_slide_up,
                R.animator.object_slide_down
            ).add(layout, fragment, "ProfileFragment").addToBackStack(null).commit()
            return fragment
        }

        /**
         * Does nothing while the activity is finishing, when no fragment carries the tag, or when
         * the back stack is empty; otherwise it pops the top entry, whichever transaction that is.
         */
        fun dismiss(activity: FragmentActivity) {
            if (SupportUtils.isActivityFinishing(activity)) return
            val fragmentManager = activity.supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag("ProfileFragment")
            if (fragment != null && fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on a fresh creation only, so a restore after a configuration change keeps MY_WROTE;
        // the user must also pass LoginManager.isAdultAuthorized.
        if (savedInstanceState == null && LoginManager.isAdultAuthorized(user)) {
            CastListCache.MY_WROTE.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the container only supplies layout parameters, and the
        // fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // First read of presenter, so the lazy block constructs it here before create runs.
        presenter.create()

        // 내 프로필인 경우 실시간으로 수정된 user정보를 갱신한다.
        if (isMyProfile) {
            // Every later read of user, including the snapshot in onViewCreated and the tab
            // adapter, sees this replaced object.
            arguments?.putParcelable("user", LoginManager.getUser())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These three run before the invalid check, so they apply even when the rest of setup is
        // skipped.
        binding.fanView.setVisitorVisibility(isVisitorVisible)
        binding.fanView.setSubscriberVisibility(isMyProfile)
        binding.clCastStorage.isVisible = isMyProfile
        // Copied once so the checks below use one snapshot; the result listener further down still
        // reads the property afresh.
        val user = user
        // An invalid user ends setup here: no presenter load, result listeners, signature cast,
        // report dialog or toast collectors.
        if (user.invalid) return

        // For a user who left, the toast shows and the fragment pops itself, yet the lines after
        // this block still run and bind whatever author data the argument holds.
        if (user.isLeaveUser) {
            toast(R.string.result_deactivate_user)
            activity?.let { dismiss(it) }
        } else {
            presenter.showProfile(user)
        }

        // An id-only author has nothing more to draw here; its header is filled when the presenter
        // calls showProfile.
        if (!user.isOnlyId) {
            bindAuthorInfo(user)
        }

        // False when there is no activity or no extra; when true, collapseAppBar runs 1000 ms
        // later through the app bar's handler.
        val autoCollapse = activity?.intent?.getBooleanExtra("collapse_appbar", false) ?: false
        if (autoCollapse) {
            binding.appBar.postDelayed({ collapseAppBar() }, 1000)
        }

        // Fires when a result is set under the MyCastStorageFragment key; the bundle is ignored
        // and the spoon count reloads for the logged-in user, not the shown one.
        setFragmentResultListener("MyCastStorageFragment") { _, _ ->
            presenter.setSpoonCount(authManager.getUserId())
        }

        // Only a bundle with key_update_success true reloads the count; a missing key counts as
        // false.
        setFragmentResultListener("CastSignatureFragment") { _, bundle ->
            if (bundle.getBoolean("key_update_success", false)) {
                presenter.showViewerCount(this.user.id)
            }
        }

        binding.clCastStorage.setOnClickListener { onCastStorageClick() }
        setupSignatureCast()
        setupReportDialog()

        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            profileViewModel.toastMessage.collect { it.show(requireContext()) }
        }
        // getContentIfNotHandled yields the url once, so a redelivered event does not share again.
        profileViewModel.getResultMessage().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onToastShare(it) }
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the binding's views still exist.
        presenter.destroy()
        // Its back stack entry is the last one: popped once this transaction has run.
        if (tooltip?.isAdded == true && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
        // Cleared either way, so a later view does not act on a tooltip from this one.
        tooltip = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Signature playback stops only when the fragment leaves its activity; onStop and
        // onDestroyView do not stop it.
        signatureViewModel.stopPlayback()
    }

    private fun setupBoardTabs() {
        // With saving off, the ViewPager2 does not restore its own page, so the page after
        // recreation comes only from the code below and from setLoading.
        binding.viewPager.isSaveEnabled = false
        // The adapter gets the user read at this moment, which for the owner is the replaced one.
        binding.viewPager.adapter = ProfileTabAdapter(this@ProfileFragment, user)

        val tabListStringRes = listOf(R.string.dj_board, R.string.fan_board)

        // Titles by position: page 0 uses dj_board and page 1 fan_board.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(tabListStringRes[position])
        }.attach()

        // TALK selects page 1, any other type page 0; with no extra the pager stays where it is.
        startSpoonType?.let {
            binding.viewPager.currentItem = tabIndexOf(it)
        }
    }

    private fun showMyProfileTooltip() {
        // Shown once: the stored flag defaults to true and the first display writes false, so
        // later visits from home skip it. The cast throws if the host is not an AppCompatActivity
        // or the fragment is detached.
        if (isFromHome && spoonSettings.getBoolean2("key_my_profile_tooltip", true)) {
            val activity = activity as AppCompatActivity
            tooltip = ToolTipFragment.show(activity, "profile")
            spoonSettings.setBoolean("key_my_profile_tooltip", false)
        }
    }

    // Called from setLoading, after the presenter has decided whose profile this is.
    private fun setupToolbar() {
        binding.toolbar.setOnClickListener { onToolbarClick() }

        // Only inside ProfileActivity does the toolbar get a back arrow wired to the activity's
        // back handling.
        if (activity is ProfileActivity) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_nor_white)
            binding.toolbar.setNavigationOnClickListener { onBackClick() }
        }

        // Own profile gets a menu icon, hidden inside ProfileActivity, and an edit icon; other
        // profiles get the overflow menu with report, block and share. onOffsetChanged swaps these
        // same icons, so both places must name the same views.
        if (presenter.isMyProfile) {
            binding.imageGrade.visibility = if (activity is ProfileActivity) View.GONE else View.VISIBLE
            binding.imageGrade.setOnClickListener { onMenuClick(it) }

            binding.imageFlag.visibility = View.VISIBLE
            binding.imageFlag.setOnClickListener { onEditClick() }
        } else {
            binding.toolbar.inflateMenu(R.menu.menu_user_profile)
            binding.toolbar.overflowIcon = drawableOf(R.drawable.ic_more_white_nor)
            binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        }

        binding.imageButton.setOnClickListener { onScheduleClick() }
    }

    // These handlers each forward one click to the presenter or a helper.
    private fun onToolbarClick() { presenter.showProfileImage(false) }
    private fun onBackClick() { activity?.onBackPressed() }
    private fun onEditClick() { presenter.showEditButton() }
    // Sends bus event 70 with an empty payload.
    private fun onMenuClick(view: View) { EventBus.send(RxEvent(70, "")) }
    // Returns true for every item, matched or not, so the toolbar treats each click as consumed.
    private fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.action_report -> profileViewModel.onClickReport()
            R.id.action_block -> presenter.showUserMenu()
            R.id.action_profile_share -> {
                // isThrottled drops repeat taps on share under this item id; the report and block
                // items have no such guard.
                if (!isThrottled(R.id.action_profile_share)) {
                    AnalyticsManager.logEvent("profile_share", mapOf(
                        "target_user_id" to user.id.toString(),
                        "is_same" to isMyProfile.toString(),
                        "location" to "profile"
                    ), AnalyticsProvider.AMPLITUDE)
                    // A null tag goes to shareProfile as an empty string; the link comes back
                    // through getResultMessage and onToastShare.
                    profileViewModel.shareProfile(user.id, user.tag ?: "")
                }
            }
        }
        return true
    }

    private fun onScheduleClick() { presenter.loadLiveSchedule() }
    private fun onCastStorageClick() { presenter.showScheduleEmpty() }
    private fun onProfileImageClick() { presenter.showProfileImage(true) }
    private fun onCoverImageClick() { presenter.showProfileImage(false) }
    // Same event and share call as the menu item, but without the throttle check.
    private fun onShareClick() {
        AnalyticsManager.logEvent("profile_share", mapOf(
            "target_user_id" to user.id.toString(),
            "is_same" to isMyProfile.toString(),
            "location" to "profile"
        ), AnalyticsProvider.AMPLITUDE)
        profileViewModel.shareProfile(user.id, user.tag ?: "")
    }

    private fun onSubscribeClick() { presenter.showSubscribe(this) }
    private fun onExchangeClick() { openExchangeWeb() }
    private fun onMyProfileStoreClick() { openMyProfileStore() }
    private fun onSnsEditClick() {
        // Request code 1241; its result reloads the profile in onActivityResult.
        startActivityForResult(createIntent(requireActivity(), SnsEditActivity::class.java), 1241)
        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }
    private fun onVoiceProfileLongClick(view: View): Boolean {
        // Passes whether voice playback is active at the press; returning true consumes the long
        // press so no click follows.
        presenter.setMuted(binding.voiceProfileView.isPlaybackActive)
        return true
    }

    // Presenter callback that finishes view setup; tabs, app bar, toolbar and clicks exist only
    // after it. isLive decides the bgSpoon card and whether the tooltip may show.
    override fun setLoading(isLive: Boolean) {
        setupBoardTabs()
        setupAppBar()
        setupToolbar()
        initClickListener()
        binding.bgSpoon.visibility = if (isLive) View.VISIBLE else View.GONE
        binding.snsProfileView.setItemClickListener(::openSnsProfile)

        // The activity's "tab" extra: "cast" gives 0, "talk" 1, "jalnenia" 2; any other value or
        // no extra leaves the page alone. A match also collapses the app bar, and since this runs
        // after setupBoardTabs it overrides the page chosen from start_spoon_type.
        when (activity?.intent?.getStringExtra("tab")) {
            "cast" -> 0
            "talk" -> 1
            "jalnenia" -> 2
            else -> null
        }?.let {
            binding.viewPager.currentItem = it
            binding.appBar.setExpanded(false)
        }
        if (isLive) showMyProfileTooltip()
    }

    override fun setMode(mode: Int) {
        // Modes 1 and 3 count as following; 0, 2 or any other value shows not following.
        val isFollowing = (mode == 1 || mode == 3)
        binding.vProfileMenu.setFollowingStatus(isFollowing)
    }

    override fun setScore(spoons: Int, image: Int) {
        // spoons is used as a string resource id and image as a drawable resource id, not as a
        // count.
        binding.textName.text = getString(spoons)
        binding.textName.background = drawableOf(image)
    }

    override fun setRank(rank: Int) {
        // Shows the menu, sets DM visibility from server settings and reuses rank as the follow
        // mode, so rank 1 or 3 shows following.
        binding.vProfileMenu.visibility = View.VISIBLE
        binding.vProfileMenu.setDmBtnVisibility(serverCommonSettings.isAndroidDm)
        setMode(rank)
    }

    override fun setCounts(countSubscribers: Int, countFollows: Int) {
        binding.fanView.setCounts(countSubscribers, countFollows)
    }

    override fun onLiveEnded() {
        // Request code 1239; onActivityResult reloads the profile for it.
        startActivityForResult(createIntent(requireActivity(), ProfileEditActivity::class.java), 1239)
        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    override fun updateCount(today: Int, yesterday: Int) {
        // today fills the first value slot and yesterday the second, under the today and total
        // labels; both pass through formatCount.
        MessageDialog.newInstance(
            R.string.profile_visitor_popup_title,
            R.string.profile_visitor_popup_desc,
            R.string.profile_visitor_popup_today,
            R.string.profile_visitor_popup_total,
            formatCount(today),
            formatCount(yesterday)
        ).show(parentFragmentManager, "ProfileFragment")
    }

    override fun onCastStart() {
        activity?.let { MyCastStorageFragment.show(MyCastStorageFragment.newInstance(), it) }
    }

    override fun showUserInfo(userId: Int, userNickname: String) {
        activity?.let { UserInfoFragment.show(UserInfoFragment.newInstance(userId, userNickname), it) }
    }

    override fun showTitle(money: String) {
        // showTitle and showWebPage both reveal llReceiveSpoon and do nothing while the activity
        // finishes; this one formats money into common_10000_less_than, the next shows its text as
        // is.
        if (SupportUtils.isActivityFinishing(activity)) return
        binding.llReceiveSpoon.visibility = View.VISIBLE
        binding.textLevelValue.text = getString(R.string.common_10000_less_than, money)
    }

    override fun showWebPage(receivedSpoon: String) {
        if (SupportUtils.isActivityFinishing(activity)) return
        binding.llReceiveSpoon.visibility = View.VISIBLE
        binding.textLevelValue.text = receivedSpoon
    }

    override fun showDescription(nickname: String) {
        val message = String.format(getString(R.string.popup_block_q), nickname)
        if (SupportUtils.isActivityFinishing(activity)) return
        // Confirming the block question calls presenter.onRefresh and then closes the dialog.
        val dialog = TitleConfirmDialog(requireActivity(), getString(R.string.common_block), message)
        dialog.setPositive {
            presenter.onRefresh()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun showError(nickname: String) {
        val context = requireContext()
        val message = String.format(getString(R.string.popup_unfollow_q), nickname)
        // Confirming the unfollow logs a GA event and then calls presenter.clearProfile; the
        // negative button only closes.
        val dialog = ConfirmDialog(context, null, message, true)
        dialog.setDefault()
        dialog.setPositive {
            AnalyticsManager.trackGaEvent("Social", "Unfollow", "")
            presenter.clearProfile()
            dialog.dismiss()
        }
        dialog.setNegative { dialog.dismiss() }
        dialog.show()
    }

    override fun setViewerCount(userId: Int, programId: Int) {
        if (activity == null) return
        // Opens the storage detail for userId and programId with the source tag playlist_others.
        activity?.let { CastStorageDetailFragment.show(CastStorageDetailFragment.newInstance(userId, programId, "playlist_others"), it) }
    }

    override fun showLink(mySpoon: String) {
        if (SupportUtils.isActivityFinishing(activity)) return
        binding.textId.text = mySpoon
    }

    // query becomes a JSON object string through kotlinx.serialization, e.g. mapOf("a" to "1")
    // gives {"a":"1"}, and travels with the url to the DM web view.
    override fun sendLog(url: String, query: Map<String, String>) {
        val intent = Intent(context, DirectMessageWebViewActivity::class.java)
            .putExtra("INTENT_EXTRA_URL", url)
            .putExtra("INTENT_EXTRA_URL_QUERY", Json.encodeToString(query))
        startActivity(intent)
    }

    override fun showMessage(tabResId: Int, message: String?) {
        // tabResId is a string resource for textCount; a null message clears textFollowers.
        binding.textCount.text = getString(tabResId)
        binding.textFollowers.text = message
    }

    // showSnsList and hideSignature both toggle grpSns; setSignatureEnabled toggles clCastStorage
    // instead.
    override fun showSnsList(snsList: List<SnsTypeItem>, isAvailable: Boolean) {
        binding.grpSns.visibility = View.VISIBLE
        binding.snsProfileView.setSnsTypes(snsList, isAvailable)
    }

    override fun setSignatureEnabled(enable: Boolean) {
        binding.clCastStorage.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun hideSignature() {
        binding.grpSns.visibility = View.GONE
    }

    // Hiding also stops playback; showing hands the cast, which may be null, to the view model.
    override fun showSignatureCast(show: Boolean, cast: CastItem?) {
        binding.grpSignatureCast.isVisible = show
        if (show) {
            signatureViewModel.setCastItem(cast)
        } else {
            signatureViewModel.stopPlayback()
        }
    }

    override fun showNickname(count: String) {
        binding.fanView.setSubscribersCount(count)
    }

    override fun showDialog(nickname: String, imageUrl: String) {
        // Both extras go to ProfilePictureActivity, which opens with the push animation.
        val intent = Intent(activity, ProfilePictureActivity::class.java)
            .putExtra("user_nickname", nickname)
            .putExtra("user_image_url", imageUrl)
        startActivity(intent)
        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    override fun showFanComment(fanComment: FanComment) {
        // Null or blank text goes to bindEmptyNotice, anything else to bindNotice.
        if (fanComment.contents.isNullOrBlank()) {
            bindEmptyNotice(fanComment)
        } else {
            bindNotice(fanComment)
        }
    }

    // Presenter callback after a profile loads; it binds header, notice, about-me, fan ranking,
    // badges, on-air state, subscribe label and award in that order. Award runs after bindBadges
    // because it can only reveal llBadge, which bindBadges hides when there are no badges.
    override fun showProfile(profile: Profile) {
        val user = profile.user
        bindAuthorInfo(user)
        showFanComment(FanComment.CREATOR.getNotice(profile.notice?.fanNotice, profile.userId))
        bindAboutMe(isMyProfile, profile.user.aboutMe)
        bindFans(user.getFans())
        bindBadges(user)
        bindOnAir(user)
        updateSubscribeButton(profile.isSubscribed)
        updateAwardView(user.isAwardUser)
    }

    override fun showSchedule(userId: Int, isOwner: Boolean, list: Array<LiveSchedule>?) {
        context?.let {
            val intent = Intent(it, ScheduleActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("owner", isOwner)
            // A null list sends no schedule extra. The cast to Array<Parcelable> holds at runtime
            // only when LiveSchedule implements Parcelable.
            if (list != null) {
                @Suppress("UNCHECKED_CAST")
                intent.putExtra("live_schedule_list", list as Array<Parcelable>)
            }
            startActivity(intent)
        }
    }

    override fun hideKeyboard() {
        // Starts LoginActivity; onActivityResult also calls this when subs_type is 401.
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    override fun hideSchedule() {
        binding.llReceiveSpoon.visibility = View.GONE
    }

    override fun showNoSchedule() {
        // Closes this screen through the activity's back handling.
        activity?.onBackPressed()
    }

    override fun showEmptySchedule() {
        context?.let {
            // The dialog offers mode 1 only; picking it calls presenter.showEmptyView, and any
            // other value does nothing.
            val dialog = ModeSelectDialog(it, setOf(1)) { mode ->
                if (mode == 1) presenter.showEmptyView()
            }
            dialog.show()
        }
    }

    override fun showToast(resultMessageRes: Int, nickname: String?) {
        // With a nickname, the resource is used as a format string with the nickname as its
        // argument; without one, the resource text shows unchanged.
        if (nickname != null) {
            toast(getString(resultMessageRes, nickname))
        } else {
            toast(resultMessageRes)
        }
    }

    override fun showCastRoom(position: Int, userId: Int, nickName: String) {
        // TabActivity gets the content type, starting tab position, user id and the nickname as
        // title.
        startActivity(
            createIntent(
                requireActivity(),
                TabActivity::class.java,
                "content_type" to "content_type_user_lust",
                "position" to position,
                "user_id" to userId,
                "title" to nickName
            )
        )
        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    override fun showVisitor(visitor: Visitor) {
        // Only today and yesterdayCnt reach fanView.
        binding.fanView.updateVisitors(visitor.today, visitor.yesterdayCnt)
    }

    // Each call rebinds the item and replaces all three listeners: the first opens the item
    // through the presenter, the second calls hideLoading, the third stops signature playback.
    override fun showVoiceProfileDetail(item: RespVoiceProfile?) {
        binding.voiceProfileView.bindProfile(item)
        binding.voiceProfileView.setClickListeners(
            { presenter.showVoiceProfile(item) },
            { presenter.hideLoading() },
            { signatureViewModel.stopPlayback() }
        )
        binding.voiceProfileView.setOnLongClickListener { onVoiceProfileLongClick(it) }
        // Revealed only here; refresh hides it again.
        binding.grpVoiceProfile.visibility = View.VISIBLE
    }

    override fun showLiveRange(start: Int, end: Int) {
        binding.voiceProfileView.setLikeCount(start, end)
    }

    override fun trackEvent(vararg params: Pair<String, Any?>) {
        // Request code 1233; params pass straight into the intent extras, and the result reloads
        // the profile.
        startActivityForResult(createIntent(requireActivity(), AddVoiceProfileActivity::class.java, *params), 1233)
        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    override fun refresh() {
        binding.grpVoiceProfile.visibility = View.GONE
    }

    override fun showProgressBar(show: Boolean) {
        if (show) {
            // Hiding leaves the bar INVISIBLE, so it keeps its space in the layout.
            ProgressHelper.show(binding.pbLoading)
        } else {
            ProgressHelper.hide(binding.pbLoading, View.INVISIBLE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1233, 1239 and 1241 are the codes trackEvent, onLiveEnded and onSnsEditClick start with;
        // all five listed codes reload the presenter's current user whatever the resultCode.
        when (requestCode) {
            1233,
            1239,
            1241,
            5692,
            20356 -> {
                presenter.showProfile(presenter.getProfile().user)
            }
            5792 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Null data gives a null subsType, which is not 401, so an OK result without
                    // data still marks subscribed. -1 from a missing extra also takes the
                    // subscribed path; only 401 opens login.
                    val subsType = data?.getIntExtra("subs_type", -1)
                    if (subsType == 401) {
                        hideKeyboard()
                    } else {
                        updateSubscribeButton(true)
                        presenter.setLiveOnAir(true)
                    }
                }
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // A null layout ends the call before any restyling.
        val layout = appBarLayout ?: return
        val displacement = abs(verticalOffset).toFloat()
        // Fraction of the collapsing toolbar scrolled away: with a height of 500 and offset -450,
        // 450/500 gives 0.9. A zero height makes it infinite or NaN, and every < 0.8 test below is
        // then false.
        val appBarScale = displacement / binding.collapsingToolbar.height

        // The toolbar stays clickable while less than cover height minus toolbar height has
        // scrolled; with 600 and 150, scrolls below 450 keep it clickable.
        val coverToolbar = binding.ivCoverImage.height.toFloat() - binding.toolbar.height
        binding.toolbar.isClickable = abs(verticalOffset).toFloat() < coverToolbar

        // Below 0.8 the collapsed title is fully hidden; from 0.8 its alpha equals the fraction,
        // so 0.9 gives 0.9 and full collapse 1.0.
        binding.textDate.alpha = if (appBarScale < 0.8f) 0f else appBarScale

        // Under 0.8 the white drawables are used, from 0.8 the gray or black ones; every icon swap
        // here uses the same 0.8 line.
        if (presenter.isMyProfile) {
            val isGray80 = appBarScale < 0.8f
            binding.imageGrade.setImageResource(
                if (isGray80) R.drawable.ic_menu_nor else R.drawable.ic_menu_nor_gray80
            )
            binding.imageFlag.setImageResource(
                if (isGray80) R.drawable.ic_profile_edit_nor else R.drawable.ic_edit_nor
            )
        } else {
            binding.toolbar.overflowIcon = if (appBarScale < 0.8f) {
                drawableOf(R.drawable.ic_more_white_nor)
            } else {
                drawableOf(R.drawable.ic_more_gray80_nor)
            }
            binding.toolbar.navigationIcon = if (appBarScale < 0.8f) {
                drawableOf(R.drawable.ic_back_nor_white_shadow_mirrored)
            } else {
                drawableOf(R.drawable.ic_back_nor_black)
            }
        }

        binding.imageButton.setImageResource(
            if (appBarScale < 0.8f) {
                R.drawable.ic_schedule_nor_white_shadow
            } else {
                R.drawable.ic_schedule_nor
            }
        )

        // The on-air tap area shows only when fully expanded, fraction exactly 0, and the
        // presenter's user is on air; any scroll hides it.
        binding.vOnAirClickContainer.isInvisible = !(appBarScale == 0f && presenter.getProfile().user.isOnAir)

        // Fully expanded shows the menu and fully collapsed hides it; offsets in between leave it
        // in its last state.
        when {
            verticalOffset == 0 -> binding.vProfileMenu.showMenu()
            abs(verticalOffset) >= layout.totalScrollRange -> binding.vProfileMenu.hideMenu()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the voice profile when the screen leaves view; signature playback is not touched
        // here.
        binding.voiceProfileView.cancelPlayback()
    }

    override fun onFinish() {
        // Presenter callback that toggles the voice profile player.
        binding.voiceProfileView.togglePlayback()
    }

    private fun openNotice(fanComment: FanComment?) {
        // Logged with no parameters before the screen opens.
        AnalyticsManager.logEvent("announcement", null, AnalyticsProvider.AMPLITUDE)
        // The two intents differ only in the notice_message extra; both pass whether this is the
        // own profile.
        if (fanComment != null) {
            startActivity(createIntent(
                requireActivity(),
                UserNoticeActivity::class.java,
                "notice_message" to fanComment, "isMyProfile" to presenter.isMyProfile
            ))
        } else {
            startActivity(createIntent(
                requireActivity(),
                UserNoticeActivity::class.java,
                "isMyProfile" to presenter.isMyProfile
            ))
        }
        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    private fun openNoticeEdit(fanComment: FanComment?) {
        // Request code 234; a null comment opens the editor without a notice_message extra.
        startActivityForResult(Intent(activity, UserNoticeEditActivity::class.java).apply {
            fanComment?.let { putExtra("notice_message", it) }
        }, 234)
        activity?.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    private fun openExchangeWeb() {
        activity?.run {
            startActivity(Intent(this, ExchangeWebActivity::class.java))
        }
    }

    private fun openMyProfileStore() {
        activity?.let {
            // Starts the store purchase with the "My Profile View" source and the PROFILE entry
            // point; skipped without an activity.
            StoreManager.startPurchase(it, "My Profile View", EntryPoint.PROFILE)
        }
    }

    private fun openSnsProfile(url: String, snsName: String) {
        val snsUrl = if (url.endsWith("/")) url else "$url/"
        val intent = Intent(requireActivity(), ExternalWebViewActivity::class.java)
            .putExtra("INTENT_EXTRA_URL", snsUrl)
            .putExtra("INTENT_EXTRA_TITLE", getString(R.string.profile_sns_id))
        startActivity(intent)
        AnalyticsManager.logEvent("sns_profile_click", mapOf("sns_name" to snsName), AnalyticsProvider.AMPLITUDE)
    }

    private fun onAboutMeClick(aboutMe: String?, isMyProfile: Boolean) {
        // Returns without launching when detached; otherwise the result comes back to
        // aboutMeLauncher.
        val activity = activity ?: return
        val intent = Intent(activity, AboutMeActivity::class.java)
            .putExtra("extra_about_me", aboutMe)
            .putExtra("extra_is_my_profile", isMyProfile)
        aboutMeLauncher.launch(intent)
        activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    private fun collapseAppBar() {
        binding.appBar.setExpanded(false)
    }

    private fun setupSignatureCast() {
        // The label is the user's nickname followed by the profile_signature_cast text.
        binding.textBio.text = user.nickname + getString(R.string.profile_signature_cast)
        binding.composeFooter.apply {
            // The composition is released when the view tree's lifecycle is destroyed, so it lives
            // as long as the binding.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SpoonTheme(spoonColors()) {
                    CastSignatureContent(signatureViewModel = signatureViewModel)
                }
            }
        }
        signatureViewModel.setup()
        // navigatePage events go to onSignatureNavigate while the view lives.
        signatureViewModel.navigatePage.observe(viewLifecycleOwner) { onSignatureNavigate(it) }
        // This toast flow is collected on the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            signatureViewModel.toastMessage.collect { it.show(requireContext()) }
        }
    }

    private fun setupReportDialog() {
        binding.composeHeader.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The dialog exists only while reportMenus is non-null and non-empty; the chosen
                // index maps back into that same list.
                val reportMenus = profileViewModel.reportMenus
                if (!reportMenus.isNullOrEmpty()) {
                    val itemList = reportMenus.map { stringResource(it.titleRes) }
                    // Dismissing calls hideReportPopup; confirming reports the shown user's id
                    // with the chosen menu.
                    ReportMenuDialog(
                        items = itemList,
                        onDismiss = profileViewModel::hideReportPopup,
                        onConfirm = { index -> profileViewModel.report(user.id, reportMenus[index]) }
                    )
                }
            }
        }
    }

    private fun onSignatureNavigate(event: Event<UiEvent>) {
        // A consumed event yields null and falls to the else branch, so it does not navigate
        // twice; a CastDetail opens the cast with eventLocation set to profile_featured_cast.
        when (val page = event.getContentIfNotHandled()) {
            is UiEvent.ResetEvent -> {
                activity?.let {
                    // The container depends on the host: frame_profile inside ProfileActivity,
                    // fl_sub_view elsewhere.
                    val containerId = if (it is ProfileActivity) {
                        R.id.frame_profile
                    } else {
                        R.id.fl_sub_view
                    }
                    CastSignatureFragment.show(CastSignatureFragment(), it, containerId)
                }
            }
            is UiEvent.CastDetail -> startActivity(createIntent(
                requireActivity(),
                CastSingleActivity::class.java,
                "spoon_cast_item" to page.cast.copy(eventLocation = "profile_featured_cast")
            ))
            else -> { }
        }
    }

    private fun bindNotice(fanComment: FanComment) {
        // Bound only when the comment's userId matches the loaded profile's; otherwise the notice
        // views keep what they had.
        if (presenter.getProfile().userId == fanComment.userId) {
            binding.imageShare.setImageDrawable(drawableOf(R.drawable.ic_notice_red100_16))
            binding.textFollowing.text = fanComment.contents
            binding.layoutContent.setOnClickListener { onNoticeClick(fanComment) }
        }
    }

    private fun onNoticeClick(fanComment: FanComment) {
        openNotice(fanComment)
    }

    private fun bindEmptyNotice(fanComment: FanComment) {
        // showFanComment sends null or blank text here, and null returns at once, so only blank,
        // non-null text draws the empty state. For the owner, a tap opens the editor; others see
        // gray text and get no tap action.
        if (fanComment.contents == null) return
        binding.imageShare.setImageDrawable(drawableOf(R.drawable.ic_notice_gray30_16))
        if (presenter.isMyProfile) {
            binding.textFollowing.text = getString(R.string.profile_jalnenia_empty_notice)
            binding.layoutContent.setOnClickListener { onEmptyNoticeClick(fanComment) }
        } else {
            binding.textFollowing.text = getString(R.string.profile_notice_empty)
            binding.textFollowing.setTextColor(colorOf(R.color.gray30))
        }
    }

    private fun onEmptyNoticeClick(fanComment: FanComment) {
        openNoticeEdit(fanComment)
    }

    private fun updateCountryFlag(author: Author) {
        val icon: ImageView = binding.imageStar
        // The flag shows only when flags are enabled and the author is adult-authorized; an
        // unsupported country gets a fixed fallback drawable.
        if (CountryManager.instance.isFlagEnabled() && LoginManager.isAdultAuthorized(author)) {
            icon.visibility = View.VISIBLE
            if (Region.isSupported(author.country)) {
                icon.setImageResource(CountryManager.instance.getCountryFlagResId(author.country))
            } else {
                icon.setImageResource(R.drawable.img_flag_saudiarabia)
            }
        } else {
            icon.visibility = View.GONE
        }
    }

    private fun addTierBadges(user: UserItem) {
        // Pick always adds PICK; Original adds ORIGINAL only when containsChoiceBadge is false for
        // the badges so far. addChoiceBadge matches other tier names, so one tier adds at most one
        // badge between the two methods.
        if (user.tier != null && user.tier?.name == "Pick") {
            badges.add(BadgeType.PICK)
        } else if (user.tier != null && user.tier?.name == "Original" && !badges.containsChoiceBadge()) {
            badges.add(BadgeType.ORIGINAL)
        }
    }

    private fun addChoiceBadge(user: UserItem) {
        // Six tier names map to badges; any other name or a null tier adds none.
        when (user.tier?.name) {
            "Partner" -> badges.add(BadgeType.PARTNER)
            "Rookie" -> badges.add(BadgeType.ROOKIE)
            "Choice" -> badges.add(BadgeType.CHOICE)
            "Yellow_Choice" -> badges.add(BadgeType.CHOICE_YELLOW)
            "Orange_Choice" -> badges.add(BadgeType.CHOICE_ORANGE)
            "Red_Choice" -> badges.add(BadgeType.CHOICE_RED)
            else -> {}
        }
    }

    private fun addVipBadge(user: UserItem) {
        if (user.isVip) {
            badges.add(BadgeType.VIP)
        }
    }

    private fun setupAppBar() {
        // Expanded unless the start type is CAST, so a null start type expands.
        binding.appBar.setExpanded(startSpoonType != StreamType.CAST)
        binding.appBar.addOnOffsetChangedListener(this)
    }

    private fun tabIndexOf(streamType: StreamType): Int {
        return when (streamType) {
            StreamType.TALK -> 1
            else -> 0
        }
    }

    private fun bindNameAndVerified(user: Author) {
        // The same nickname fills the header and textDate, the collapsed title whose alpha
        // onOffsetChanged drives.
        binding.ivVerifiedBadge.visibility = if (user.isVerified) View.VISIBLE else View.GONE
        binding.textNickname.text = user.nickname
        binding.textDate.text = user.nickname
    }

    private fun setupAnimation(view: LottieAnimationView, fileName: String, show: Boolean) {
        // A running animation is cleared first. A repeat count of -1 loops the Lottie file without
        // end; hiding only sets GONE.
        if (view.isAnimating) {
            view.clearAnimation()
        }
        if (show) {
            view.visibility = View.VISIBLE
            view.setAnimation(fileName)
            view.repeatCount = -1
            view.playAnimation()
        } else {
            view.visibility = View.GONE
        }
    }

    private fun bindOnAir(user: UserItem) {
        val introTv = binding.animationLoading
        // The on-air Lottie plays only for on-air users; the click area opens the presenter's
        // dialog through a throttled listener.
        setupAnimation(introTv, "onair_3.json", user.isOnAir)
        binding.vOnAirClickContainer.setOnThrottledClickListener { activity?.let { presenter.showProfileDialog(it) } }

        // Fades in over 500 ms unless presenter.isMyLiveOnAir() is true and the logged-in id
        // equals this user's; in that case, and for any off-air user, the view ends up GONE even
        // after setupAnimation showed it.
        if (user.isOnAir && (!presenter.isMyLiveOnAir() || authManager.getUserId() != user.id)) {
            AlphaAnimation(0f, 1f).apply {
                interpolator = DecelerateInterpolator()
                duration = 500
                introTv.startAnimation(this)
            }
        } else {
            introTv.visibility = View.GONE
        }
    }

    private fun updateSubscribeButton(isSubscribed: Boolean) {
        // Own profile wins over subscription state: its label is always common_my_subscription.
        val textRes = when {
            isMyProfile -> R.string.common_my_subscription
            isSubscribed -> R.string.common_subscribed
            else -> R.string.common_subscribe
        }
        binding.tvSubscription.setText(textRes)
    }

    private fun bindBadges(user: UserItem) {
        // Order is choice, tier, then VIP, so VIP is last whenever present: Red_Choice plus VIP
        // gives two badges and VIP's border color tints linearLayoutMiddle, while Partner alone
        // tints with PARTNER's colorRes. The list never holds more than two.
        badges.clear()
        addChoiceBadge(user)
        addTierBadges(user)
        addVipBadge(user)
        val size = badges.size

        if (size == 0) {
            binding.llBadge.visibility = View.GONE
        } else {
            binding.llBadge.visibility = View.VISIBLE
            // Old badge views are removed before new ones are added, so repeated binds do not
            // stack them; with no badges llBadge is only hidden, and its old children and tint
            // stay.
            binding.llBadge.removeAllViews()
            for (badgeType in badges) {
                val badgeView = createBadgeView(requireContext(), badgeType)
                binding.llBadge.addView(badgeView)
            }
            val lastBadge = badges.last()
            val colorValue = when (lastBadge) {
                BadgeType.VIP -> colorOf(lastBadge.borderColorRes)
                else -> colorOf(lastBadge.colorRes)
            }
            binding.linearLayoutMiddle.backgroundTintList = ColorStateList.valueOf(colorValue)
        }
    }

    private fun bindAboutMe(isMyProfile: Boolean, aboutMe: String?) {
        with(binding.aboutMeView) {
            // Shown for the owner even with blank text, with a tap opening AboutMeActivity; for
            // others only when the text is non-blank.
            if (isMyProfile || aboutMe.isNullOrBlank().not()) {
                visibility = View.VISIBLE
                setDesc(aboutMe)
                setOnClickListener { onAboutMeClick(aboutMe, isMyProfile) }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindFans(clubFans: List<FanSponsor>) {
        // Returns early when isActive is false. At most five fans go to the ranking view; an empty
        // list still reaches showUsers but gets no click listener.
        if (isActive.not()) return
        binding.rankingView.showUsers(clubFans.take(5), presenter.isMyProfile)
        if (clubFans.isEmpty()) return
        binding.rankingView.setOnClickListener { onFanRankingClick() }
    }

    private fun onFanRankingClick() {
        AnalyticsManager.logEvent("fan_ranking", null, AnalyticsProvider.AMPLITUDE)
        // Opens the user list on the ranking tab.
        presenter.openUserList(UserListTabMenu.RANKING.index)
    }

    private fun onToastShare(url: String) {
        context?.let { context ->
            val nickname = user.nickname ?: ""
            val content = ShareContent.Profile(nickname)
            share(context, content, url)
        }
    }

    private fun bindAuthorInfo(user: Author) {
        // Reveals layoutStats and fills name, flag, tag and images from the author.
        binding.layoutStats.visibility = View.VISIBLE
        bindNameAndVerified(user)
        updateCountryFlag(user)
        // A tag "abc" shows "@abc"; a null tag sets null text and clears the view.
        binding.textLikes.text = user.tag?.let { "@$it" }
        binding.ivProfile.setDefaultImageUrl(user.profileUrl)

        // A null or blank cover falls back to the profile image url through the default-image
        // loader.
        if (user.profileCoverUrl.isNullOrBlank()) {
            binding.ivCoverImage.loadDefaultImageUrl(user.profileUrl)
        } else {
            binding.ivCoverImage.loadImageUrl(user.profileCoverUrl)
        }

        // Only the owner sees their spoon count in textId; showLink can overwrite it later.
        if (presenter.isMyProfile) {
            binding.textId.text = presenter.getMySpoonCount()
        }
    }

    private fun initClickListener() {
        binding.ivProfile.setOnClickListener { onProfileImageClick() }
        binding.ivCoverImage.setOnClickListener { onCoverImageClick() }

        binding.fanView.apply {
            // The three counter taps log is_mine as "True" or "False" and the shown user's id as a
            // string, then open the matching list or visitor action.
            setFollowerClickListener {
                AnalyticsManager.logEvent("profile_follower",
                    mapOf("is_mine" to if (isMyProfile) "True" else "False",
                        "target_id" to this@ProfileFragment.user.id.toString()), AnalyticsProvider.AMPLITUDE
                )
                presenter.openUserList(UserListTabMenu.FOLLOWER.index)
            }
            setFollowingClickListener {
                AnalyticsManager.logEvent("profile_following",
                    mapOf("is_mine" to if (isMyProfile) "True" else "False",
                        "target_id" to this@ProfileFragment.user.id.toString()), AnalyticsProvider.AMPLITUDE
                )
                presenter.openUserList(UserListTabMenu.FOLLOWING.index)
            }
            setVisitorClickListener {
                AnalyticsManager.logEvent("profile_visitors",
                    mapOf("is_mine" to if (isMyProfile) "True" else "False",
                        "target_id" to this@ProfileFragment.user.id.toString()), AnalyticsProvider.AMPLITUDE
                )
                presenter.showSpoonCount(this@ProfileFragment.user.id)
            }
            setSubscriberClickListener { onSubscribeClick() }
        }

        // Owner gets the store and exchange entry points. For others, the subscription label shows
        // only when isAndroidDm is on, and a tap opens the subscription flow.
        if (presenter.isMyProfile) {
            binding.imageLock.setOnClickListener { onMyProfileStoreClick() }
            binding.llReceiveSpoon.setOnClickListener { onExchangeClick() }
        } else {
            binding.tvSubscription.visibility = if (serverCommonSettings.isAndroidDm) View.VISIBLE else View.GONE
            binding.tvSubscription.setOnClickListener { onSubscribeClick() }
        }

        binding.ivShare.setOnClickListener { onShareClick() }
        binding.snsProfileView.setOnClickListener { onSnsEditClick() }
        // Menu callbacks in order: setVisitorVisible with the RTL state, false when detached;
        // hideProfileHeader; and showSubscribe.
        binding.vProfileMenu.setClickListeners(
            { presenter.setVisitorVisible(context?.isRtl() ?: false) },
            presenter::hideProfileHeader,
            { presenter.showSubscribe(this@ProfileFragment) },
        )
    }

    // Award
    private fun updateAwardView(isAwardUser: Boolean) {
        // Only reveals the award views; false leaves llBadge and both images as they were.
        if (isAwardUser) {
            binding.llBadge.visibility = View.VISIBLE
            binding.ivAwardBadge.visibility = View.VISIBLE
            binding.ivAwardBorder.visibility = View.VISIBLE
        }
    }
}
