/*
 * Shows the detail screen for one cast and relays the user's actions to a presenter built from the
 * injected dependencies. The presenter calls back into the overridden methods, which bind counts,
 * title, hashtags, images and click handlers through the view binding. Sheets and screens opened
 * from here (replies, like users, sponsors, storage) report back through fragment result
 * listeners. These listeners call presenter.holdPlay(false) or presenter.updateProgress. Order
 * matters: glide is set in onCreate, the presenter is created and opened in onViewCreated, and
 * onDestroyView destroys the presenter before dropping the binding.
 */
package co.elvovik.cast

import account.manager.AuthManager
import account.manager.ShareManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.animation.Animator
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.castsingle.CastPlayerView2
import app.castsingle.CastPlaylistListener
import app.castsingle.CastViewPresenter
import clicks.setOnSingleClickListener
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.cast.model.CastListType
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.hashtag.view.HashtagActivity
import co.elvovik.login.LoginManager
import co.elvovik.player.PlayItem
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.GiftPopupHelper
import co.elvovik.store.StoreManager
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.getId
import co.elvovik.store.model.StickerCombo
import co.elvovik.user.UserMgr
import co.elvovik.view.SponsorLayout
import co.elvovik.view.SpoonHashtagView
import com.bumptech.glide.RequestManager
import dagger.hilt.android.AndroidEntryPoint
import app.dao.LiveLikeDao
import app.databinding.FragmentCastBinding
import app.dialog.StickerSendDialog
import app.events.EventBus
import toast.toast
import app.format.NumberFormatter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.cast.like.CastLikeUserBottomSheet
import live.ListenLiveUseCase
import app.local.CountryManager
import cast.bottomsheet.CastPlaylistBottomSheet
import cast.reply.CastReplyFragment
import rx.RxSchedulers
import app.api.ServerConfig2
import share.ShareContent
import share.share
import app.cast.sheet.CastStorageBottomSheet
import vc.SponsorsBottomSheet
import app.sticker2.StickerCountChecker
import app.sticker2.StickerUpdater
import app.domain.cast.AddCastUseCase
import app.domain.cast.GetCastStorageUseCase
import app.util.AnimationUtils2
import app.util.HeartAnimator
import app.util.ImageLoader
import app.util.SupportUtils
import app.util.createIntent
import app.util.getColor

