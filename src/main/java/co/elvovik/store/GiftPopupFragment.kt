/*
 * Shows a paged sticker gift popup over the host activity and handles choosing a sticker, building
 * combos and sending it or opening the purchase flow. The sticker list for the gift mode is split
 * into pages of eight, each page a child fragment, with an indicator that follows the pager.
 * Selections arrive as event-bus events; in live mode, tapping the selected sticker again raises
 * its combo. Sends go to the bus when no select listener is registered, otherwise to the listener.
 * The bus subscription lasts from onCreate to onDestroy, longer than the view binding, so view
 * updates check that the binding still exists.
 */
package co.elvovik.store

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import app.databinding.StickerHorizBinding
import app.dialog.CloseableFragment
import app.events.Event
import app.events.EventBus
import app.util.SupportUtils
import app.util.setLottieAnimationPath
import co.elvovik.domain.models.LiveItem
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.StickerCombo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.Serializable

class GiftPopupFragment : CloseableFragment(), StickerEventListener {

    private var binding: StickerHorizBinding? = null
    private val disposables = CompositeDisposable()

    var selectedSticker: StickerCombo? = null
        private set

    private var stickers: List<StickerCombo> = emptyList()
    private var pagerAdapter: GiftPagerAdapter? = null

    private var selectListener: GiftPopupHelper.StickerSelectListener? = null
    private var dismissListener: GiftPopupHelper.DismissListener? = null

    private var hasSelectedLive = false

    /**
     * Looks up by a freshly created combo, so the match depends on StickerCombo equality, and it
     * returns the instance already held in the list.
     */
    private fun findSticker(sticker: Sticker): StickerCombo? {
        val index = stickers.indexOf(StickerCombo.create(sticker))
        return if (index == -1) null else stickers[index]
    }

    private fun getBinding(): StickerHorizBinding {
        return checkNotNull(binding)
    }

    fun getGiftMode(): String {
        // Falls back to "live" when there are no arguments or no stored mode.
        return arguments?.getString(ARG_GIFT_MODE, "live") ?: "live"
    }

    private fun getPageCount(): Int {
        // Rounds up, so 17 stickers give 2 + 1 = 3 pages, 16 give 2, and an empty list gives 0.
        return stickers.size / PAGE_SIZE + if (stickers.size % PAGE_SIZE > 0) 1 else 0
    }

    private fun getGiftSource(): EntryPoint {
        return if ("cast" == getGiftMode()) {
            EntryPoint.CAST
        } else {
            val item = getLiveItem()
            if (item != null) {
                // An adult live takes precedence over a fan live.
                if (item.isAdult) EntryPoint.LIVE_ADULT else if (item.isFanLive()) EntryPoint.LIVE_FAN else EntryPoint.LIVE
            } else {
                EntryPoint.LIVE
            }
        }
    }

    private fun onCloseClicked(v: View) {
        super.closeOnBack()
    }

    private fun onSendClicked(v: View) {
        sendGift()
    }

    private fun onDetailClicked(v: View) {
        openDetail()
    }

    /**
     * Live mode means no listener was registered through onStickerEvent, so sends go to the event
     * bus instead of a caller.
     */
    private fun isLiveMode(): Boolean {
        return selectListener == null
    }

    private fun isStickerLocked(sticker: StickerCombo): Boolean {
        val spoon = StoreManager.getUsableSpoonCount()
        // Locked when there is no balance and the sticker is not free, or when it is not owned and
        // costs more than the balance; for example, a balance of 5 and an unowned sticker costing
        // 10 is locked.
        return (spoon == 0 && !sticker.isFree()) || (!sticker.isOwned && sticker.getSpoonCount() > spoon)
    }

    private fun scrollToSticker(sticker: StickerCombo?) {
        if (sticker == null) return

        val index = stickers.indexOf(sticker)
        if (index != -1) {
            // Each page holds PAGE_SIZE stickers, so index 9 lands on page 1.
            val pageIndex = index / PAGE_SIZE
            getBinding().viewpagerSticker.currentItem = pageIndex
            getBinding().viewpagerIndicator.selectIndicator(pageIndex)
        }
    }

    private fun handleBusEvent(e: Event) {
        when (e.eventType) {
            19 -> refreshBalance()
            // Casts without checking, so type 39 events must carry a StickerCombo.
            39 -> onStickerSelected(e.eventObj as StickerCombo)
        }
    }

    private fun consumeTouch(v: View, ev: MotionEvent): Boolean {
        // Returning true consumes every touch on the popup root so it does not reach views
        // underneath.
        return true
    }

