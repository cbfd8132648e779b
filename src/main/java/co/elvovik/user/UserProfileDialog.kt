/*
 * Shows a bottom-sheet mini profile for one user inside a live screen, and lets the viewer follow,
 * subscribe, block, report, chat-ban, assign a manager or set a guest's volume. The companion
 * stores the user, the public flag, the location and the guest flag in the arguments, and the live
 * item is read from the host activity's intent each time it is needed. onViewCreated first sets
 * which controls are visible from those values and the viewer's role, then loads the full profile,
 * replaces userItem and redraws. The fragment talks to the rest of the app through the event bus
 * in both directions, reacting to login, manager and volume events and posting follow, ban, option
 * and volume events. Every Rx subscription is added to one injected CompositeDisposable, which is
 * disposed in onDestroy.
 */
package co.elvovik.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import live.usecase.BanUserUseCase
import co.elvovik.R
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ListChatBanInfo
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveOptionItem
import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser
import co.elvovik.login.LoginManager
import co.elvovik.server.SpoonServerService
import co.elvovik.store.SubscriptionWebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvovik.ui.widget.badge.BadgeType
import com.elvovik.ui.widget.badge.createBadgeGroup
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog as TitledConfirmDialog
import report.ReportMenu
import share.findActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.api.ServerConfig2 as SpoonServerRepo2
import app.util.AnimationUtils2 as AnimationUtils
import app.util.SupportUtils
import app.util.createIntent
import app.util.getAppColor
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.ServerUrls
import account.manager.UserRelationRepository
import app.format.formatCount
import toast.showToast
import app.util.encodeUtf8
import rx.RxSchedulers
import clicks.clickWithDebounce
import extensions.dp
import analytics.AnalyticsManager
import app.events.Event
import app.events.EventBus
import app.databinding.ProfileItemDialogBinding
import app.dialog3.ReportMenuDialog

/** The dialog's views by their layout ids, as the binding holds them. */
private val ProfileItemDialogBinding.btnBlock get() = soundImage
private val ProfileItemDialogBinding.btnFollowing get() = row1Layout
private val ProfileItemDialogBinding.subscribeButton get() = actionContainer
private val ProfileItemDialogBinding.clVolumeController get() = footerContainer
private val ProfileItemDialogBinding.contentLayout get() = bodyContainer
private val ProfileItemDialogBinding.ivAwardBadge get() = frameImage
/**
 * roundImage and the muteImage that updateBanView sets are one view, so the chat-ban icon and the
 * live-call ring both write its image, and the later call wins.
 */
private val ProfileItemDialogBinding.roundImage get() = muteImage
private val ProfileItemDialogBinding.followDot get() = levelImage
private val ProfileItemDialogBinding.ivSubscribedToDjBadge get() = verifiedImage
private val ProfileItemDialogBinding.ivVerifiedBadge get() = starImage
/**
 * llBadge is the same view as row2Layout, which initMyProfile hides and bindBadge can show again.
 */
private val ProfileItemDialogBinding.llBadge get() = row2Layout
private val ProfileItemDialogBinding.profileAwardDeco get() = giftImage
private val ProfileItemDialogBinding.loadingView get() = loadingProgress
private val ProfileItemDialogBinding.tvAboutMe get() = nameText
private val ProfileItemDialogBinding.chatBanText get() = idText
private val ProfileItemDialogBinding.managerText get() = countText6

@AndroidEntryPoint
class UserProfileDialog : Hilt_UserProfileDialog() {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws through the !! if it
     * is read outside that span.
     */
    private var _binding: ProfileItemDialogBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var userUsecase: UserRelationRepository
    @Inject lateinit var followUsecase: FollowUsecase
    @Inject lateinit var authManager: AuthManager
    /**
     * Every subscription in this class is added here. After dispose() in onDestroy, anything
     * passed to addTo is disposed at once, so late callbacks never run.
     */
    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var server: SpoonServerService
    @Inject lateinit var chatMgr: ChatManager
    @Inject lateinit var spoonServerRepo: SpoonServerRepo2
    @Inject lateinit var banChat: BanUserUseCase

    private val vm: UserProfileViewModel by viewModels()

    /**
     * Kept only so that onDestroy can dismiss it if it is still showing.
     */
    private var unfollowConfirmDialog: ConfirmDialog? = null

    /**
     * Starts as a default UserItem. initView copies the argument's nickname and id into it,
     * loadUserInfo replaces it with the server copy, and onFinishLogIn overwrites only four of its
     * fields.
     */
    private var userItem = UserItem()
    /**
     * Stops a second loadUserInfo from starting while one is in flight; it is cleared in doFinally
     * whether the request succeeds or fails.
     */
    private var isLoading = false
    private var imageWidth = 0
    /**
     * Read from the "is_guest" argument in onCreate, before any view code reads it.
     */
    private var isGuest = false
    var onFanBoardAction: (() -> Unit)? = null