@Suppress("DEPRECATION")
@AndroidEntryPoint
class CastFragment :
    CastFragmentHiltBase(),
    CastPlaylistListener,
    SponsorLayout.ClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views outside the
     * view lifecycle.
     */
    private var _binding: FragmentCastBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, which is why many
     * callbacks return early on isActive or a null context before using it.
     */
    private val binding get() = _binding!!

    /**
     * Attached to the animation layout in bindGiftButton, then started for likes and for stickers
     * that are not Lottie animations.
     */
    private val heartAnimator = HeartAnimator()

    @Inject
    lateinit var spoonSettings: SettingsPrefs
    /**
     * Assigned in onCreate; every image load below passes it, so none of them may run earlier.
     */
    private lateinit var glide: RequestManager

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var hasLatestStickers: StickerCountChecker

    @Inject
    lateinit var getLives: ListenLiveUseCase

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var liveLikeDao: LiveLikeDao

    @Inject
    lateinit var getShareLink: ShareManager

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var getCastStorage: GetCastStorageUseCase

    @Inject
    lateinit var addCastStorage: AddCastUseCase

    @Inject
    lateinit var updateLatestStickers: StickerUpdater

    /**
     * Lazy so that the Hilt-injected lateinit fields are already filled when the presenter
     * receives them; reading any of them earlier would throw UninitializedPropertyAccessException.
     */
    private val presenter: CastPlayerView2 by lazy {
        CastViewPresenter(
            this,
            rxEventBus,
            authManager,
            hasLatestStickers,
            getLives,
            spoonServerRepo,
            liveLikeDao,
            getShareLink,
            rxSchedulers,
            disposable,
            getCastStorage,
            addCastStorage,
            spoonSettings,
            updateLatestStickers,
        )
    }

    /**
     * Supplies the toast messages and the loading flag that onViewCreated collects and observes.
     */
    private val viewModel: CastViewModel by viewModels()

    /**
     * Read from the arguments on every access; null when there are no arguments or no item under
     * the key.
     */
    private val castItemArg get() = arguments?.getParcelable<CastItem>(ARG_ITEM)
    /**
     * The safe cast turns a missing value, or a value of another type, into null instead of
     * throwing.
     */
    private val spoonCastArg get() = arguments?.get(ARG_CAST) as? CastListType

    /**
     * Returns without binding when the fragment is detached and has no context.
     */
    private fun bindTitleAndTags(cast: CastItem) {
        context ?: return
        with(binding) {
            bindHashtags(cast, hsvTags)
            tvTitleDetail.text = cast.title
        }
    }

    /**
     * A tapped tag is logged to Amplitude and opens HashtagActivity with the tag in the "hashtag"
     * extra; with no activity, only the event is logged.
     */
    private fun bindHashtags(
        item: CastItem,
        view: SpoonHashtagView,
    ) {
        view.setTags(item.hashtagList, true)
        view.onSelectedTag = { hashtag ->
            AnalyticsManager.trackEvent(
                "hashtag",
                mapOf(
                    "Location" to "cast",
                    "location_detail" to "",
                ),
                AnalyticsProvider.AMPLITUDE,
            )
            activity?.let {
                it.startActivity(createIntent(it, HashtagActivity::class.java, "hashtag" to hashtag))
                // Applied straight after startActivity so the new screen slides in while the
                // current one holds.
                it.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
            }
        }
    }

    /**
     * Opens replies only when no fragment tagged "reply_fragment" is present, so repeated taps do
     * not stack screens; playback is held first and released by the "CastReplyFragment" result
     * listener.
     */
    private fun openReplies() {
        activity?.let { activity ->
            val fm = activity.supportFragmentManager
            if ((fm.findFragmentByTag("reply_fragment") as CastReplyFragment?) == null) {
                presenter.holdPlay()
                CastReplyFragment.open(activity, spoonCastArg, presenter.getCurrentItem())
            }
        }
    }

    private fun bindCommentCount(cast: CastItem) {
        // Shows the raw number with no separators, unlike the other counters.
        binding.tvReply.text = cast.textCommentCount.toString()
    }

    /**
     * A positive count shows the gift icon, the formatted count and the sponsor strip; zero or
     * less sets all three INVISIBLE, so they keep their space in the layout.
     */
    private fun bindSpoonCount(item: CastItem) {
        if (item.spoonCount > 0) {
            with(binding) {
                ivGiftCount.visibility = View.VISIBLE
                tvGiftCount.run {
                    visibility = View.VISIBLE
                    text = NumberFormatter.formatWithSeparators(item.spoonCount)
                }
                sponsor.sponsorLayout.visibility = View.VISIBLE
            }
        } else {
            with(binding) {
                ivGiftCount.visibility = View.INVISIBLE
                tvGiftCount.visibility = View.INVISIBLE
                sponsor.sponsorLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * False when there are no arguments, or when the key is missing, since getBoolean defaults to
     * false.
     */
    private fun isSignatureCast() = arguments?.getBoolean(ARG_SIGNATURE) ?: false

    /**
     * Logged-in users get the sticker popup; others go to login for a result. Nothing happens when
     * the fragment is detached.
     */
    private fun onGiftRequested() {
        val activity = activity ?: return
        if (authManager.isLoggedIn()) {
            launchStickerStore()
        } else {
            LoginManager.openLoginActivityForResult(activity)
        }
    }

    /**
     * Skipped when the activity is destroyed; a logged-in user triggers presenter.hideToolbar, and
     * others are sent to login.
     */
    private fun onLikeClick() {
        if (SupportUtils.isActivityDestroyed(activity)) return
        if (authManager.isLoggedIn()) {
            presenter.hideToolbar()
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    private fun resumePlayLayout() {
        binding.incControls.refreshPlayState()
    }

    /**
     * The order of the branches decides the outcome: a paid combo with a zero balance always goes
     * to charging, even when it is custom. A free combo with a zero balance skips the first branch
     * and meets the custom check and the balance check.
     */
    private fun onStickerComboSelected(combo: StickerCombo) {
        val usableSpoonCount = StoreManager.getUsableSpoonCount()
        if (usableSpoonCount == 0 && !combo.isFree()) {
            showChargingDialog()
        } else if (combo.isCustom()) {
            showStickerPurchase(CustomSticker.CUSTOM)
        } else if (combo.isExceedingSpoon(usableSpoonCount)) {
            showChargingDialog()
        } else {
            presenter.showPurchase(combo.getSticker())
        }
    }

    /**
     * Calls presenter.showEmpty only when activeMenu() is false; otherwise the tap does nothing.
     */
    private fun onShareClick() {
        if (!activeMenu()) {
            presenter.showEmpty()
        }
    }

    private fun openStore() {
        // Guards against passing a destroyed activity to presenter.startSettings.
        if (SupportUtils.isActivityDestroyed(activity)) return
        presenter.startSettings(activity)
    }

    /**
     * Wired to the save button in showDeleteConfirm; logged-out users are sent to login instead.
     */
    private fun onSendGift() {
        if (authManager.isLoggedIn()) {
            presenter.showNoNetwork()
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    private fun showStickerPurchase(sticker: CustomSticker) {
        activity?.let {
            // The dialog's Int argument is ignored; a null selection buys nothing.
            StickerSendDialog(it, sticker, EntryPoint.CAST) { selected: CustomSticker?, _: Int ->
                selected?.let { presenter.showPurchase(it) }
            }.show()
        }
    }

    /**
     * A Lottie sticker plays only if no Lottie animation is running, so a sticker that arrives
     * mid-playback is not shown; other stickers go to heartAnimator.
     */
    private fun showStickerAnimation(sticker: Sticker) {
        if (sticker.isLottieAni) {
            with(binding) {
                if (!castLottieSticker.isAnimating) {
                    castLottieSticker.visibility = View.VISIBLE
                    castLottieSticker.setAnimationFromJson(sticker.getLottieJson(), sticker.getId())
                    castLottieSticker.playAnimation()
                    // Added after playAnimation and removed on end, which also hides the view, so
                    // listeners do not pile up across stickers.
                    castLottieSticker.addAnimatorListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                castLottieSticker.visibility = View.GONE
                                castLottieSticker.removeAnimatorListener(this)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        },
                    )
                }
            }
        } else {
            heartAnimator.startWithSticker(sticker)
        }
    }

    /**
     * Loads the cover with gray30 as its colour and a blurred copy with white into the full
     * background; returns when detached.
     */
    private fun loadBackgroundImages(url: String?) {
        val context = context ?: return
        val gray30 = getColor(context, R.color.gray30)

        ImageLoader.loadWithColor(glide, binding.ivCoverBg, url, gray30)
        ImageLoader.loadBlurredPlaceholder(
            glide,
            binding.ivBackground,
            url,
            R.color.white,
        )
    }

    /**
     * Sets up the sponsor strip only for a positive spoon count, before bindSpoonCount decides its
     * visibility.
     */
    private fun bindCastDetails(item: CastItem) {
        with(binding) {
            tvPlayCount.text = NumberFormatter.formatWithSeparators(item.playCount)
        }

        bindCommentCount(item)
        bindTitleAndTags(item)
        if (item.spoonCount > 0) {
            setupSponsorLayout()
        }
        bindSpoonCount(item)
    }

    /**
     * Returns if the gift popup is already showing, so a second tap opens no second popup.
     */
    private fun launchStickerStore() {
        val activity = activity ?: return

        if (GiftPopupHelper.isShowing(activity)) {
            return
        }

        // Stores the current item in the host activity's intent under "cast_item" before the popup
        // opens.
        activity.intent.putExtra("cast_item", presenter.getCurrentItem())
        val codeForSticker = CountryManager.instance.country.codeForSticker
        val type = spoonSettings.getServerType()

        // Playback is held while the popup is open.
        presenter.holdPlay()
        GiftPopupHelper
            .show(activity, "cast", presenter.hasNewStickers(codeForSticker, type))
            .onStickerEvent(
                object : GiftPopupHelper.StickerSelectListener {
                    override fun onSelected(combo: StickerCombo) {
                        if (combo != null) {
                            onStickerComboSelected(combo)
                        }
                    }
                },
            )
    }

    /**
     * Logs the charging choice, then starts the purchase flow if the fragment still has an
     * activity.
     */
    private fun showChargingDialog() {
        AnalyticsManager.trackGaEvent("Yes Charging", "Cast Detail View", null)
        activity?.let { StoreManager.startPurchase(it, "Cast Detail View", EntryPoint.CAST) }
    }

    /**
     * Does nothing when the activity is destroyed or the arguments are null; a missing position
     * key yields 0 from getInt.
     */
    private fun bindPlayLayout(cast: CastItem) {
        if (SupportUtils.isActivityDestroyed(activity)) return
        with(binding.incControls) {
            arguments?.run {
                bindCastItem(spoonCastArg, cast, getInt(ARG_POSITION), isSignatureCast())
                refreshPlayState()
            }
        }
    }

    /**
     * Hides the gift button once presenter.isStarted() is true, then applies the like state
     * through onCastSelected.
     */
    private fun bindGiftButton(cast: CastItem) {
        heartAnimator.attachHeartView(binding.animationLayout)
        with(binding.btnGift) {
            visibility = if (presenter.isStarted()) View.GONE else View.VISIBLE
        }

        onCastSelected(cast)
    }

    /**
     * Registers this fragment as the strip's click listener, so taps reach onSponsorClick and
     * onCoverClick, then calls presenter.showProgress.
     */
    private fun setupSponsorLayout() {
        binding.sponsor.sponsorLayout.initialize(this)
        presenter.showProgress()
    }

    /**
     * The playlist position is passed on to set the repeat icon.
     */
    override fun scrollToPosition(position: Int) {
        binding.incControls.setRepeatIcon(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide is tied to the fragment's lifecycle here, before any view exists.
        setHasOptionsMenu(true)
        glide = AppContextProvider.with(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCastBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun showAuthorProfile(cast: CastItem) {
        binding.incControls.setCastItem(cast)
    }

    override fun onResume() {
        super.onResume()
        // onResume already runs on the main thread, so runOnUiThread runs the refresh at once
        // rather than posting it.
        activity?.runOnUiThread { this.resumePlayLayout() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed before the binding is dropped, so any callback it makes
        // during teardown still finds the views.
        presenter.destroy()

        // Only bitmap drawables are cleared; other drawable types stay until the views go away.
        binding.ivCoverBg.drawable?.let { drawable ->
            if (drawable is BitmapDrawable) {
                binding.ivCoverBg.setImageBitmap(null)
            }
        }
        binding.ivBackground.drawable?.let { drawable ->
            if (drawable is BitmapDrawable) {
                binding.ivBackground.setImageBitmap(null)
            }
        }
        // From here on any access to binding throws until the next onCreateView.
        _binding = null
    }

    override fun onCastLoaded(
        currCast: CastItem,
        hasNext: Boolean,
        spoonCast: CastListType,
    ) {
        // The sheet is shown in the parent fragment manager under the tag "CastFragment".
        CastPlaylistBottomSheet
            .newInstance(currCast, hasNext, spoonCast)
            .show(parentFragmentManager, "CastFragment")
    }

    override fun onPlayerChanged(
        item: PlayItem,
        live: LiveItem?,
    ) {
        // The live banner is shown and animated only for a non-null live item; this method never
        // hides it again.
        live?.let {
            ImageLoader.loadImage(glide, binding.ivLiveProfileImage, it.imageUrl)
            binding.tvLiveUser.text = it.userName
            binding.clLiveInfo.apply {
                visibility = View.VISIBLE
                AnimationUtils2.fadeSlideIn(this)
            }
        }
    }

    /**
     * Logs a like to GA, Amplitude, the "Like Count" user property and Facebook, then plays the
     * heart; requireContext throws if the fragment is detached.
     */
    override fun showStorageDialog(cast: CastItem) {
        AnalyticsManager.trackGaEvent("Like", "Cast Like", "")
        AnalyticsManager.trackEvent(
            "Like",
            mapOf(
                "Target User ID" to cast.userId.toString(),
                "Recording ID" to cast.id.toString(),
                "location" to "cast",
            ),
            AnalyticsProvider.AMPLITUDE,
        )
        AnalyticsManager.trackUserProperty("Like Count" to 1)

        AnalyticsManager.trackFacebookLike(requireContext(), cast.id)

        heartAnimator.start()
    }

    /**
     * Binds the whole screen for the cast and installs every click handler; each setter replaces
     * the previous listener, so calling it again rebinds without adding duplicates.
     */
    override fun showDeleteConfirm(cast: CastItem) {
        cast.run {
            loadBackgroundImages(imageUrl)
            bindCastDetails(cast)
            bindPlayLayout(cast)
            bindGiftButton(cast)

            binding.btnShare.setOnSingleClickListener { onShareClick() }
            binding.tvReply.setOnClickListener { openReplies() }
            binding.tvLike.setOnClickListener {
                // Playback is held before the like-user sheet opens and resumed by its result
                // listener.
                presenter.holdPlay()
                CastLikeUserBottomSheet.newInstance(cast.id, likeCount)
                    .show(parentFragmentManager, "CastLikeUserBottomSheet")
            }
            binding.ibSave.setOnClickListener {
                onSendGift()
            }
            binding.btnLike.setOnSingleClickListener { onLikeClick() }
            binding.btnGift.setOnClickListener { onGiftRequested() }
            binding.clLiveInfo.setOnClickListener { openStore() }
        }
    }

    override fun showErrorMessage(
        isShare: Boolean,
        msg: String?,
    ) {
        // Acts only while active and only for a non-blank message; a null or blank message leaves
        // the screen unchanged.
        if (isActive && !msg.isNullOrBlank()) {
            if (isShare) {
                // Shares the message with the current item's user name as the cast content.
                context?.let { it.share(ShareContent.Cast(presenter.getCurrentItem().userName), msg) }
            } else {
                toast(R.string.result_failed)
            }
        }
    }

    override fun onCastSelected(cast: CastItem) {
        // Returns before touching the binding when not active.
        if (!isActive) return
        with(binding) {
            btnLike.isSelected = cast.isLike
            tvLike.text = NumberFormatter.formatWithSeparators(cast.likeCount)
        }
    }

    /**
     * Playback is held in both branches; a logged-in user gets the sponsors sheet, with -1 as the
     * author id when the item has no author.
     */
    override fun onCoverClick() {
        val activity = activity ?: return
        presenter.holdPlay()
        if (authManager.isLoggedIn()) {
            val item = presenter.getCurrentItem()
            SponsorsBottomSheet.newInstance(item.id, item.author?.id ?: -1, "casts", item.spoonCount)
                .show(parentFragmentManager, "SponsorsBottomSheet")
        } else {
            LoginManager.openLoginActivityForResult(activity)
        }
    }

    /**
     * Rebinds everything except the play controls and click handlers, then tells the host about
     * the author when it is a CastActivity.
     */
    override fun showShareDialog(cast: CastItem) {
        if (!isActive) return
        bindCommentCount(cast)
        bindTitleAndTags(cast)
        bindSpoonCount(cast)
        onCastSelected(cast)
        loadBackgroundImages(cast.imageUrl)

        binding.tvPlayCount.text = NumberFormatter.formatWithSeparators(cast.playCount)
        (activity as? CastActivity)?.onAuthorFollowChanged(cast)
    }

    /**
     * A lighter rebind than showShareDialog: it leaves the like state and background images as
     * they are.
     */
    override fun onCastPlayed(cast: CastItem) {
        if (!isActive) return
        bindCommentCount(cast)
        bindTitleAndTags(cast)
        bindSpoonCount(cast)
        binding.tvPlayCount.text = NumberFormatter.formatWithSeparators(cast.playCount)
    }

    override fun onSponsorClick(user: Author) {
        // Opens the profile of the tapped sponsor with "cast" as the location.
        UserMgr.startProfile(activity, user, location = "cast")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // presenter.create must come before openCast, which uses the presenter's state.
        presenter.create()

        presenter.openCast(castItemArg, spoonCastArg)

        // A new screen always refreshes; a restored one refreshes only for the SAVED list type.
        if (savedInstanceState == null || spoonCastArg === CastListType.SAVED) {
            presenter.refresh()
        }

        binding.ivGiftCount.setImageResource(R.drawable.main_gift_ic)
        binding.btnGift.setImageResource(R.drawable.main_gift_ic)

        // Only an explicit true opens the replies; false or null from newInstance skips it.
        if (arguments?.getBoolean(ARG_FORCE_CMT) == true) {
            openReplies()
        }

        // the storage sheet reports its selection under the cast id
        setFragmentResultListener(castItemArg?.id.toString()) { _, bundle ->
            val storageId = bundle.get("key_storage_id") as? Int ?: -1
            val optionIndex = bundle.get("key_option_index") as? Int ?: -1
            // Both values default to -1 when absent or not an Int.
            presenter.updateProgress(storageId, optionIndex)
        }
        // Collection pauses while the view lifecycle is below STARTED and stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { message ->
                message.show(requireContext())
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // Only a content value of true shows the spinner; false or null hides it.
            binding.progLoading.visibility = if (it.getContentIfNotHandled() == true) View.VISIBLE else View.GONE
        }

        // Each sheet that held playback sends key_resume_cast = true to release it with
        // holdPlay(false).
        setFragmentResultListener("SponsorsBottomSheet") { _, bundle ->
            if (bundle.getBoolean("key_resume_cast")) {
                presenter.holdPlay(false)
            }
        }

        setFragmentResultListener("CastLikeUserBottomSheet") { _, bundle ->
            if (bundle.getBoolean("key_resume_cast")) {
                presenter.holdPlay(false)
            }
        }

        setFragmentResultListener("CastReplyFragment") { _, bundle ->
            if (bundle.getBoolean("key_resume_cast")) {
                presenter.holdPlay(false)
            }
        }

        setFragmentResultListener("SponsorsBottomSheet") { _, bundle ->
            if (bundle.getBoolean("key_resume_cast")) {
                presenter.holdPlay(false)
            }
        }

        setFragmentResultListener("CastLikeUserBottomSheet") { _, bundle ->
            if (bundle.getBoolean("key_resume_cast")) {
                presenter.holdPlay(false)
            }
        }

        setFragmentResultListener("CastReplyFragment") { _, bundle ->
            if (bundle.getBoolean("key_resume_cast")) {
                presenter.holdPlay(false)
            }
        }
    }

    override fun showStorages(storages: List<CastStorage>) {
        // The cast id string is the request key that the onViewCreated listener waits on; both
        // sides build it the same way, including the text "null" when there is no item.
        CastStorageBottomSheet.create(
            storages.toMutableList(),
            castItemArg?.id.toString(),
        ).show(parentFragmentManager, "CastFragment")
    }

    override fun onListEmpty() {
        // The playlist button is revealed when the list is empty; tapping it calls
        // presenter.hideProgress and logs the tap.
        with(binding.btnPlaylist) {
            visibility = View.VISIBLE
            setOnClickListener {
                presenter.hideProgress()
                AnalyticsManager.trackEvent("cast_list_button", null, AnalyticsProvider.AMPLITUDE)
            }
        }
    }

    override fun showToast(stringResId: Int) {
        toast(stringResId)
    }

    override fun onPurchaseResult(
        result: Boolean,
        item: Sticker,
    ) {
        // Returns before touching the binding when not active; the sticker animates only on a
        // successful purchase.
        if (!isActive) return
        if (result) {
            showStickerAnimation(item)
        }

        // Set up again only if already initialized, so a strip never shown before stays untouched.
        if (binding.sponsor.sponsorLayout.isInitialized()) {
            setupSponsorLayout()
        }

        // Called after every purchase result, whether it succeeded or failed.
        presenter.showProgress()
    }

    override fun showAuthors(container: List<Author>) {
        // An empty list is ignored, so the sponsors already shown stay in place.
        if (isActive && container.isNotEmpty()) {
            binding.sponsor.sponsorLayout.bindSponsors(glide, container)
        }
    }

    companion object {
        /** bundle key: [CastItem]  */
        private const val ARG_ITEM = "spoon_cast_item"

        /** bundle key: [CastListType]  */
        private const val ARG_CAST = "spoon_cast"

        /** bundle key: position of current item  */
        private const val ARG_POSITION = "item_position"

        /** bundle key: flag to show comment popup  */
        private const val ARG_FORCE_CMT = "is_open_comment"
        /**
         * bundle key: flag marking a signature cast, read by isSignatureCast
         */
        private const val ARG_SIGNATURE = "is_signature_cast"

        /**
         * instance factory
         *
         * @param position current displaying position
         * @param castItem item to showing
         * @param spoonCast spoon cast category
         * @param isOpenComment whether to open the comments on start
         * @param isSignatureCast whether the cast is a signature cast
         * @return fragment instance
         */
        fun newInstance(
            position: Int,
            castItem: CastItem?,
            spoonCast: CastListType? = null,
            isOpenComment: Boolean? = false,
            isSignatureCast: Boolean = false,
        ): Fragment =
            CastFragment().apply {
                // Null values are stored as they are; the getters above turn a missing or null
                // item and list type into null.
                arguments =
                    bundleOf(
                        ARG_POSITION to position,
                        ARG_ITEM to castItem,
                        ARG_CAST to spoonCast,
                        ARG_FORCE_CMT to isOpenComment,
                        ARG_SIGNATURE to isSignatureCast,
                    )
            }
    }
}
