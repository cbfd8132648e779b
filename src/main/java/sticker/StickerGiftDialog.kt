/*
 * A bottom-sheet dialog for sending sticker gifts in a live or cast broadcast. show() stores the
 * mode, the live flag and an optional sticker as fragment arguments. onCreate builds and starts
 * the presenter, and onViewCreated wires the pager and buttons and asks the presenter to load
 * stickers for the country, server type and broadcaster. The StickerListView overrides take
 * results back into the views. A combo pick is held in selectedSticker until the send button hands
 * it to the presenter, and a dismiss clears it and disables sending.
 */
package sticker

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.db.entity.StickerEntity
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.GiftPopupHelper
import co.elvovik.store.StickerEventListener
import co.elvovik.store.StoreManager
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.StickerCombo
import app.local.CountryManager
import account.manager.UserRelationRepository
import app.sticker2.CategoryLoader
import app.util.AppLogTracker
import app.util.SupportUtils
import app.util.setLottieAnimationPath
import app.databinding.BaseStickerBinding
import app.events.EventBus
import store.sticker.DjItemContainerFragment
import app.sticker.listener.StickerEventListener as DialogCallback
import preference.PreferenceHelper
import io.reactivex.disposables.CompositeDisposable
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import rx.RxSchedulers
import javax.inject.Inject

class StickerGiftDialog : BaseStickerDialog(), StickerListView, StickerEventListener, DialogCallback<StickerEntity> {
    @Inject lateinit var spoonSettings: SettingsPrefs
    @Inject lateinit var sLogTracker: AppLogTracker
    @Inject lateinit var getAllStickerInfo: CategoryLoader
    @Inject lateinit var userUseCase: UserRelationRepository
    @Inject lateinit var spoonStore: StoreManager
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var rxEventBus: EventBus