    companion object {
        /**
         * Serves both as the fragment-manager tag that show adds under and as the key that show
         * and hide look up.
         */
        const val TAG = "live_user_profile"

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            liveUser: Author,
            isPublic: Boolean,
            location: TrackLocation,
            isGuest: Boolean = false
        ) : UserProfileDialog {
            // If a dialog with TAG is already attached, that instance is returned as it is and the
            // new user and flags are ignored. Only when none is found is a new one built and
            // shown.
            val fm = activity.supportFragmentManager
            val fragment = fm.findFragmentByTag(TAG) as? UserProfileDialog
            return if (fragment != null) {
                fragment
            } else {
                newInstance(liveUser,isPublic,location, isGuest).also {
                    it.show(fm, TAG)
                }
            }
        }

        fun hide(activity: FragmentActivity) {
            // When the activity is finishing, the fragment manager is not touched at all.
            if (SupportUtils.isActivityFinishing(activity)) return

            val fm = activity.supportFragmentManager
            val fragment = fm.findFragmentByTag(TAG) as BottomSheetDialogFragment?
            fragment?.dismiss()
        }

        private fun newInstance(
            user: Author,
            isPublic: Boolean,
            location: TrackLocation,
            isGuest: Boolean = false
        ) : UserProfileDialog {
            // The keys written here ("user", "is_public", "live_location", "is_guest") must match
            // the ones read by getUser, isPublic, getLocation and onCreate.
            return UserProfileDialog().also {
                val args = Bundle()
                args.putParcelable("user", user)
                args.putBoolean("is_public", isPublic)
                args.putSerializable("live_location", location)
                args.putBoolean("is_guest", isGuest)
                it.arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the dialog it builds uses the
        // bottom-sheet theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileItemDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument or a missing bundle both give false.
        isGuest = arguments?.getBoolean("is_guest", false) ?: false

        // Subscribed in onCreate, before the view exists. A login event can therefore reach
        // onFinishLogIn, which writes to the binding once the response arrives.
        rxEventBus
            .toObservable
            .subscribe {
                // Only ClassCastException and NullPointerException are caught, for example when
                // event 23 carries something other than a LiveItem. They are printed and the
                // subscription keeps running.
                try {
                    when (it.eventType) {
                        5,
                        66 -> {
                            onFinishLogIn()
                        }

                        23 -> {
                            onUpdateManager(it.eventObj as LiveItem)
                        }
                    }
                } catch (e:ClassCastException) { e.printStackTrace() }
                catch (e:NullPointerException) { e.printStackTrace() }
            }
            .addTo(disposable)
    }

    override fun onDestroy() {
        // Dismissing the confirm dialog here keeps its window from outliving the fragment.
        unfollowConfirmDialog?.let { if (it.isShowing) it.dismiss() }
        // Disposing here cancels pending requests and the bus listeners before the binding is
        // cleared, so none of them touch it afterwards.
        disposable.dispose()
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // initView must run before loadUserInfo and the role checks, because it copies the id into
        // userItem, and isMyProfile, isBj and isManager all compare against that id.
        initView()
        val user = getUser()
        // The argument's profile URL is drawn at once, without waiting for the server profile.
        updateProfileImage(user.profileUrl)
        loadUserInfo(user.id)
        initClickListener()
        initVolumeControlListener()

        setupReportDialog()
        // Toast messages from the view model are collected only while the view lifecycle is at
        // least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.toastMessage.collect {
                it.show(requireContext())
            }
        }
        // getContentIfNotHandled returns the content only once, so a finished report dismisses the
        // dialog a single time even if it is observed again.
        vm.onContentsReported.observe(this) {
            if (it.getContentIfNotHandled() != null) {
                dismiss()
            }
        }

    }

    private fun initClickListener() {
        binding.avatarImage.setOnClickListener {
            // for touch event
        }
        binding.backButton.setOnClickListener {
            dismiss()
        }
        binding.btnBlock.setOnClickListener {
            onClickBlock()
        }
        binding.menuLayout.setOnClickListener {
            onClickManager()
        }
        binding.headerContainer.setOnClickListener {
            onReportClick()
        }
        binding.infoLayout.setOnClickListener {
            onClickChatBan()
        }
        binding.spoonImage.setOnClickListener {
            startProfilePicture(userItem)
        }
        // statsLayout and statsText both open the full profile; followLayout and subscribeButton
        // below both open the subscription page.
        binding.statsLayout.setOnClickListener {
            onClickProfileMore()
        }
        binding.statsText.setOnClickListener {
            onClickProfileMore()
        }
        binding.followLayout.setOnClickListener {
            onClickSubscription()
        }
        binding.subscribeButton.setOnClickListener {
            onClickSubscription()
        }
    }

    private fun initView() {
        // The sheet is forced fully expanded when shown, so it does not stop at its peek height.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        val user = getUser()
        // Only nickname and id are copied. All other fields keep UserItem defaults until
        // loadUserInfo returns.
        userItem.apply {
            nickname = user.nickname
            id = user.id
        }

        initProfileViewStatus()
        // Drawing from the partial item shows the nickname at once, with default counts that the
        // loaded profile later replaces.
        updateProfileView()
    }

    /**
     * Runs before loadUserInfo returns, so userItem holds only the argument nickname and id; other
     * fields, isStaff included, keep UserItem defaults. The checks are ordered and the first match
     * returns: own profile, fan board, public live, staff viewer, then everyone else.
     */
    private fun initProfileViewStatus() {
        if (isMyProfile()) {
            initMyProfile()
            return
        }
        if (!isMyProfile() && getLocation() == TrackLocation.LIVE_JALNENIA) {
            // INVISIBLE keeps the block button's space in the layout, while GONE removes the two
            // menus entirely.
            binding.btnBlock.visibility = View.INVISIBLE
            binding.menuLayout.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
            return
        }
        // The is_public argument together with a target that is not staff leads to the full
        // control set in initBjProfile.
        if (isPublic() && !userItem.isStaff) {
            initBjProfile()
            return
        }

        // Staff
        if (authManager.getUserItem()?.isStaff == true) {
            initStaffProfile()
            return
        }

        // For a live call, the volume controls appear when this dialog was opened for a guest or
        // when the target is the live's author.
        if ((isGuest || isBj(userItem)) && getLiveItem()?.isLiveCall == true) {
            binding.clVolumeController.visibility = View.VISIBLE
        }

        // Managers may block users who are neither the DJ nor staff, unless both are managers
        if (!isMyProfile() && isManager(LoginManager.getUser()) && !isBj(userItem) && !userItem.isStaff) {
            // For example, when a manager opens another manager's profile the block button is
            // hidden but keeps its space. When a manager opens an ordinary listener's profile it
            // is shown, unless the guest flag is set.
            if (isManager(LoginManager.getUser()) && isManager(userItem)) {
                binding.btnBlock.visibility = View.INVISIBLE
            } else {
                binding.btnBlock.visibility = if (!isGuest) View.VISIBLE else View.GONE
            }
        } else {
            binding.btnBlock.visibility = View.INVISIBLE
        }

        // On this path the manager and chat-ban menus are always removed, whatever happened to the
        // block button.
        binding.menuLayout.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
    }

    private fun onClickSubscription() {
        // Nothing happens once the fragment is detached from its activity.
        val activity = activity ?: return
        val intent = createIntent(
                activity,
                SubscriptionWebViewActivity::class.java,
                "subs_type" to getSubscriptionType(),
                "subs_url" to (if (getSubscriptionType() == 2) getGiftUrl() else getSubscriptionUrl()),
                "subs_location" to getTrackLocation()
        )
        // The request code 5792 is what onActivityResult matches to read the result.
        startActivityForResult(intent, 5792)
    }

    private fun initStaffProfile() {
        // Staff can block anyone except themselves and the live's author.
        binding.btnBlock.visibility = if (!isMyProfile() && !isBj(userItem)) View.VISIBLE else View.GONE
        binding.menuLayout.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
    }

    private fun initMyProfile() {
        with(binding) {
            btnFollowing.visibility = View.GONE
            menuLayout.visibility = View.GONE
            infoLayout.visibility = View.GONE

            subscribeButton.visibility = View.GONE
            headerContainer.visibility = View.GONE
            btnBlock.visibility = View.GONE

            // On the viewer's own profile, statsText stays as the way to open the full profile,
            // through onClickProfileMore.
            statsText.visibility = View.VISIBLE
            row2Layout.visibility = View.GONE
        }
    }

    private fun initBjProfile() {
        // Ids are compared as strings, so a user id of 42 matches the entry "42" in the stored
        // "fixed_manager" list.
        val isFixedManager = SupportUtils.getStringList("fixed_manager").contains(getUser().id.toString())
        if (isFixedManager) {
            binding.menuLayout.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
        } else {
            binding.menuLayout.visibility = View.VISIBLE

            // A target that is already a manager gets the assigned manager look, and the chat-ban
            // entry is hidden. onClickChatBan also refuses managers.
            if (isManager(userItem)) {
                binding.infoLayout.visibility = View.GONE
                assigningManagerView()
            } else {
                binding.infoLayout.visibility = View.VISIBLE
            }

            // chatBanMap is keyed by user id. A user with no entry is drawn as not banned, and
            // with no live item the ban view keeps its layout state.
            getLiveItem()?.chatBanMap?.let {
                updateBanView(it[getUser().id]?.isBanned == true)
            }
        }

        if (isGuest && getLiveItem()?.isLiveCall == true) {
            binding.clVolumeController.visibility = View.VISIBLE
        }

        // These visibilities are set on every path through this method, including the
        // fixed-manager path.
        binding.subscribeButton.visibility = View.VISIBLE
        binding.statsText.visibility = View.GONE
        binding.followLayout.visibility = View.GONE

        binding.statsLayout.visibility = View.VISIBLE
        binding.btnFollowing.visibility = View.VISIBLE
        binding.btnBlock.visibility = View.VISIBLE
    }

    /**
     * Marks the manager button as assigned with its selected state, a white icon and bold text.
     * onUpdateManager reverses this when the role is taken away.
     */
    private fun assigningManagerView() = with(binding) {
        menuLayout.isSelected = true
        profileImage.setImageResource(co.elvovik.R.drawable.ic_manager_white)
        managerText.apply {
            setText(co.elvovik.R.string.common_manager)
            setTextColor(getAppColor(co.elvovik.R.color.gray80))
            setTypeface(null, Typeface.BOLD)
        }
    }

    private fun getNickname(): String? {
        return getUser().nickname
    }

    /**
     * Every caller relies on show or newInstance having stored "user"; without it this throws
     * IllegalStateException.
     */
    private fun getUser() : Author {
        return arguments?.getParcelable("user")
            ?: throw IllegalStateException("Required value was null.")
    }

    private fun updateProfileImage(url: String?) {
        binding.spoonImage.setLoadUrl(url)
    }

    private fun isPublic() = arguments?.getBoolean("is_public", false) ?: false

    private fun isManager(user: UserItem) :Boolean {
        with(activity) {
            if (SupportUtils.isActivityFinishing(this)) return false

            // The live item is read again from the host intent on each call. With no live item the
            // answer is false.
            return getLiveItem()?.isManager(user.id) ?: false
        }
    }

    private fun isBj(user: UserItem) : Boolean {
        with(activity) {
            if (SupportUtils.isActivityFinishing(this)) return false

            // With no live item the author id is null, which never equals an Int, so the answer is
            // false.
            return getLiveItem()?.author?.id == user.id
        }
    }

    private fun isMyProfile() : Boolean {
        // This compares userItem.id, so it gives a meaningful answer only after initView has
        // copied the argument id.
        return LoginManager.isCurrentUser(userItem.id)
    }

    private fun loadUserInfo(userId: Int) {
        // An id of -1 skips the request, and so does a call made while an earlier one is still
        // loading.
        if (userId == -1) return
        if (isLoading) return
        isLoading = true

        AnimationUtils.startImageThumbAnim(binding.loadingView)

        // The first argument is the live's user id, or -1 when there is no live item. When called
        // from onViewCreated both choices of the second argument are the same id, since initView
        // set userItem.id from the argument.
        userUsecase.getUserMiniProfile(
            getLiveItem()?.userId ?: -1,
            if (authManager.getUserItem()?.isStaff == true) userId else userItem.id
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                // doFinally runs after success or error, so the loading animation always stops and
                // another load becomes possible.
                isLoading = false
                AnimationUtils.stopImageThumbAnim(binding.loadingView, View.INVISIBLE)
            }
            .subscribe({
                // The whole item is replaced, so later reads see server values, including isStaff
                // and followStatus.
                userItem = it
                updateProfileView()
            },{
                Log.e("[SPOON_LIVE]", "[spoon] getUserMiniProfile - failed: ${it.toLogMessage()}", it)
                showToast(co.elvovik.R.string.result_failed)
            })
            .addTo(disposable)
    }

    /**
     * Unqualified names such as nickname and tag are read from the current userItem through
     * with().
     */
    private fun updateProfileView() = with(userItem) {
        binding.countText7.text = nickname
        binding.ivVerifiedBadge.visibility = if (isVerified) View.VISIBLE else View.GONE

        // A null or empty tag leaves the tag text unchanged.
        if (tag?.isEmpty() == false) {
            binding.countText8.text = "@${userItem.tag}"
        }
        binding.countText2.text = followerCount.formatCount()
        binding.countText4.text = followingCount.formatCount()

        // updateFanView also rebuilds the badge row and the avatar ring, then rebinds the follow
        // button's click action.
        updateFanView()
        updateSubsButtonText()

        if (aboutMe.isNullOrEmpty()) {
            binding.tvAboutMe.visibility = View.GONE
        } else {
            binding.tvAboutMe.visibility = View.VISIBLE
            binding.tvAboutMe.text = aboutMe
        }

        // The award views are only ever shown from here. A false flag leaves them as they were.
        updateAwardView(isAwardUser)
    }

    /**
     * Runs after the login events 5 or 66. It skips the isLoading guard and copies only the
     * follow, tier and subscription fields, keeping everything else already loaded. Errors are
     * ignored.
     */
    private fun onFinishLogIn() {
        if (SupportUtils.isActivityFinishing(activity) || !authManager.isLoggedIn()) return
        userUsecase.getUserMiniProfile(getLiveItem()?.userId ?: -1, userItem.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                binding.contentLayout.visibility = View.VISIBLE
                if (!isMyProfile()) {
                    binding.btnFollowing.visibility = View.VISIBLE
                }

                userItem.followStatus =it.followStatus
                userItem.tier = it.tier
                userItem.isSubscribed = it.isSubscribed
                userItem.isSubscribedToDj = it.isSubscribedToDj

                updateFanView()
                updateSubsButtonText()
                updateAwardView(it.isAwardUser)

            },{})
            .addTo(disposable)
    }

    /**
     * The current followStatus is passed through to the use case unchanged.
     */
    private fun follow(userId: Int, followStatus: Int) {
        if (!authManager.isLoggedIn()) return

        if (activity != null) {
            AnalyticsManager.trackEvent("Social", "Follow", "Mini Profile")
        }

        followUsecase.follow(userId, location = getLocation(), followStatus = followStatus)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                // The viewer's own following count is raised on the AuthManager item, or on a new
                // UserItem when there is none, and then posted as event 6. The server's response
                // is posted as event 21.
                var userInfo = authManager.getUserItem() ?: UserItem()
                userInfo.followingCount += 1
                rxEventBus.post(Event(6, userInfo))
                rxEventBus.post(Event(21, it))

                // The target's follower count is raised locally by one, not reloaded from the
                // server.
                userItem.followerCount += 1
                userItem.followStatus = it.followStatus

                updateProfileView()

                showToast(String.format(getString(co.elvovik.R.string.result_follow), getNickname()))
            },{
                Log.e("[SPOON_LIVE]", "[spoon] follow - failed: ${it.toLogMessage()}", it)
                // The error code selects the toast: 403 and 33019 each have their own message, and
                // any other code gets the generic failure message.
                when (it.code()) {
                    403 -> showToast(co.elvovik.R.string.result_no_permission)
                    33019 -> showToast(co.elvovik.R.string.follow_prohibition_dormant_account)
                    else -> {
                        showToast(co.elvovik.R.string.result_failed)
                    }
                }
            })
            .addTo(disposable)
    }

    private fun unfollow(item: UserItem) {
        if (!authManager.isLoggedIn()) return
        if (SupportUtils.isActivityFinishing(context?.findActivity())) return

        // Nothing is sent until the user confirms. Confirming dismisses the dialog straight away,
        // without waiting for the request to finish.
        var dialog = ConfirmDialog(requireContext(),
            null,
            String.format(getString(co.elvovik.R.string.popup_unfollow_q), getNickname()),
            true
        )
        dialog.setButtonStyle()
        dialog.setConfirmAction {
            AnalyticsManager.trackEvent("Social", "Unfollow", "")
            followUsecase.unFollow(item.id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    var userInfo = authManager.getUserItem() ?: UserItem()
                    // These mirror the follow path in reverse: the viewer's following count and
                    // the target's follower count each drop by one. A failure is only logged.
                    userInfo.followingCount -= 1
                    rxEventBus.post(Event(6, userInfo))
                    rxEventBus.post(Event(21, it))

                    userItem.followerCount -= 1
                    userItem.followStatus = it.followStatus

                    updateProfileView()

                },{
                    Log.e("[SPOON_LIVE]", "[spoon] unfollow - failed: ${it.toLogMessage()}", it)
                })
                .addTo(disposable)

            dialog.dismiss()
        }
        dialog.setCancelAction { dialog.dismiss() }
        unfollowConfirmDialog = dialog
        dialog.show()
    }

    private fun bindBadge(item: UserItem) {
        val types = mutableListOf<BadgeType>()

        // Each known tier name adds one badge; unknown names add nothing, and VIP is appended
        // after the tier. For example, tier "Partner" with VIP gives [PARTNER, VIP].
        item.tier?.name?.let {
            when (it) {
                "Yellow_Choice" -> types.add(BadgeType.CHOICE_YELLOW)
                "Rookie" -> types.add(BadgeType.ROOKIE)
                "Pick" -> types.add(BadgeType.PICK)
                "Orange_Choice" -> types.add(BadgeType.CHOICE_ORANGE)
                "Partner" -> types.add(BadgeType.PARTNER)
                "Original" -> types.add(BadgeType.ORIGINAL)
                "Red_Choice" -> types.add(BadgeType.CHOICE_RED)
                "Choice" -> types.add(BadgeType.CHOICE)
            }
        }

        if (item.isVip) {
            types.add(BadgeType.VIP)
        }

        // The row is cleared before the new group is added, so calling this again does not stack
        // badges.
        if (types.size == 0) {
            binding.llBadge.visibility = View.GONE
        } else {
            binding.llBadge.visibility = View.VISIBLE
            binding.llBadge.removeAllViews()
            val badgeView = createBadgeGroup(requireContext(), types.toTypedArray())
            badgeView?.let { binding.llBadge.addView(it) }
        }

        // SUBSCRIPTIONS is added after the badge group was built, so it only affects the ring. For
        // example, no tier, no VIP and subscribed to the DJ gives a hidden badge row but a 2dp
        // ring in the SUBSCRIPTIONS color.
        if (item.tier == null && item.isSubscribedToDj) {
            types.add(BadgeType.SUBSCRIPTIONS)
        }

        if (types.isNotEmpty() && types.size <= 2) {
            // mutate() gives this view its own drawable state, so setting the stroke does not
            // change other users of base_oval. With one or two types the first one picks the
            // color, using textColorRes for VIP.
            binding.roundImage.background = (ContextCompat.getDrawable(requireContext(), co.elvovik.R.drawable.base_oval)?.mutate() as? GradientDrawable)?.apply {
                val color = if (types[0] == BadgeType.VIP) types[0].textColorRes else types[0].colorRes
                setStroke(2.dp, ContextCompat.getColor(requireContext(), color))
            }
        } else {
            // Zero types, or three or more, get the thin default ring.
            binding.roundImage.background = (ContextCompat.getDrawable(requireContext(), co.elvovik.R.drawable.base_oval)?.mutate() as? GradientDrawable)?.apply {
                setStroke(0.5.dp, ContextCompat.getColor(requireContext(), co.elvovik.R.color.round_stroke_color))
            }
        }

        // For a guest this runs last and replaces the ring view's image with the live-call stroke.
        updateLiveCallLine()
    }

    private fun updateLiveCallLine() {
        if (!isGuest) return
        binding.roundImage.visibility = View.VISIBLE
        binding.roundImage.setImageResource(co.elvovik.R.drawable.common_oval_bg_live_call_guest_stroke)
    }

    private fun updateFanView() {
        if (SupportUtils.isActivityFinishing(activity)) return

        bindBadge(userItem)
        binding.ivSubscribedToDjBadge.visibility = if (userItem.isSubscribedToDj) View.VISIBLE else View.GONE
        // Statuses 1 and 3 show Following and lead to unfollow. Statuses -1, 0 and 2 show Follow
        // and lead to follow, or to login when logged out. Any other value leaves the button as it
        // was.
        when (userItem.followStatus) {
            1,
            3 -> {
                binding.btnFollowing.isSelected = true
                binding.btnFollowing.clickWithDebounce {
                    unfollow(userItem)
                }
                binding.followText.setText(co.elvovik.R.string.common_following)
                binding.followDot.visibility = View.GONE
            }
            -1,
            0,
            2 -> {
                binding.btnFollowing.isSelected = false
                binding.btnFollowing.clickWithDebounce {
                    if (authManager.isLoggedIn()) {
                        follow(userItem.id, userItem.followStatus)
                    } else {
                        LoginManager.openLoginActivity(activity)
                    }
                }
                binding.followText.setText(co.elvovik.R.string.common_follow)
                binding.followDot.visibility = View.VISIBLE
            }
        }
    }

    private fun updateBanView(isBanned: Boolean) = with(binding) {
        // The selected state, the icon and the label all switch together; a banned user shows the
        // unban label.
        infoLayout.isSelected = isBanned

        muteImage.setImageResource(if (isBanned) {
            co.elvovik.R.drawable.ic_chat_ban_white
        } else {
            co.elvovik.R.drawable.ic_chat_ban_gray50
        })
        chatBanText.apply {
            setText(if (isBanned) co.elvovik.R.string.live_chat_unban_title else co.elvovik.R.string.live_chat_ban_title)
            setTextColor(getAppColor(if (isBanned) co.elvovik.R.color.gray80 else co.elvovik.R.color.gray50))
        }
    }

    private fun onUpdateManager(item: LiveItem) {
        // This checks the LiveItem carried by event 23, not the one in the host intent. Only when
        // the viewer is the live's author does the chat-ban entry hide or reappear.
        if (item.isManager(userItem.id)) {
            if (isBj(LoginManager.getUser())) {
                binding.infoLayout.visibility = View.GONE
            }
            assigningManagerView()
        } else {
            if (isBj(LoginManager.getUser())) {
                binding.infoLayout.visibility = View.VISIBLE
            }

            binding.menuLayout.isSelected = false
            binding.profileImage.setImageResource(co.elvovik.R.drawable.ic_manager_gray50)
            binding.managerText.apply {
                setText(co.elvovik.R.string.live_choice_manager)
                setTextColor(getAppColor(co.elvovik.R.color.gray50))
                setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    private fun updateSubsType(type: Int?) {
        // Type 1 marks the target subscribed, also marks the DJ subscription when the target owns
        // the live, and posts event 80. Type 2 marks only the DJ subscription. Null or any other
        // value changes nothing.
        if (type == 1) {
            userItem.isSubscribed = true
            updateSubsButtonText()

            if (getLiveItem()?.userId == userItem.id) {
                updateSubsToDj()
            }

            rxEventBus.post(Event(80, ""))
        } else if (type == 2) {
            updateSubsToDj()
        }
    }

    private fun updateSubsToDj() {
        userItem.isSubscribedToDj = true
        bindBadge(userItem)
        binding.ivSubscribedToDjBadge.visibility = View.VISIBLE
    }

    // 0: subscribe, 1: already subscribed, 2: gift
    private fun getSubscriptionType() : Int {
        // For example, with is_public set, or with any target other than the live's author, the
        // answer is 2 even if userItem.isSubscribed is true. Only a non-public view of the author
        // gives 0 or 1.
        return if (isPublic() || !isBj(userItem)) {
            2
        } else if (userItem.isSubscribed) {
            1
        } else {
            0
        }
    }

    private fun onClickProfileMore() {
        // The full profile is opened from the argument user, and the sheet closes afterwards, but
        // only while attached to an activity.
        activity?.let {
            UserMgr.startProfile(it, getUser(), location = "mini_profile", enterAnim = R.animator.slide_up)
            dismiss()
        }
    }

    private fun getSubscriptionUrl() : String {
        val storeUrl = ServerUrls.storeUrl
        val authKey = authManager.deviceKey
        val refreshToken = authManager.getAccessKey()
        val subscriptionStatus = getSubscriptionType()
        val followingId = userItem.id
        val followingUserName = userItem.nickname?.encodeUtf8()
        val userId = authManager.getUserId()

        // Only the nickname is passed through encodeUtf8. Every other value is put into the query
        // as it is.
        return ("${storeUrl}subscription?auth_key=${authKey}&refresh_token=${refreshToken}"
                + "&status=${subscriptionStatus}"
                + "&following_id=${followingId}&following_username=${followingUserName}"
                + "&user_id=${userId}")
    }

    private fun getGiftUrl() : String {
        val storeUrl = ServerUrls.storeUrl
        val authKey = authManager.deviceKey
        val refreshToken = authManager.getAccessKey()
        val subscriptionStatus = getSubscriptionType()
        // Unlike the subscription URL, following_* names the live's owner, while receiver_* names
        // the user shown in this dialog.
        val followingId = getLiveItem()?.userId
        val followingUserName = getLiveItem()?.userName?.encodeUtf8()
        val receiverId = userItem.id
        val receiverUserName = userItem.nickname?.encodeUtf8()
        val userId = authManager.getUserId()

        return ("${storeUrl}subscription?auth_key=${authKey}&refresh_token=${refreshToken}"
                + "&status=${subscriptionStatus}"
                + "&following_id=${followingId}&following_username=${followingUserName}"
                + "&receiver_id=${receiverId}&receiver_username=${receiverUserName}"
                + "&user_id=${userId}")
    }

    private fun updateAwardView(isAwardUser: Boolean) = with(binding) {
        if (isAwardUser) {
            profileAwardDeco.visibility = View.VISIBLE
            ivAwardBadge.visibility = View.VISIBLE

        }
    }

    private fun updateSubsButtonText() {
        // On the viewer's own profile the label is left alone; initMyProfile has already hidden
        // the subscribe button.
        if (isMyProfile()) return

        binding.countText5.setText(when (getSubscriptionType()) {
            0 -> {
                co.elvovik.R.string.common_subscribe
            }
            1 -> {
                co.elvovik.R.string.common_subscribed
            }
            else -> {
                co.elvovik.R.string.common_subscription_gift_short
            }
        })
    }

    private fun onClickManager() {
        // The same event type as onClickBlock; only the option code 1 versus 0 tells the receiver
        // which action was chosen.
        rxEventBus.post(Event(29, LiveOptionItem(1, getUser())))
    }

    private fun startProfilePicture(item: UserItem) {
        // Profiles marked invalid do not open the picture screen, and null nickname or URL is sent
        // as an empty string.
        if (SupportUtils.isActivityFinishing(activity) || userItem.invalid) return

        activity?.let {
            it.startActivity(
                android.content.Intent(it, ProfilePictureActivity::class.java)
                    .putExtra(ProfilePictureActivity.EXTRA_USER_NICKNAME, item.nickname.orEmpty())
                    .putExtra(ProfilePictureActivity.EXTRA_USER_IMG_URL, item.profileUrl.orEmpty())
            )
        }
    }

    private fun onClickBlock() {
        rxEventBus.post(Event(29, LiveOptionItem(0, getUser())))
    }

    private fun initVolumeControlListener() {
        // Event 89 is posted with the user id, and event 90 replies are applied to the seek bar.
        rxEventBus.post(Event(89, getUser().id))

        rxEventBus.toObservable
            .subscribe {
                if (it.eventType == 90) {
                    // A non-Int payload on event 90 throws here, because only this cast is made.
                    binding.volumeSeekBar.progress = it.eventObj as Int
                }
            }
            .addTo(disposable)

        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so progress set from event 90 is also posted back as
                // event 88 with that value.
                rxEventBus.post(Event(88, GuestVolume(userItem.id, progress)))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { }
        })
    }

    private fun onClickChatBan() {
        // Managers cannot be chat-banned from this dialog.
        if (isManager(userItem)) return

        updateChatBanList(getUser().id)
    }

    private fun getTrackLocation() : String {
        return if (isPublic()) {
            "dj_mini_profile"
        } else {
            "other_mini_profile"
        }
    }

    private fun updateChatBanList(id: Int) {
        getLiveItem()?.let {
            // There are three cases. With no entry, confirming creates one and posts count 1. With
            // an unbanned entry, confirming raises its count, for example from 2 to 3. With a
            // banned entry, the user is unbanned at once without a dialog, and the count is kept.
            val chatBanInfo = it.chatBanMap[id]
            if (chatBanInfo == null) {
                banUser(id) {
                    it.chatBanMap[id] = ListChatBanInfo()
                    rxEventBus.post(Event(83, ChatBannedUser(id, bannedCount = 1, isBanned = true)))
                }
            } else if (!chatBanInfo.isBanned) {
                banUser(id) {
                    chatBanInfo.apply {
                        count += 1
                        isBanned = true
                    }
                    rxEventBus.post(Event(83, ChatBannedUser(id, bannedCount = chatBanInfo.count, isBanned = chatBanInfo.isBanned)))
                }
            } else {
                sendBan(id, false) {
                    showToast(String.format(getString(co.elvovik.R.string.live_chat_unbanned), getNickname()))

                    updateBanView(false)
                    chatBanInfo.isBanned = false
                    rxEventBus.post(Event(83, ChatBannedUser(id, bannedCount = chatBanInfo.count, isBanned = chatBanInfo.isBanned)))
                }
            }
        }
    }

    private fun sendBan(id: Int, ban: Boolean, callback: () -> Unit) {
        // On the isWala path the ban goes through BanUserUseCase with the stream name. If there is
        // no stream name nothing is sent and the callback never runs, and a failure is only
        // logged. The other path mutes through ChatManager and runs the callback at once.
        if (chatMgr.isWala) {
            getLiveItem()?.streamName?.let {
                banChat.banUser(it, id, ban)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe({
                        callback()
                    },{
                        Log.e("[SPOON_LIVE_BROADCAST]", "[spoon][UserProfileDialog] sendBan - banChat: $it")
                    })
                    .addTo(disposable)
            }
        } else {
            chatMgr.setUserMuted(id, ban)
            callback()
        }
    }

    private fun banUser(id: Int, callback: () -> Unit) {
        val dialog = TitledConfirmDialog(
            requireActivity(),
            getString(co.elvovik.R.string.live_chat_ban_title),
            String.format(getString(co.elvovik.R.string.live_chat_ban_q), getNickname())
        )
        // The callback and the banned view update run only after sendBan succeeds. The dialog is
        // dismissed right after the request starts.
        dialog.setConfirmAction {
            sendBan(id, true) {
                callback()
                updateBanView(true)

                showToast(String.format(getString(co.elvovik.R.string.live_chat_banned), getNickname()))
            }
            dialog.dismiss()
        }
        dialog.setCancelAction {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun getLiveItem() : LiveItem? {
        return activity?.intent?.getParcelableExtra("live_item")
    }

    private fun getLocation() : TrackLocation {
        // A missing or null location falls back to MINI_PROFILE.
        return arguments?.getSerializable("live_location") as TrackLocation? ?: TrackLocation.MINI_PROFILE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 5792 && resultCode == Activity.RESULT_OK) {
            activity?.let {
                // A result of 401 sends the viewer to login. Anything else goes to updateSubsType,
                // where null data, read here as null, changes nothing.
                val type = data?.getIntExtra("subs_type", -1)
                if (type == 401) {
                    LoginManager.openLoginActivity(it)
                } else {
                    updateSubsType(type)
                }
            }
        }
    }

    //Report
    //region

    private fun onReportClick() {
        // Reporting needs an attached activity and a logged-in viewer; a logged-out viewer is sent
        // to login instead.
        val activity = activity ?: return

        if (authManager.isLoggedIn()) {
            vm.onClickReport()
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    private fun setupReportDialog() {
        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val options = vm.reportMenus
                // The menu is shown only while the view model holds a non-empty list of report
                // options.
                if (!options.isNullOrEmpty()) {
                    ReportMenuDialog(
                        items = options.map { stringResource(it.titleRes) },
                        onDismiss = vm::hideReportPopup,
                        onConfirm = { index ->
                            when (val option = options[index]) {
                                // ETC opens customer support, ILLEGAL_FILMING opens a web form,
                                // and every other option is sent as a report for the argument
                                // user. In every case the popup is hidden afterwards.
                                ReportMenu.ETC -> SupportUtils.openCustomerSupport(requireContext())
                                ReportMenu.ILLEGAL_FILMING -> SupportUtils.openWebView(
                                    requireContext(),
                                    title = option.titleRes,
                                    url = "https://docs.google.com/forms/d/e/1FAIpQLSeTakQ1HCCDV9xnxhzI91NL48CVXaIsegGb-ShGQpF4HNhwnw/viewform"
                                )

                                else -> vm.report(getUser().id, option)
                            }

                            vm.hideReportPopup()
                        },
                    )
                }
            }
        }
    }
    //endregion
}