    private fun onStickerSelected(sticker: StickerCombo) {
        // Ignores stickers that are not in this popup's list, such as ones from another mode.
        if (!stickers.contains(sticker)) return

        // In live mode, a repeated tap on the selected sticker increments its combo instead of
        // reselecting it.
        if (isLiveMode() && sticker == selectedSticker) {
            sticker.increaseCombo()
            getLiveItem()?.let {
                if (!hasSelectedLive) {
                    hasSelectedLive = true
                }
            }
        } else {
            // Switching to a different sticker clears the previous sticker's combo.
            selectedSticker?.resetCombo()
            if (sticker != selectedSticker) {
                selectedSticker = sticker
            }
        }
        selectedSticker = sticker
        updateSendButton()
        // Redraws the pages so they reflect the new selection.
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun sendGift() {
        val sticker = selectedSticker ?: return

        if (isLiveMode()) {
            // The total cost is combo times unit price; for example, a combo of 3 at 10 each is
            // 30, which exceeds a balance of 20 and opens the purchase flow instead of sending.
            if (sticker.getComboCount() * sticker.getSpoonCount() > StoreManager.getUsableSpoonCount()) {
                // 전송하려는 총 spoon count > usable spoon count
                openDetail()
            } else {
                EventBus.post(Event(20, sticker))
            }
        } else {
            selectListener?.onSelected(sticker)
        }

        // The combo is cleared after any send attempt, including when the purchase flow opened
        // instead.
        selectedSticker?.resetCombo()

        // Closes only when the sticker is affordable or owned; otherwise the popup stays open.
        if (!isStickerLocked(sticker)) {
            // sticker 구매한 경우 close
            closeOnBack()
        }
    }

    private fun openDetail() {
        // Closes the popup before starting the purchase, and the analytics label depends on the
        // mode.
        close()
        val sourceString = if (isLiveMode()) {
            // live / cast 구분
            "Live Detail View"
        } else {
            "Cast Detail View"
        }
        StoreManager.startPurchase(requireActivity(), sourceString, getGiftSource())
    }

    private fun refreshBalance() {
        // Bus events can arrive after the view is destroyed, so this skips the update when there
        // is no binding or the activity is finishing.
        if (SupportUtils.isActivityFinishing(activity) || binding == null) return
        updateBalanceText()
    }

    private fun updateSendButton() {
        binding?.btnSendSpoon?.isEnabled = selectedSticker != null
    }

    private fun updateBalanceText() {
        getBinding().tvSpoonCount.text = StoreManager.getSpoonCountText()
    }

    private fun getLiveItem(): LiveItem? {
        // Reads the live item from the host activity's intent; requireActivity throws if the
        // fragment is detached.
        return if (SupportUtils.isActivityFinishing(requireActivity()) || requireActivity().intent == null)
            null
        else requireActivity().intent.getParcelableExtra("live_item")
    }

    private fun initView() {
        // Stickers must load before the page count is computed, since the adapter and indicator
        // both use it.
        stickers = CustomSticker.getStickers(getGiftMode())
        val pagerSize = getPageCount()

        pagerAdapter = GiftPagerAdapter(childFragmentManager, pagerSize)
        getBinding().viewpagerSticker.adapter = pagerAdapter
        getBinding().viewpagerSticker.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                getBinding().viewpagerIndicator.selectIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        getBinding().viewpagerIndicator.setIndicators(pagerSize, 0)
        getBinding().viewStickerUpperside.setOnClickListener(::onCloseClicked)
        getBinding().btnSendSpoon.setOnClickListener(::onSendClicked)
        getBinding().viewSpoon.setOnClickListener(::onDetailClicked)
        val lottieGem = getBinding().lottieSpoon
        lottieGem.setLottieAnimationPath("coin_animation.json")
        // A sticker passed in the arguments is preselected only if it is in this mode's list, then
        // its page is shown.
        val sticker = arguments?.getSerializable(ARG_STICKER) as? Sticker
        sticker?.let {
            selectedSticker = findSticker(it)
        }
        scrollToSticker(selectedSticker)
        AnalyticsManager.trackEvent("view_item_list", mapOf(
            "item_category" to "spoon list"
        ), AnalyticsProvider.FIREBASE)
        updateBalanceText()
        updateSendButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.subject.subscribe(::handleBusEvent).addTo(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = StickerHorizBinding.inflate(layoutInflater, container, false).also {
            it.root.setOnTouchListener(::consumeTouch)
        }
        analytics.AnalyticsManager.trackScreen("Gift Popup")
        initView()
        return getBinding().root
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Runs on every view teardown, not only on a user close.
        dismissListener?.onDismiss()
    }

    override fun onStickerEvent(listener: GiftPopupHelper.StickerSelectListener) {
        selectListener = listener
    }

    override fun closeOnBack() {
        // Custom stickers have their combo reset and a type 40 event posted before the close.
        selectedSticker?.let { sticker ->
            if (sticker.isCustom()) {
                // custom sticker 는 close 할때 reset
                sticker.resetCombo()
                EventBus.post(Event(40, sticker))

                pagerAdapter?.notifyDataSetChanged()
                super.closeOnBack()
                return
            }
        }
        super.closeOnBack()
    }

    private inner class GiftPagerAdapter(
        fm: FragmentManager,
        private val pagerSize: Int,
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Each page is a new child fragment that receives its position and the mode; the count
            // stays fixed at construction.
            return GiftPopupFragment2.create(position, isLiveMode(), getGiftMode())
        }

        override fun getCount(): Int {
            return pagerSize
        }
    }

    companion object {

        private const val PAGE_SIZE = 8
        private const val ARG_GIFT_MODE = "gift_mode"
        private const val ARG_STICKER = "sticker"

        fun show(
            activity: FragmentActivity,
            mode: String,
            sticker: Sticker?,
        ): GiftPopupFragment {
            val fragment = createArguments(mode, sticker)
            val transaction = activity.supportFragmentManager.beginTransaction().apply {
                // The tag "sticker_fragment" is what GiftPopupHelper searches for, and the back
                // stack entry lets Back pop the popup.
                add(android.R.id.content, fragment, "sticker_fragment")
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                addToBackStack(null)
            }
            // commit() schedules the transaction, so the returned fragment may not have a view
            // yet.
            transaction.commit()
            return fragment
        }

        private fun createArguments(
            mode: String,
            sticker: Sticker?,
        ): GiftPopupFragment {
            val fragment = GiftPopupFragment()
            val arguments = Bundle().apply { putString(ARG_GIFT_MODE, mode) }
            sticker?.let { arguments.putSerializable(ARG_STICKER, it) }
            fragment.arguments = arguments
            return fragment
        }
    }
}