    private lateinit var binding: BaseStickerBinding
    /**
     * Built on first access, which is the create() call in onCreate, so every injected field it
     * takes must already be set by then.
     */
    private val presenter: StickerView by lazy {
        StickerPresenter(this, getAllStickerInfo, userUseCase, spoonStore, rxSchedulers, disposable, sLogTracker, rxEventBus)
    }
    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceHelper.getDefault(SpoonApplication.getAppContext())
    }

    /**
     * Holds the sticker and the index from the latest onStickerCombo. It is null after
     * onStickerDismiss, and onBuyClicked does nothing while it is null.
     */
    private var selectedSticker: Pair<StickerEntity, Int>? = null
    private var stickerListener: GiftPopupHelper.StickerSelectListener? = null
    private val isLive by lazy {
        arguments?.getBoolean("is_live") ?: false
    }

    private val castItem: CastItem?
        get() {
            val activity = activity
            // Read from the hosting activity's intent on every access. It yields null when the
            // fragment is detached, the activity is destroyed or the intent is missing.
            return if (activity != null && !SupportUtils.isActivityDestroyed(activity) && activity.intent != null) {
                requireActivity().intent.getParcelableExtra("cast_item")
            } else {
                null
            }
        }

    private val liveItem: LiveItem?
        get() {
            val activity = activity
            return if (activity != null && !SupportUtils.isActivityDestroyed(activity) && activity.intent != null) {
                requireActivity().intent.getParcelableExtra("live_item")
            } else {
                null
            }
        }

    private val giftMode: EntryPoint?
        get() {
            val mode = arguments?.getString("gift_mode")
            val current = liveItem
            // A "cast" argument wins over any live item. Adult is tested before fan, so an adult
            // fan live maps to LIVE_ADULT. With neither a cast argument nor a live item, the
            // result is null and onRefresh does nothing.
            return when {
                "cast" == mode -> EntryPoint.CAST
                current != null -> when {
                    current.isAdult -> EntryPoint.LIVE_ADULT
                    current.isFanLive() -> EntryPoint.LIVE_FAN
                    else -> EntryPoint.LIVE
                }
                else -> null
            }
        }

    private val pagerAdapter by lazy {
        StickerPagerAdapter(this, isLive = isLive)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The dialog style is set here, before any view exists.
        setStyle(0, R.style.TransparentBottomSheetDialogTheme)
        presenter.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseStickerBinding.inflate(inflater, container, false)
        AnalyticsManager.trackScreen("Gift Popup")
        AnalyticsManager.trackEvent(
            "view_item_list",
            mapOf("item_category" to "spoon list"),
            AnalyticsProvider.FIREBASE
        )
        return binding.root
    }

    override fun onDestroyView() {
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.viewPager.adapter = pagerAdapter
        binding.tvSpoonCount.text = presenter.stickerKey
        binding.lottieSpoon.setLottieAnimationPath("coin_animation.json")
        // The count starts at 0 until selectCategory supplies the real number.
        binding.tvStorageCount.text = String.format(getString(R.string.common_string_ea), 0)
        binding.viewSpoon.setOnClickListener { onCloseClicked(it) }
        binding.btnSend.setOnClickListener { onBuyClicked(it) }
        // The storage row stays visible only for a live broadcast whose saved flag is true. In
        // that case it also gets its click handler. Every other case hides the row.
        if (isLive) {
            if (sharedPreferences.getBoolean("key_fail_to_download_reward_sticker", false)) {
                presenter.hideProgress()
                binding.llStorage.setOnClickListener { onStorageClicked(it) }
            } else {
                binding.llStorage.visibility = View.GONE
            }
        } else {
            binding.llStorage.visibility = View.GONE
        }
        // Show the item container while the item fragment is on the back stack, the sticker pager otherwise
        with(childFragmentManager) {
            addOnBackStackChangedListener {
                // The back-stack listener can fire while the fragment manager is being torn down,
                // so views are only touched when it is not destroyed.
                if (!isDestroyed) {
                    if (findFragmentByTag("item_fragment") != null) {
                        binding.clMainStickerContainer.visibility = View.GONE
                        binding.flItemContainer.visibility = View.VISIBLE
                    } else {
                        binding.clMainStickerContainer.visibility = View.VISIBLE
                        binding.flItemContainer.visibility = View.INVISIBLE
                    }
                }
            }
        }
        // The live item's user is used first, then the cast item's user. The value may be null
        // when the activity carries neither.
        val user = liveItem?.userId ?: castItem?.userId
        presenter.loadStickers(CountryManager.instance.country, spoonSettings.getServerType(), isLive, user)
    }

    private fun onCloseClicked(view: View) {
        // The coin area opens the purchase flow through onRefresh rather than closing the dialog.
        onRefresh()
    }

    private fun onBuyClicked(view: View) {
        selectedSticker?.let {
            // The stored index is passed as the quantity argument, unlike a direct selection,
            // which always passes 1.
            presenter.onStickerUpdated(isLive, it.first, it.second)
        }
    }

    private fun onStorageClicked(view: View) {
        // When there is no live item or author, -1 is passed for that id. The "item_fragment" tag
        // must match the lookup in the back-stack listener, or the container views will not
        // switch.
        childFragmentManager.beginTransaction().add(binding.flItemContainer.id, DjItemContainerFragment.newInstance("LISTENER", liveItem?.id ?: -1, liveItem?.author?.id ?: -1), "item_fragment").addToBackStack("item_fragment").commit()
    }

    override fun onLoadStarted() {
        binding.tabLayout.visibility = View.GONE
    }

    override fun onStickerSelected(sticker: StickerEntity) {
        presenter.onStickerUpdated(isLive, sticker, 1)
    }

    override fun onStickerCombo(sticker: StickerEntity, index: Int) {
        selectedSticker = Pair(sticker, index)
        binding.btnSend.isEnabled = true
    }

    override fun onStickerDismiss() {
        selectedSticker = null
        binding.btnSend.isEnabled = false
    }

    override fun showCategories(cats: List<CategoryWithStickers>) {
        pagerAdapter.setCategories(cats)
        // The tab at position pos is titled from cats[pos], the same list just given to the
        // adapter.
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, pos: Int ->
            tab.setText(cats[pos].category.title)
        }
        mediator.attach()
    }

    override fun selectCategory(selectedCount: Int) {
        if (SupportUtils.isActivityDestroyed(activity)) {
            return
        }
        // For example, a count of 3 is formatted into the "ea" string and shows the new badge. A
        // count of 0 hides the badge.
        val selectedText = String.format(getString(R.string.common_string_ea), selectedCount)
        binding.tvStorageCount.text = selectedText
        binding.ivStorageNew.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
    }

    override fun showStickerPreview(sticker: StickerCombo) {
        // The default StickerListView implementation runs first. The combo is then forwarded to
        // the listener set through onStickerEvent, if there is one.
        super<StickerListView>.showStickerPreview(sticker)
        stickerListener?.onSelected(sticker)
    }

    override fun showError() {
        // Any load error closes the whole dialog instead of showing a message.
        dismiss()
    }

    override fun onStickerEvent(listener: GiftPopupHelper.StickerSelectListener) {
        stickerListener = listener
    }

    override fun hideLoading() {
        if (SupportUtils.isActivityDestroyed(activity)) {
            return
        }
        // The coin balance text is re-read from the presenter once loading ends.
        binding.tvSpoonCount.text = presenter.stickerKey
    }

    override fun onRefresh() {
        val mode = giftMode
        if (mode != null) {
            activity?.let {
                // The entry screen name depends on isLive, while the purchase entry point comes
                // from giftMode.
                StoreManager.startPurchase(it, if (isLive) "Live Detail View" else "Cast Detail View", mode)
            }
        }
    }

    companion object {
        fun show(activity: FragmentActivity, mode: String, sticker: Sticker?, isLive: Boolean): StickerGiftDialog {
            return StickerGiftDialog().apply {
                // The arguments are set before show(), so the lazy isLive and the giftMode getter
                // can read them once the fragment is created.
                arguments = Bundle().apply {
                    putString("gift_mode", mode)
                    putBoolean("is_live", isLive)
                    if (sticker != null) {
                        putSerializable("sticker", sticker)
                    }
                }
                show(activity.supportFragmentManager, "sticker_fragment")
            }
        }
    }
}
